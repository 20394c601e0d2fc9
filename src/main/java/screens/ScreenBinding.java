/*
 * Holds the premium screen's views for its activity: the continue area, close image, progress bar
 * and the row of bottom texts, together with an int passed in when the binding is built.
 */
package screens;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the premium screen. */
public class ScreenBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout continueLayout;
    public final AppCompatImageView closeImage;
    public final LinearLayoutCompat bottomLayout;
    public final ProgressBar progressBar;
    public final AppCompatTextView firstText;
    public final AppCompatTextView privacyText;
    public final AppCompatTextView termsText;
    public final AppCompatTextView lastText;
    public final int mode;

    /**
     * Every value is stored as given; the four text views are adjacent and share one type, so
     * swapping any two compiles silently.
     */
    public ScreenBinding(ConstraintLayout root, ConstraintLayout continueLayout, AppCompatImageView closeImage,
                         LinearLayoutCompat bottomLayout, ProgressBar progressBar, AppCompatTextView firstText,
                         AppCompatTextView privacyText, AppCompatTextView termsText, AppCompatTextView lastText,
                         int mode) {
        this.root = root;
        this.continueLayout = continueLayout;
        this.closeImage = closeImage;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.firstText = firstText;
        this.privacyText = privacyText;
        this.termsText = termsText;
        this.lastText = lastText;
        this.mode = mode;
    }
}
