package com.jalsanex.photo.editor.ads;

/**
 * The TopOn app-open ad's state. Screens that hand the user to another app and expect them back
 * (set as wallpaper) raise skipAppOpenAd so the return is not met by an app-open ad.
 */
public class AppOpenManagerTopOn {
    public static boolean skipAppOpenAd;
}
