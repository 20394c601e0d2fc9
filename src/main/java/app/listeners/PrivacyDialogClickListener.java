package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalsanex.photo.editor.activities.CollageActivity;
import com.jalsanex.photo.editor.activities.EditorActivity;
import com.jalsanex.photo.editor.activities.SettingsActivity;
import com.jalsanex.photo.editor.activities.WebViewActivity;
import com.jalsanex.photo.editor.frame.PhotoEditorActivity;

import java.util.Objects;

import helpers.DialogHelper;

/**
 * Runs the confirming action of several dialogs and the privacy-policy button, with action
 * choosing the branch and the casts of owner and value. Codes 0 and 1 dismiss, reset currentMode
 * to 0 and finish the collage or editor screen. Code 2 opens the policy URL held in value, and
 * code 3 dismisses and triggers the photo editor's save. The dialog-and-callback constructor fixes
 * action at 4, which, like any unlisted code, reaches the default dismiss-and-notify branch.
 */
public final class PrivacyDialogClickListener implements View.OnClickListener {
   public final int action;
   /**
    * A Dialog in every branch except code 2, where it is the policy URL string.
    */
   public final Object value;
   public final Object owner;


   public PrivacyDialogClickListener(BaseFullScreenActivity owner, Object value, int action) {
      this.action = action;
      this.owner = owner;
      this.value = value;
   }

   public PrivacyDialogClickListener(Dialog dialog, DialogHelper.ActionCallback dialogActionCallback) {
      this.action = 4;
      this.value = dialog;
      this.owner = dialogActionCallback;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            CollageActivity owner = (CollageActivity) this.owner;
            Dialog dialog = (Dialog) this.value;

            Objects.requireNonNull(owner);
            dialog.dismiss();
            // Resetting currentMode to 0 before finish leaves the activity in its base mode while
            // it closes.
            owner.currentMode = 0;
            owner.finish();
            owner.finish();
            return;
         }
         case 1: {
            EditorActivity owner = (EditorActivity) this.owner;
            Dialog dialog = (Dialog) this.value;

            Objects.requireNonNull(owner);
            dialog.dismiss();
            owner.currentMode = 0;
            owner.finish();
            owner.finish();
            return;
         }
         case 2: {
            SettingsActivity owner = (SettingsActivity) this.owner;
            String str = (String) this.value;

            Objects.requireNonNull(owner);
            // An empty URL shows a toast instead of opening WebViewActivity; the page receives the
            // address under the extra key "URL".
            if (!str.equals("")) {
               Intent intent = new Intent(owner, WebViewActivity.class);
               intent.putExtra("URL", str);
               owner.startActivity(intent);
            } else {
               Toast.makeText(owner, "Privacy policy not found", Toast.LENGTH_SHORT).show();
            }
            return;
         }
         case 3: {
            PhotoEditorActivity owner = (PhotoEditorActivity) this.owner;
            Dialog dialog = (Dialog) this.value;

            Objects.requireNonNull(owner);
            dialog.dismiss();
            owner.onSaveButtonClick();
            return;
         }
         default: {
            Dialog paramDialog = (Dialog) this.value;
            DialogHelper.ActionCallback dialogActionCallback = (DialogHelper.ActionCallback) this.owner;
            paramDialog.dismiss();
            // The callback may be null, in which case the tap only dismisses.
            if (dialogActionCallback != null) {
               dialogActionCallback.onAction();
            }
            return;
         }
      }
   }
}
