/*
 * Dialog click listener that holds the Adim_Wallpaper activity; its onClick body is empty, so no
 * code runs on a click.
 */
package app.zenledex.ui;

import android.content.DialogInterface;

import com.eldevia.zenledex.Adim_Wallpaper;

public class WallpaperDialogListener implements DialogInterface.OnClickListener{
    public final Adim_Wallpaper activity;
    
    public WallpaperDialogListener(Adim_Wallpaper activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
    }
}
