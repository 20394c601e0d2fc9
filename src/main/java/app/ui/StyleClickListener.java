/*
 * Click handler in the same pattern as CategoryClickListener. It sets the owner's pickerType to 2,
 * stores a picker label under AppConstants2.pickerTypeKey, then requests storage permission.
 */
package app.ui;

import android.view.View;

import app.editor.AppConstants2;
import app.prefs.PrefsHelper;

public final class StyleClickListener implements View.OnClickListener {
    public final int index;
    public final ToolFragment owner;

    public StyleClickListener(ToolFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ToolFragment owner = this.owner;
        ToolFragment owner2 = owner;
        // Index 0 stores "Pix-Lab". Every other index, negatives included, stores "Neon".
        switch (index) {
            case 0: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "Pix-Lab");
                owner2.requestStoragePermission();
                break;
            }
            default: {
                owner.pickerType = 2;
                PrefsHelper.putString(AppConstants2.pickerTypeKey, "Neon");
                owner2.requestStoragePermission();
                break;
            }
        }
    }


}
