/*
 * Handles a dialog button by writing the counter through the activity's database helper and then
 * opening the app's own store page in a viewer; the button index is ignored.
 */
package app.zenledex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.eldevia.zenledex.Adim0;

public class ActionClickListener implements DialogInterface.OnClickListener{
    public final Adim0 activity;
    
    public ActionClickListener(Adim0 activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
        // Writes "3" like the negative button, so the rating prompt stops, then opens this app's
        // store page.
        activity.dbHelper.saveCounter("3");
        // The page address is built from the running package name, so it follows whatever id the
        // app is installed under.
        String govde = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(govde)));
    }
}
