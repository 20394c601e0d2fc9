/*
 * Shows a call hint screen on which both the whole container and a close button are clickable.
 * onCreate checks that the required views exist, builds the binding from them, and attaches one
 * listener class to both views, told apart by index 0 for the container and 1 for the close
 * button.
 */
package com.jalsanex.photo.editor.activities.aftercall;

import work.CallHintBinding;

import listeners.CallHintClickListener;

import app.prefs.PrefsHelper;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsanex.photo.editor.activities.BaseActivity;

public class CallHintActivity extends BaseActivity {

    public CallHintBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558431, null, false);
        // Id of the required view that is checked next, reported if it is missing
        int missingId = 2131362336;
        // missingId is set before each check so the exception names the first absent view.
        if (PrefsHelper.findChildViewById(2131362336, view) != null) {
            missingId = 2131363075;
            if (PrefsHelper.findChildViewById(2131363075, view) != null) {
                missingId = 2131363078;
                AppCompatImageView closeButton = (AppCompatImageView) PrefsHelper.findChildViewById(2131363078, view);
                if (closeButton != null) {
                    missingId = 2131363099;
                    if (PrefsHelper.findChildViewById(2131363099, view) != null) {
                        ConstraintLayout container = (ConstraintLayout) view;
                        // Unlike the earlier checks, this id is assigned to missingId only after
                        // the lookup fails, at the end of the block; the reported id is the same
                        // either way.
                        AppCompatTextView hintText = (AppCompatTextView) PrefsHelper.findChildViewById(2131364033, view);
                        if (hintText != null) {
                            // The root container is passed twice, filling two binding slots with
                            // the same view.
                            binding = new CallHintBinding(container, closeButton, container, hintText);
                            setContentView(container);

                            // Selection is what lets a TextView scroll its text as a marquee when
                            // its layout uses marquee ellipsizing.
                            binding.hintText.setSelected(true);

                            binding.container.setOnClickListener(new CallHintClickListener(this, 0));

                            binding.closeButton.setOnClickListener(new CallHintClickListener(this, 1));
                            return;
                        }
                        missingId = 2131364033;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
