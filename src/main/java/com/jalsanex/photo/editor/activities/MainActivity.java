/*
 * Runs the app's main screen: four tabs (home, tools, more apps, my creations) over one fragment
 * container, plus the storage-permission results, the exit dialog and immersive full-screen mode.
 * onCreate adds all four tab fragments once, with only the home tab visible, and hands each tab
 * row to a click listener that gets this activity and an index. It may also show a splash ad
 * loaded earlier, but only when the launch intent marks the start as coming from the splash
 * screen. Activity results are passed on only to frame fragments, and closing a dialog through
 * onDialogDismiss rebuilds the whole activity.
 */
package com.jalsanex.photo.editor.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.splashad.api.ATSplashAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jalsanex.photo.editor.R;
import com.jalsanex.photo.editor.model.AllAppData;

import ads.AdManager;
import premium.AdsManager;
import app.listeners.ActionClickListener;
import app.listeners.AppLinkClickListener;
import app.listeners.BaseFullScreenActivity;
import common.DialogBackgroundListener;
import app.listeners.DialogDismissListener;
import app.listeners.MainActivityClickListener;
import app.listeners.MainMenuListener;
import app.listeners.TabClickListener;
import config.AdConfig;
import app.editor.Constants;
import dialogs.PermissionDialogs;
import app.ui.CreationFragment;
import app.ui.FrameFragment;
import app.ui.HomeFragment;
import app.ui.MoreAppsFragment;
import app.ui.PopularFrameFragment;
import app.ui.ToolFragment;
import json.GsonParser;
import logging.EventLogger;
import app.prefs.PrefsHelper;
import helpers.ViewInflater;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseFullScreenActivity {

    /**
     * Index handed to the tab listeners; both the home and more-apps rows get it.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * The four tab fragments are created with the activity and stay alive for its whole life, so
     * switching tabs keeps each one's state.
     */
    public final HomeFragment homeFragment = new HomeFragment();
    public final ToolFragment toolsFragment = new ToolFragment();
    public final MoreAppsFragment moreAppsFragment = new MoreAppsFragment();
    public final CreationFragment creationFragment = new CreationFragment();
    public ImageView homeIcon, toolsIcon, moreAppsIcon, myCreationIcon;
    public ImageView selectHomeIcon, selectToolsIcon, selectMoreAppsIcon, selectMyCreationIcon;
    public TextView homeLabel, toolsLabel, moreAppsLabel, myCreationLabel;
    public RelativeLayout homeLayout, toolsLayout, moreAppsLayout, myCreationLayout;
    /**
     * Starts on the home tab, matching the one fragment that onCreate leaves visible.
     */
    public Fragment currentFragment = homeFragment;

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The tabs are built afresh below, so no saved fragments are brought back under them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        homeIcon = findViewById(R.id.imgHome);
        toolsIcon = findViewById(R.id.imgTools);
        moreAppsIcon = findViewById(R.id.imgMoreApps);
        myCreationIcon = findViewById(R.id.imgMyCreation);


        selectHomeIcon = findViewById(R.id.imgSelectHome);
        selectToolsIcon = findViewById(R.id.imgSelectTools);
        selectMoreAppsIcon = findViewById(R.id.imgSelectMoreApp);
        selectMyCreationIcon = findViewById(R.id.imgSelectMyCreation);

        homeLabel = findViewById(R.id.txtHome);
        toolsLabel = findViewById(R.id.txtTools);
        moreAppsLabel = findViewById(R.id.txtMoreApps);
        myCreationLabel = findViewById(R.id.txtMyCreation);

        homeLayout = findViewById(R.id.relativeHome);
        toolsLayout = findViewById(R.id.relativeTools);
        moreAppsLayout = findViewById(R.id.relativeMoreApps);
        myCreationLayout = findViewById(R.id.relativeMyCreation);


        // show the preloaded splash ad when coming from the splash screen
        if (getIntent().getExtras() != null) {
            // The flag defaults to false, so an intent without it never shows the ad.
            boolean fromSplash = getIntent().getExtras().getBoolean(Constants.fromSplashKey, false);
            if (fromSplash) {
                if (!AdsManager.isAdFree()) {

                    if (AdConfig.adProvider.equals("Google")) {
                        // A fresh, unattached layout is the container the splash ad is shown into.
                        LinearLayout splashContainer = new LinearLayout(this);
                        String adProvider = AdConfig.adProvider;
                        if (adProvider != null && !adProvider.equals("") && adProvider.equals("Google")) {
                            ATSplashAd splashAd = AdManager.splashAd;
                            // The ad is shown only if it is already loaded and ready; nothing is
                            // loaded here.
                            if (splashAd != null && splashAd.isAdReady()) {
                                AdManager.splashAd.show(this, splashContainer);
                            }
                        }
                    }
                }
            }
        }


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tools, more-apps and creations fragments are added hidden, so they are created now
        // and later only need to be shown.
        transaction.add(R.id.fragment_container, toolsFragment).hide(toolsFragment);
        transaction.commit();

        FragmentManager fragmentManager1 = getSupportFragmentManager();
        FragmentTransaction transaction1 = fragmentManager1.beginTransaction();
        transaction1.add(R.id.fragment_container, moreAppsFragment).hide(moreAppsFragment);
        transaction1.commit();

        FragmentManager fragmentManager2 = getSupportFragmentManager();
        FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
        transaction2.add(R.id.fragment_container, creationFragment).hide(creationFragment);
        transaction2.commit();

        FragmentManager fragmentManager3 = getSupportFragmentManager();
        FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
        // Home is added last and not hidden, so it is the one visible tab at start.
        transaction3.add(R.id.fragment_container, homeFragment).commit();

        // The starting look must match currentFragment: only home has a white icon, a visible
        // select marker and the theme-coloured label, and the other three are grey.
        ViewInflater.tintIcon(this, R.color.white, homeIcon);
        ViewInflater.tintIcon(this, R.color.grey, toolsIcon);
        ViewInflater.tintIcon(this, R.color.grey, moreAppsIcon);
        ViewInflater.tintIcon(this, R.color.grey, myCreationIcon);

        selectHomeIcon.setVisibility(View.VISIBLE);
        selectToolsIcon.setVisibility(View.GONE);
        selectMoreAppsIcon.setVisibility(View.GONE);
        selectMyCreationIcon.setVisibility(View.GONE);

        homeLabel.setTextColor(getResources().getColor(R.color.theme_color));
        toolsLabel.setTextColor(getResources().getColor(R.color.grey));
        moreAppsLabel.setTextColor(getResources().getColor(R.color.grey));
        myCreationLabel.setTextColor(getResources().getColor(R.color.grey));

        // Each row gets a listener built with this activity and an index; home and my creations
        // share one listener type, told apart by index 0 and 1.
        homeLayout.setOnClickListener(new TabClickListener(this, DEFAULT_INDEX));
        toolsLayout.setOnClickListener(new MainMenuListener(this, 1));
        moreAppsLayout.setOnClickListener(new ActionClickListener(this, DEFAULT_INDEX));
        myCreationLayout.setOnClickListener(new TabClickListener(this, 1));
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1: on a grant, the creations fragment reloads its files on a new background
        // thread.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (creationFragment != null) {
                    try {
                        new Thread(creationFragment.new FileLoader()).start();
                    } catch (Exception ignored) {
                        EventLogger.log("", "");
                    }
                }

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                // Stays false below API 23, so on those versions a denial always leads to the
                // permission dialog.
                boolean showRationale = false;

                // API 33 and up check READ_MEDIA_IMAGES; API 23 to 32 check
                // WRITE_EXTERNAL_STORAGE.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


                // No rationale after a denial usually means the system will not ask again, so the
                // app's own dialog is shown instead.
                if (!showRationale) {

                    PermissionDialogs.showPermissionDialog(this);

                }


            }
        }
        // Request code 1212 handles a denial the same way as code 1, but a grant only logs and
        // loads nothing.
        if (requestCode == 1212) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EventLogger.log("", "permission granted");

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                boolean showRationale = false;

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }


                if (!showRationale) {

                    PermissionDialogs.showPermissionDialog(this);

                }


            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments added directly to this activity's manager are walked; child fragments are
        // not reached here.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            // Only frame and popular-frame fragments get the result; the tab fragments never see
            // it.
            if (fragment instanceof FrameFragment || fragment instanceof PopularFrameFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public final void onBackPressed() {

        // No dialog is built while the activity is finishing, since showing one then could fail.
        if (!isFinishing()) {

            final Dialog dialog = new Dialog(MainActivity.this, R.style.ThemeWithCorners);
            dialog.setContentView(R.layout.dialog_exit);

            if (dialog.getWindow() != null) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransitionBottomSheet;
                // The dialog fills the screen over a transparent background, so the dialog_exit
                // layout draws its own backdrop and card.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }

            final ImageView btnClose = (ImageView) dialog.findViewById(R.id.imgClose);
            final ImageView imgBanner = (ImageView) dialog.findViewById(R.id.imgAdBanner);
            final ImageView imgIcon = (ImageView) dialog.findViewById(R.id.imgAdIcon);
            final TextView txtTitle = (TextView) dialog.findViewById(R.id.txtAdTitle);
            final TextView txtPrivacy = (TextView) dialog.findViewById(R.id.txtAdDesc);

            final TextView txtTryNow = (TextView) dialog.findViewById(R.id.txtTryNow);
            final TextView txtExit = (TextView) dialog.findViewById(R.id.txtExit);

            final RelativeLayout layoutBackgroundDialog = (RelativeLayout) dialog.findViewById(R.id.relativeBackgroundDialog);
            final LinearLayout layoutDialog = (LinearLayout) dialog.findViewById(R.id.layoutDialog);

            // Taps on the backdrop go to the background listener, while the card gets its own
            // listener, so taps on it are not passed on to the backdrop.
            layoutBackgroundDialog.setOnClickListener(new DialogBackgroundListener(dialog, 0));

            layoutDialog.setOnClickListener(MainActivityClickListener.defaultInstance);


            // The more-apps list is read from preferences as a JSON array; when nothing is stored,
            // the empty default skips the app card.
            String dataApp = PrefsHelper.getString(Constants.moreAppDataKey, "");

            if (!dataApp.equals("")) {

                GsonParser gsonParser = new GsonParser();
                AllAppData[] allAppData = gsonParser.fromJson(dataApp, AllAppData[].class);
                List<AllAppData> apps = Arrays.asList(allAppData);

                // Only the first app is shown, and an empty array leaves the card unfilled and Try
                // Now without a listener.
                if (apps.size() > 0) {

                    String domainStore = PrefsHelper.getString(Constants.domainStoreKey, "");

                    // The banner path is joined onto the stored store domain: domain "D/" and
                    // banner "b.png" load "D/storage/b.png". The icon value is loaded as it
                    // stands.
                    Glide.with(this).load(domainStore + "storage/" + apps.get(0).getBanner()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(imgBanner);
                    Glide.with(this).load(apps.get(0).getIcon()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(imgIcon);
                    txtTitle.setText(apps.get(0).getAppName());
                    txtPrivacy.setText(apps.get(0).getDescription());

                    // The listener gets the whole list and the dialog, not just the first app.
                    txtTryNow.setOnClickListener(new AppLinkClickListener(this, dialog, apps));

                }


            }

            txtExit.setOnClickListener(new MainMenuListener(this, 0));

            btnClose.setOnClickListener(new DialogDismissListener(dialog, 2));

            dialog.show();

        }
    }

    @Override
    public final void onDialogDismiss() {

        super.onDialogDismiss();

        // Each dialog dismissal reported here rebuilds the activity, which runs onCreate again and
        // resets it to the home tab.
        recreate();

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are set again each time the window regains focus, so the bars stay
        // hidden after dialogs or other windows.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

    }


}
