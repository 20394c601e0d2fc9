/*
 * Action2 that dismisses the helper's loadingDialog and clears the field, but only while the
 * dialog is showing; otherwise it leaves the field untouched.
 */
package app.editor;

public final class DismissProgressHolderTask implements Action2 {
    public final ActivityHelper helper;

    public DismissProgressHolderTask(ActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (null != helper.loadingDialog && helper.loadingDialog.isShowing()) {
            helper.loadingDialog.dismiss();
            helper.loadingDialog = null;
        }
    }
}
