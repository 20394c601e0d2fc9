/*
 * Switches the main screen's bottom tabs: tab 0 shows the home fragment and any other index shows
 * the creations fragment. Each branch repaints all four icons, selection markers and labels so
 * only the chosen tab looks active, then hides the recorded current fragment and shows the new one
 * in one transaction. The creations branch also requests media or storage permission when missing,
 * after its fragment is already shown.
 */
package app.listeners;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.MainActivity;

import utils.PermissionUtils;
import helpers.ViewInflater;

public final class TabClickListener implements View.OnClickListener {
    /**
     * 0 selects home; every other value selects the creations tab.
     */
    public final int tab;
    public final MainActivity activity;

    public TabClickListener(MainActivity activityRef, int index) {
        this.tab = index;
        this.activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        switch (this.tab) {
            case 0:
                // Every tab is recolored on each click, not only the old and new ones, so the
                // result does not depend on which tab was active before.
                ViewInflater.setIconColor(this.activity, R.color.white, this.activity.homeIcon);
                ViewInflater.setIconColor(this.activity, R.color.grey, this.activity.toolsIcon);
                ViewInflater.setIconColor(this.activity, R.color.grey, this.activity.moreAppsIcon);
                ViewInflater.setIconColor(this.activity, R.color.grey, this.activity.myCreationIcon);
                this.activity.selectHomeIcon.setVisibility(View.VISIBLE);
                this.activity.selectToolsIcon.setVisibility(View.GONE);
                this.activity.selectMoreAppsIcon.setVisibility(View.GONE);
                this.activity.selectMyCreationIcon.setVisibility(View.GONE);
                this.activity.homeLabel.setTextColor(this.activity.getResources().getColor(R.color.theme_color));
                this.activity.toolsLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.moreAppsLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.myCreationLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                // The transaction reads currentFragment before it is reassigned below. Swapping
                // these steps would pass the new fragment to hide.
                androidx.fragment.app.FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                FragmentTransaction homeTransaction = supportFragmentManager.beginTransaction();
                homeTransaction.hide(this.activity.currentFragment);
                homeTransaction.show(this.activity.homeFragment);
                homeTransaction.commit();
                // The next tab click reads this value back, so it must match the fragment just
                // passed to show.
                this.activity.currentFragment = this.activity.homeFragment;
                return;

            // Same repaint and fragment swap as the home branch, but for the creations tab.
            default:
                ViewInflater.setIconColor(this.activity, R.color.grey, this.activity.homeIcon);
                ViewInflater.setIconColor(this.activity, R.color.grey, this.activity.toolsIcon);
                ViewInflater.setIconColor(this.activity, R.color.grey, this.activity.moreAppsIcon);
                ViewInflater.setIconColor(this.activity, R.color.white, this.activity.myCreationIcon);
                this.activity.selectHomeIcon.setVisibility(View.GONE);
                this.activity.selectToolsIcon.setVisibility(View.GONE);
                this.activity.selectMoreAppsIcon.setVisibility(View.GONE);
                this.activity.selectMyCreationIcon.setVisibility(View.VISIBLE);
                this.activity.homeLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.toolsLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.moreAppsLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.myCreationLabel.setTextColor(this.activity.getResources().getColor(R.color.theme_color));
                androidx.fragment.app.FragmentManager supportFragmentManager2 = this.activity.getSupportFragmentManager();
                FragmentTransaction creationTransaction = supportFragmentManager2.beginTransaction();
                creationTransaction.hide(this.activity.currentFragment);
                creationTransaction.show(this.activity.creationFragment);
                creationTransaction.commit();
                this.activity.currentFragment = this.activity.creationFragment;
                // The fragment is shown before this check, so the tab opens even if permission is
                // denied; the answer reaches the activity's permission callback with request code
                // 1.
                if (!PermissionUtils.hasStoragePermission(this.activity)) {
                    // Android 13 and later ask for READ_MEDIA_IMAGES and POST_NOTIFICATIONS, 6.0
                    // to 12 ask for WRITE_EXTERNAL_STORAGE, and older versions make no runtime
                    // request since permissions are granted at install.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        this.activity.requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS}, 1);
                        return;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
