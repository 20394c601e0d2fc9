/*
 * Builds a settings screen for after-call features. onCreate applies the stored language and
 * night-mode choice, inflates the layout and resolves each required child view into a
 * SettingsBinding, then wires the switch and back-button listeners and sets each call switch from
 * stored preferences. The prefs field is assigned first in onCreate and binding only after
 * inflation succeeds; every later read checks the field again and fails through
 * NullChecks.throwUninitialized if it is null, so onResume depends on onCreate having completed.
 * onResume re-applies the theme from the same two flags and syncs the dark-mode switch to
 * dark_mode.
 */
package com.jaltanix.aftercall;

import callbacks.DelayedRevealRunnable;

import callbacks.TimerBackClickListener;

import listeners.SwitchChangeListener;

import databinding.SettingsBinding;

import checks.NullChecks;

import app.prefs.PrefsHelper;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.jaltanix.customadstimer.AppDataUtils;

import text.StringUtils;

import com.jalsanex.photo.editor.activities.BaseActivity;
import base.ThemeDelegate;

import java.util.Locale;

import prefs.AppPreferences;

public final class AfterCallSettingActivity extends BaseActivity {
   public static final int defaultIndex = 0;

   /**
    * Views resolved in onCreate; null until every required view has been found, and each use below
    * checks for null first.
    */
   public SettingsBinding binding;
   /**
    * Preference wrapper read for the theme flags and the call switch states; assigned at the start
    * of onCreate, before any of those reads.
    */
   public AppPreferences prefs;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must be set before the theme checks below, which throw through NullChecks if prefs is
      // still null.
      this.prefs = new AppPreferences(this);
      // Reading this field initializes AppDataUtils, which loads its native library.
      Handler handler = AppDataUtils.mainHandler;
      // The language code stored under language_key, defaulting to "en", becomes the process
      // default locale and is pushed into this activity's resource configuration, so the layout
      // inflated below and later getString calls resolve in that language.
      Locale locale = new Locale(PrefsHelper.getString("language_key", "en"));
      Locale.setDefault(locale);
      Resources res = this.getResources();
      Configuration conf = res.getConfiguration();
      conf.setLocale(locale);
      res.updateConfiguration(conf, res.getDisplayMetrics());
      AppPreferences storedPrefs = this.prefs;
      AppPreferences activePrefs = storedPrefs;
      // throwUninitialized reports the uninitialized field, and the throw null that follows ends
      // the branch if that call returns.
      if (storedPrefs == null) {
         NullChecks.throwUninitialized("preferencesUtil");
         throw null;
      } else {
         // dark_mode true forces night mode on. Otherwise night mode is forced off only when
         // setting_theme is true; with both false the current night-mode setting is left
         // unchanged.
         if (activePrefs.preferences.getBoolean("dark_mode", false)) {
            ThemeDelegate.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
         } else {
            activePrefs = this.prefs;
            storedPrefs = activePrefs;
            if (activePrefs == null) {
               NullChecks.throwUninitialized("preferencesUtil");
               throw null;
            }

            if (storedPrefs.preferences.getBoolean("setting_theme", false)) {
               ThemeDelegate.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
         }

         // Inflates without a parent, so the root LinearLayout is attached only by setContentView
         // further down.
         View inflate = this.getLayoutInflater().inflate(2131558429, (ViewGroup)null, false);
         // missingId is updated before each lookup. If any lookup returns null, control drops out
         // of the nesting to the exception below, which names the resource of the last ID tried.
         int missingId = 2131362337;
         ImageView appIcon = (ImageView) PrefsHelper.findChildView(2131362337, inflate);
         if (appIcon != null) {
            missingId = 2131362511;
            Switch callCSwitch = (Switch) PrefsHelper.findChildView(2131362511, inflate);
            if (callCSwitch != null) {
               missingId = 2131363028;
               ImageView backButton = (ImageView) PrefsHelper.findChildView(2131363028, inflate);
               if (backButton != null) {
                  // The root itself is cast directly; only the child lookups are checked for null.
                  LinearLayout root = (LinearLayout)inflate;
                  missingId = 2131363277;
                  // This TextView, and the LinearLayout checked further down, must exist but are
                  // not kept in the binding.
                  if ((TextView) PrefsHelper.findChildView(2131363277, inflate) != null) {
                     missingId = 2131363320;
                     Switch callMSwitch = (Switch) PrefsHelper.findChildView(2131363320, inflate);
                     if (callMSwitch != null) {
                        missingId = 2131363390;
                        Switch callNoSwitch = (Switch) PrefsHelper.findChildView(2131363390, inflate);
                        if (callNoSwitch != null) {
                           missingId = 2131363950;
                           Switch darkModeSwitch = (Switch) PrefsHelper.findChildView(2131363950, inflate);
                           if (darkModeSwitch != null) {
                              missingId = 2131363970;
                              if ((LinearLayout) PrefsHelper.findChildView(2131363970, inflate) != null) {
                                 missingId = 2131364104;
                                 Switch callUnSwitch = (Switch) PrefsHelper.findChildView(2131364104, inflate);
                                 if (callUnSwitch != null) {
                                    missingId = 2131364110;
                                    TextView versionText = (TextView) PrefsHelper.findChildView(2131364110, inflate);
                                    if (versionText != null) {
                                       // Reached only when every lookup above found its view.
                                       SettingsBinding settingsBinding = new SettingsBinding();
                                       settingsBinding.appIcon = appIcon;
                                       settingsBinding.callCSwitch = callCSwitch;
                                       settingsBinding.backButton = backButton;
                                       settingsBinding.rootLayout = root;
                                       settingsBinding.callMSwitch = callMSwitch;
                                       settingsBinding.callNoSwitch = callNoSwitch;
                                       settingsBinding.darkModeSwitch = darkModeSwitch;
                                       settingsBinding.callUnSwitch = callUnSwitch;
                                       settingsBinding.versionText = versionText;
                                       this.binding = settingsBinding;
                                       this.setContentView(root);
                                       SettingsBinding storedBinding = this.binding;
                                       SettingsBinding activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((LinearLayout)activeBinding.rootLayout).setVisibility(View.GONE);
                                       (new Handler()).postDelayed(new DelayedRevealRunnable(this, 6), 200L);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       // Shows this app's own launcher icon, taken from the
                                       // package manager.
                                       Drawable iconDrawable = this.getPackageManager().getApplicationIcon(this.getApplicationInfo());
                                       ((ImageView)activeBinding.appIcon).setImageDrawable(iconDrawable);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((Switch)activeBinding.darkModeSwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 0));
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       // The label is the string resource followed by " : 1.0.3";
                                       // a resource reading "Version", for example, gives "Version
                                       // : 1.0.3".
                                       String versionLabel = StringUtils.concat(this.getString(2131951674), " : 1.0.3");
                                       ((TextView)activeBinding.versionText).setText(versionLabel);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       Drawable iconDrawableAgain = this.getPackageManager().getApplicationIcon(this.getApplicationInfo());
                                       ((ImageView)activeBinding.appIcon).setImageDrawable(iconDrawableAgain);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((ImageView)activeBinding.backButton).setOnClickListener(new TimerBackClickListener(this, 4));
                                       storedBinding = this.binding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((Switch)storedBinding.callMSwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       storedPrefs = this.prefs;
                                       activePrefs = storedPrefs;
                                       if (storedPrefs == null) {
                                          NullChecks.throwUninitialized("preferencesUtil");
                                          throw null;
                                       }

                                       // The switch is checked when callM is missing or stored as
                                       // "" and unchecked for any non-empty value. The listener
                                       // was attached first, so a switch that this call changes
                                       // from unchecked to checked also calls listener 1.
                                       boolean checked = NullChecks.isEqual(activePrefs.preferences.getString("callM", ""), "");
                                       ((Switch)activeBinding.callMSwitch).setChecked(checked);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((Switch)activeBinding.callCSwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 2));
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       storedPrefs = this.prefs;
                                       activePrefs = storedPrefs;
                                       if (storedPrefs == null) {
                                          NullChecks.throwUninitialized("preferencesUtil");
                                          throw null;
                                       }

                                       // The same rule applies to callC: an empty or missing value
                                       // checks the switch, and any change of state here reaches
                                       // listener 2.
                                       checked = NullChecks.isEqual(activePrefs.preferences.getString("callC", ""), "");
                                       ((Switch)activeBinding.callCSwitch).setChecked(checked);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((Switch)activeBinding.callNoSwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 3));
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       storedPrefs = this.prefs;
                                       activePrefs = storedPrefs;
                                       if (storedPrefs == null) {
                                          NullChecks.throwUninitialized("preferencesUtil");
                                          throw null;
                                       }

                                       // callNo follows the same empty-means-checked rule, with
                                       // listener 3 already attached.
                                       checked = NullChecks.isEqual(activePrefs.preferences.getString("callNo", ""), "");
                                       ((Switch)activeBinding.callNoSwitch).setChecked(checked);
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       ((Switch)activeBinding.callUnSwitch).setOnCheckedChangeListener(new SwitchChangeListener(this, 4));
                                       storedBinding = this.binding;
                                       activeBinding = storedBinding;
                                       if (storedBinding == null) {
                                          NullChecks.throwUninitialized("binding");
                                          throw null;
                                       }

                                       storedPrefs = this.prefs;
                                       activePrefs = storedPrefs;
                                       if (storedPrefs == null) {
                                          NullChecks.throwUninitialized("preferencesUtil");
                                          throw null;
                                       }

                                       // callUn follows the same empty-means-checked rule, with
                                       // listener 4 already attached.
                                       checked = NullChecks.isEqual(activePrefs.preferences.getString("callUn", ""), "");
                                       ((Switch)activeBinding.callUnSwitch).setChecked(checked);
                                       // Normal exit. Falling past the nesting means a required
                                       // view was missing.
                                       return;
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // getResourceName turns the tracked ID into its full resource name for the exception
         // message.
         String resourceName = inflate.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * Runs on every resume, so the theme again follows the stored flags and the dark-mode switch
    * shows the stored dark_mode value.
    */
   @Override
   public final void onResume() {
      super.onResume();
      AppPreferences storedPrefs = this.prefs;
      AppPreferences activePrefs = storedPrefs;
      if (storedPrefs == null) {
         NullChecks.throwUninitialized("preferencesUtil");
         throw null;
      } else {
         boolean darkMode = activePrefs.preferences.getBoolean("dark_mode", false);
         if (darkMode) {
            ThemeDelegate.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
         } else {
            activePrefs = this.prefs;
            storedPrefs = activePrefs;
            if (activePrefs == null) {
               NullChecks.throwUninitialized("preferencesUtil");
               throw null;
            }

            if (storedPrefs.preferences.getBoolean("setting_theme", false)) {
               ThemeDelegate.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
         }

         // binding is non-null only if onCreate completed. Its listener is attached, so setting
         // the dark-mode switch to a different state here also calls SwitchChangeListener index 0.
         SettingsBinding storedBinding = this.binding;
         if (storedBinding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
         } else {
            ((Switch)storedBinding.darkModeSwitch).setChecked(darkMode);
         }
      }
   }
}
