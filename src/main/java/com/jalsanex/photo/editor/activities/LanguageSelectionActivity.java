/*
 * Lets the user pick the app language from a single-column list, applies it to the process locale
 * and resources, then moves to the next screen and closes itself. onCreate binds the layout by
 * hand, restores the saved choice into the static languageIndex, and wires up the list, native ad
 * and buttons. applySelectedLanguage turns that index into a language code for changeLanguage,
 * which saves it and picks the destination. A launch-intent flag marking arrival from the splash
 * flow decides the back button's visibility, the next screen and what back does.
 */
package com.jalsanex.photo.editor.activities;

import adapters.LanguageAdapter;

import adloader.AdLoader;

import navigation.PermissionSettingsOpener;

import ads.AdUtilsBase;

import app.prefs.PrefsHelper;

import overlay.OverlayUtils;

import nativead.NativeAdLayoutBinding;

import adhelper.AdHelper;

import callbacks.ItemSelectListener;

import animation.ListItemAnimator;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalsanex.photo.editor.model.DataGenerator;
import com.jalsanex.photo.editor.model.OptionTool;

import java.util.List;
import java.util.Locale;

public class LanguageSelectionActivity extends BaseActivity {
    /**
     * Position of the chosen language in the list, shared statically; onCreate restores it from
     * the "Selection" preference and applySelectedLanguage saves it back there.
     */
    public static int languageIndex;
    public AdLoader binding;
    public StaggeredGridLayoutManager layoutManager;
    public LanguageAdapter adapter;
    public boolean fromSplash = false;

    /**
     * Does nothing until onCreate has created the adapter.
     */
    public final void applySelectedLanguage() {
        if (adapter != null) {
            // AdUtilsBase.putInt takes the value first and the key second, as the init_count write
            // below also does.
            AdUtilsBase.putInt(languageIndex, "Selection");
            // Position 0 maps to "en" and 18 to "vi"; any other value matches no case, so neither
            // the locale nor the screen changes and the activity stays open.
            switch (languageIndex) {
                case 0:
                    changeLanguage("en");
                    break;
                case 1:
                    changeLanguage("af");
                    break;
                case 2:
                    changeLanguage("hi");
                    break;
                case 3:
                    changeLanguage("zh");
                    break;
                case 4:
                    changeLanguage("de");
                    break;
                case 5:
                    changeLanguage("es");
                    break;
                case 6:
                    changeLanguage("fr");
                    break;
                case 7:
                    changeLanguage("in");
                    break;
                case 8:
                    changeLanguage("it");
                    break;
                case 9:
                    changeLanguage("ja");
                    break;
                case 10:
                    changeLanguage("ko");
                    break;
                case 11:
                    changeLanguage("ms");
                    break;
                case 12:
                    changeLanguage("nl");
                    break;
                case 13:
                    changeLanguage("pt");
                    break;
                case 14:
                    changeLanguage("ro");
                    break;
                case 15:
                    changeLanguage("ru");
                    break;
                case 16:
                    changeLanguage("sv");
                    break;
                case 17:
                    changeLanguage("th");
                    break;
                case 18:
                    changeLanguage("vi");
                    break;
            }
        }
    }

    public final void changeLanguage(String languageCode) {
        // The code is saved under "language_key" in the default preferences, while
        // Locale.setDefault and updateConfiguration change only the running process and these
        // resources.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("language_key", languageCode).apply();
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        AdUtilsBase.putBoolean(OverlayUtils.KEY_LANGUAGE_SET, true);
        if (fromSplash) {
            // Only a user who came from splash and has not purchased can be sent to the screen
            // PermissionSettingsOpener launches, with KEY_IS_FROM_LANGUAGE set. The limit is
            // after_splash_premium_screen_show_count, default 5. With the default, init_count
            // values 0 through 4 are bumped and that screen opens, five times in all; once the
            // count reaches 5, MainActivity opens instead.
            if (!AdHelper.isPurchased()) {
                int initCount = AdUtilsBase.preferences.getInt("init_count", 0);
                int splashPremiumScreenCount = AdUtilsBase.preferences.getInt("after_splash_premium_screen_show_count", 5);
                if (initCount < splashPremiumScreenCount) {
                    initCount++;
                    AdUtilsBase.putInt(initCount, "init_count");
                    PermissionSettingsOpener.launchWithExtra(this, "KEY_IS_FROM_LANGUAGE", Boolean.TRUE);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Every path ends here, so this screen leaves the back stack once a language is applied.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // From the splash flow there is no earlier screen to return to, so finishAffinity closes
        // every activity in the task and System.exit ends the process; otherwise default back
        // handling applies.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(OverlayUtils.KEY_FROM_SPLASH, false)) {
            Log.d("TAG", "onBackPressed: if");
            finishAffinity();
            System.exit(0);
        } else {
            Log.d("TAG", "onBackPressed: else");
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound by hand: each required child is looked up in turn, and missingId is set
        // to the ID about to be looked up first. If any lookup returns null, the exception below
        // therefore names that view's resource.
        View inflate = getLayoutInflater().inflate(2131558442, null, false);
        int missingId = 2131362457;
        RelativeLayout relativeLayout = (RelativeLayout) PrefsHelper.findChildView(2131362457, inflate);
        if (relativeLayout != null) {
            missingId = 2131362789;
            RelativeLayout relativeLayout2 = (RelativeLayout) PrefsHelper.findChildView(2131362789, inflate);
            if (relativeLayout2 != null) {
                missingId = 2131363076;
                AppCompatImageView appCompatImageView = (AppCompatImageView) PrefsHelper.findChildView(2131363076, inflate);
                if (appCompatImageView != null) {
                    missingId = 2131363224;
                    LinearLayout linearLayout = (LinearLayout) PrefsHelper.findChildView(2131363224, inflate);
                    if (linearLayout != null) {
                        missingId = 2131363360;
                        View findViewById = PrefsHelper.findChildView(2131363360, inflate);
                        if (findViewById != null) {
                            NativeAdLayoutBinding nativeAdLayout = NativeAdLayoutBinding.bind(findViewById);
                            missingId = 2131363552;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) PrefsHelper.findChildView(2131363552, inflate);
                            if (appCompatTextView != null) {
                                missingId = 2131363660;
                                RecyclerView recyclerView = (RecyclerView) PrefsHelper.findChildView(2131363660, inflate);
                                if (recyclerView != null) {
                                    missingId = 2131363755;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) PrefsHelper.findChildView(2131363755, inflate);
                                    if (appCompatImageView2 != null) {
                                        this.binding = new AdLoader((RelativeLayout) inflate, appCompatImageView, linearLayout, nativeAdLayout, recyclerView, appCompatImageView2);
                                        // The layout is set only after every lookup has succeeded,
                                        // so a partial layout is never shown.
                                        setContentView(inflate);
                                        List<OptionTool> languagesOption = DataGenerator.getLanguagesOption(this);
                                        if (getIntent().getExtras() != null) {
                                            // Without extras, fromSplash keeps its default of
                                            // false, so the back button shows and back behaves
                                            // normally.
                                            this.fromSplash = getIntent().getExtras().getBoolean(OverlayUtils.KEY_FROM_SPLASH, false);
                                        }
                                        if (this.fromSplash) {
                                            this.binding.backButton.setVisibility(View.GONE);
                                        } else {
                                            this.binding.backButton.setVisibility(View.VISIBLE);
                                        }
                                        AdHelper.loadNativeAd(this, this.binding.adContainer, this.binding.nativeAdLayout.shimmerLayout, "Native_Language_Screen", 2131558904, null);
                                        // Defaults to position 0 when nothing has been saved,
                                        // which applySelectedLanguage maps to "en".
                                        languageIndex = AdUtilsBase.preferences.getInt("Selection", 0);
                                        // A staggered grid with one span lays the languages out as
                                        // a plain vertical list.
                                        this.layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                                        this.binding.languageList.setItemAnimator(new ListItemAnimator());
                                        this.binding.languageList.setLayoutManager(this.layoutManager);
                                        LanguageAdapter languageAdapter = new LanguageAdapter(0);
                                        languageAdapter.items = languagesOption;
                                        languageAdapter.context = this;
                                        this.adapter = languageAdapter;
                                        this.binding.languageList.setAdapter(languageAdapter);
                                        this.adapter.clickListener = new ItemSelectListener(13);
                                        this.binding.doneButton.setOnClickListener(new ActivityClickListener(this, 0));
                                        this.binding.backButton.setOnClickListener(new ActivityClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing view by name rather than by number.
        String name = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
