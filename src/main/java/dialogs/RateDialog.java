package dialogs;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanex.photo.editor.activities.PhotoShareActivity;

/**
 * State of the "rate the app" dialog of the share screen: five Lottie stars, tips and the rate
 * button. Tapping a star rates 1-5: the stars up to it light up and the button is enabled.
 */
public class RateDialog {
    public PhotoShareActivity activity;
    public TextView tipText;
    public TextView resultTipText1;
    public TextView resultTipText2;
    public TextView bestWeCanText;
    public TextView rateButton;
    public ImageView emojiView;
    public ImageView handView;
    public LottieAnimationView star1;
    public LottieAnimationView star2;
    public LottieAnimationView star3;
    public LottieAnimationView star4;
    public LottieAnimationView star5;
    /** 0 until a star is tapped, then 1-5. */
    public int rating;
    /** Message 0: plays the hint animation of the fifth star. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0 && star5 != null && rating == 0) {
            star5.playAnimation();
        }
        return true;
    });

    /** A star starts unlit, on the star animation's first frame. */
    public static void setupStar(LottieAnimationView star) {
        star.setImageAssetsFolder("anim_res/");
        star.setAnimation("anim_rate_star.json");
        star.setRepeatCount(0);
        star.setProgress(0f);
    }

    /** Shows the given rating (1-5) on the stars, tips and button. */
    public void rate(int stars) {
        rating = stars;
        LottieAnimationView[] all = {star1, star2, star3, star4, star5};
        for (int i = 0; i < all.length; i++) {
            if (all[i] == null) continue;
            all[i].cancelAnimation();
            all[i].setProgress(i < stars ? 1f : 0f);
        }
        if (handView != null) handView.setVisibility(View.GONE);
        if (tipText != null) tipText.setVisibility(View.GONE);
        if (resultTipText1 != null) resultTipText1.setVisibility(View.VISIBLE);
        if (resultTipText2 != null) resultTipText2.setVisibility(View.VISIBLE);
        if (bestWeCanText != null) bestWeCanText.setVisibility(stars < 4 ? View.VISIBLE : View.GONE);
        rateButton.setEnabled(true);
    }

    /** One listener for the five stars. */
    public class StarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view == star1) rate(1);
            else if (view == star2) rate(2);
            else if (view == star3) rate(3);
            else if (view == star4) rate(4);
            else rate(5);
        }
    }
}
