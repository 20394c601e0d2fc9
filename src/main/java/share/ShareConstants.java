package share;

import java.util.Arrays;
import java.util.List;

import app.editor.AppConstants2;

/** Packages of the apps the share screen targets directly. */
public class ShareConstants {
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    /** File name endings the grid picker counts as images (the app's one list, in AppConstants2). */
    public static final List<String> imageExtensions = Arrays.asList(AppConstants2.imageExtensions);
}
