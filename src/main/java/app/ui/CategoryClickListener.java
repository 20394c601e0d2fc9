/*
 * Click handler that ToolFragment attaches with a fixed index. Each click sets the owner's
 * pickerType to 2 and stores a picker label under AppConstants2.pickerTypeKey. It then calls
 * requestStoragePermission, so the label is already saved when the permission flow starts.
 */
package app.ui;

import android.view.View;

import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

public final class CategoryClickListener implements View.OnClickListener {
    public final int index;
    public final ToolFragment owner;

    public CategoryClickListener(ToolFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToolFragment owner = this.owner;
        ToolFragment owner2 = owner;
        // Index 0 stores an empty string and 1 stores "Splash-SQ". Any other value, negatives
        // included, falls to the default branch and stores "Art".
        switch (index) {
            case 0: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "");
                owner2.requestStoragePermission();
                break;
            }
            case 1: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "Splash-SQ");
                owner2.requestStoragePermission();
                break;
            }
            default: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "Art");
                owner2.requestStoragePermission();
                break;
            }
        }
    }


}
