package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ColorTextAdapter;
import app.adapters.FontAdapter;
import com.jalsanex.photo.editor.R;
import sticker.ShadowStyles;

/**
 * Text dialog of the editor and the collage screen: the user types a text, which is handed to the
 * sticker listener as a ShadowStyles; closing the dialog tells the listener so the screen can leave
 * text mode when nothing was added.
 */
public class FontController extends BaseDialogFragment implements FontAdapter.FontSelectionListener, ColorTextAdapter.ColorSelectionListener {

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
    /** The list's chosen shadow (FontAdapter), the text field that previews it, and the style it goes into. */
    public static int selectedFontIndex;
    public EditText fontPreview;
    public ShadowStyles textEffect = new ShadowStyles(null, Color.WHITE);
    /** The text's background (colour list ColorTextAdapter): the preview, the style, its on/off switch and opacity ruler. */
    public EditText previewView;
    public ShadowStyles textStyle = textEffect;
    public Switch backgroundSwitch;
    public SeekBar colorControl;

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
        fontPreview = input;
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // the shadow styles, tapped to put one on the text
        RecyclerView shadows = new RecyclerView(requireContext());
        shadows.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        FontAdapter shadowAdapter = new FontAdapter(requireContext(), ShadowStyles.getStyles());
        shadowAdapter.listener = this;
        shadows.setAdapter(shadowAdapter);
        box.addView(shadows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // the background box: a colour of the list turns it on, the switch turns it off, the ruler sets its opacity
        previewView = input;
        backgroundSwitch = new Switch(requireContext());
        backgroundSwitch.setText(R.string.text_background);
        backgroundSwitch.setOnCheckedChangeListener((button, checked) -> {
            textStyle.hasBackground = checked;
            if (!checked) {
                previewView.setBackground(null);
            }
        });
        box.addView(backgroundSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView colors = new RecyclerView(requireContext());
        colors.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        colors.setAdapter(new ColorTextAdapter(this));
        box.addView(colors, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        colorControl = new SeekBar(requireContext());
        colorControl.setMax(255);
        colorControl.setProgress(textStyle.alpha);
        colorControl.setEnabled(false);
        colorControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textStyle.alpha = progress;
                if (previewView.getBackground() != null) {
                    previewView.getBackground().setAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        box.addView(colorControl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(requireContext())
                .setView(box)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty() && listener() != null) {
                        ShadowStyles styles = new ShadowStyles(text, textColor);
                        ShadowStyles.ShadowStyle shadow = textEffect.shadowStyle;
                        styles.hasBackground = textStyle.hasBackground;
                        styles.color = textStyle.color;
                        styles.alpha = textStyle.alpha;
                        styles.cornerRadius = textStyle.cornerRadius;
                        if (shadow != null) {
                            styles.shadowRadius = shadow.radius;
                            styles.shadowDx = shadow.dx;
                            styles.shadowDy = shadow.dy;
                            styles.shadowColor = shadow.color;
                        }
                        listener().onStickerSelected(styles);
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
