package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import sticker.ShadowStyles;

/**
 * Text dialog of the editor and the collage screen: the user types a text, which is handed to the
 * sticker listener as a ShadowStyles; closing the dialog tells the listener so the screen can leave
 * text mode when nothing was added.
 */
public class FontController extends BaseDialogFragment {

    public interface StickerListener {
        void onStickerSelected(ShadowStyles styles);

        void onStickersEmpty();
    }

    /** Listener set by the editor's text tool. */
    public StickerListener stickerListener;
    /** Listener set by the collage screen's text tool. */
    public StickerListener stickerCallback;
    /** Listener set by the editor's add-text button. */
    public StickerListener listener;
    public int textColor = Color.WHITE;

    /** Creates the dialog and shows it over the activity. */
    public static FontController open(AppCompatActivity activity) {
        FontController controller = new FontController();
        controller.show(activity.getSupportFragmentManager(), "FontController");
        return controller;
    }

    /** Same as open; the editor's add-text button's name for it. */
    public static FontController show(AppCompatActivity activity) {
        return open(activity);
    }

    /** Same as open; the collage screen's name for it. */
    public static FontController create(AppCompatActivity activity) {
        return open(activity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        LinearLayout box = new LinearLayout(requireContext());
        box.addView(input, new LinearLayout.LayoutParams(-1, -2));
        dialog = new AlertDialog.Builder(requireContext())
                .setView(box)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty() && listener() != null) {
                        listener().onStickerSelected(new ShadowStyles(text, textColor));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (listener() != null) {
            listener().onStickersEmpty();
        }
    }

    private StickerListener listener() {
        return stickerListener != null ? stickerListener : stickerCallback != null ? stickerCallback : listener;
    }
}
