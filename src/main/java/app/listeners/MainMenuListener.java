/*
 * Click handler for the main screen's bottom menu. Mode 0 closes the activity and its affinity;
 * any other value highlights the tools entry and switches the visible fragment to the tools
 * fragment.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.activities.MainActivity;

import helpers.ViewInflater;

public final class MainMenuListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainMenuListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // finish ends this activity, and finishAffinity also ends the activities below it
                // in the same task that share its affinity.
                this.activity.finish();
                this.activity.finishAffinity();
                return;
            default:
                // Tools is the only entry given a white tint, a visible selection marker and
                // theme_color text. Home, more apps and my creation are reset to grey.
                ViewInflater.applyTint(this.activity, R.color.grey, this.activity.homeIcon);
                ViewInflater.applyTint(this.activity, R.color.white, this.activity.toolsIcon);
                ViewInflater.applyTint(this.activity, R.color.grey, this.activity.moreAppsIcon);
                ViewInflater.applyTint(this.activity, R.color.grey, this.activity.myCreationIcon);
                this.activity.selectHomeIcon.setVisibility(View.GONE);
                this.activity.selectToolsIcon.setVisibility(View.VISIBLE);
                this.activity.selectMoreAppsIcon.setVisibility(View.GONE);
                this.activity.selectMyCreationIcon.setVisibility(View.GONE);
                this.activity.homeLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.toolsLabel.setTextColor(this.activity.getResources().getColor(R.color.theme_color));
                this.activity.moreAppsLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                this.activity.myCreationLabel.setTextColor(this.activity.getResources().getColor(R.color.grey));
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                // The current fragment is hidden and the tools fragment shown in one transaction,
                // so both stay in the manager instead of being replaced. currentFragment is
                // updated afterwards so that the next switch hides the right one.
                FragmentTransaction aVar = supportFragmentManager.beginTransaction();
                aVar.hide(this.activity.currentFragment);
                aVar.show(this.activity.toolsFragment);
                aVar.commit();
                this.activity.currentFragment = this.activity.toolsFragment;
                return;
        }
    }
}
