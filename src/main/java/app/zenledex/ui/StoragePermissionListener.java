/*
 * For any button, asks the system for write access to external storage on behalf of Adim0 with
 * request code 1. The answer arrives in that activity's onRequestPermissionsResult, which receives
 * the same code.
 */
package app.zenledex.ui;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.eldevia.zenledex.Adim0;

public class StoragePermissionListener implements DialogInterface.OnClickListener{
    public final Adim0 activity;
    
    public StoragePermissionListener(Adim0 activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which){
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, perms, 1);
    }
}
