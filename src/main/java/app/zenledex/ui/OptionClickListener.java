/*
 * Dialog listener that, for any button, writes "3" as the counter through the activity's dbHelper,
 * which opens and closes a writable database.
 */
package app.zenledex.ui;

import android.content.DialogInterface;

import com.eldevia.zenledex.Adim0;

public class OptionClickListener implements DialogInterface.OnClickListener{
    public final Adim0 activity;
    
    public OptionClickListener(Adim0 activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
        activity.dbHelper.saveCounter("3");
    }
}
