package com.jalsanex.photo.editor.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the onboarding and after-call screens. {@link #onDialogDismiss()} is the hook the
 * loading steps call when the current step (dialog, data or ad load) is over.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Called when a blocking step of the screen is over; screens override it to go on. */
    public void onDialogDismiss() {
    }
}
