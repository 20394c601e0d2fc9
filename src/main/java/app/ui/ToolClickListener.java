/*
 * Click handler for ToolFragment's tool buttons. Index 1 stores "Drip" and any other index except
 * 0 stores "Wing". Both set pickerType to 2 and call requestStoragePermission. Index 0 instead
 * sets pickerType to 1, stores no label and runs its own Dexter permission check.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

import com.karumi.dexter.Dexter;

public final class ToolClickListener implements View.OnClickListener {
    public final int index;
    public final ToolFragment owner;

    public ToolClickListener(ToolFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToolFragment owner = this.owner;
        ToolFragment owner2 = owner;
        switch (index) {
            case 0: {
                owner.pickerType = 1;
                String[] strArr = new String[1];
                // On API 33 and above READ_MEDIA_IMAGES is requested, below that
                // WRITE_EXTERNAL_STORAGE. The outcome goes to PermissionListener, errors are
                // dropped by an empty handler, and onSameThread delivers the callbacks on the
                // calling thread.
                strArr[0] = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
                Dexter.withContext(owner2.hostActivity).withPermissions(strArr).withListener(new PermissionListener(owner2)).withErrorListener(dexterError -> {}).onSameThread().check();
                break;
            }
            case 1: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "Drip");
                owner2.requestStoragePermission();
                break;
            }
            default: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "Wing");
                owner2.requestStoragePermission();
                break;
            }
        }
    }


}
