/*
 * Dialog click listener that holds the Adim_Melodi activity; its onClick body is empty, so a click
 * runs no code here.
 */
package app.zenledex.ui;

import android.content.DialogInterface;

import com.eldevia.zenledex.Adim_Melodi;

public class MelodiDialogListener implements DialogInterface.OnClickListener{
    public final Adim_Melodi activity;
    
    public MelodiDialogListener(Adim_Melodi activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
    }
}
