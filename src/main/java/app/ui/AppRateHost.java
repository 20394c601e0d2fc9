package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that can send the user to the store page to rate the app (DialogClickListener action
 * 0). context is the screen itself.
 */
public abstract class AppRateHost extends AppCompatActivity {
    public Context context = this;
}
