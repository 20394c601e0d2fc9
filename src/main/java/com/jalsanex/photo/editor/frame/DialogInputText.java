/*
 * A full-screen dialog where the user types text and chooses its font, colours, style, alignment
 * and size, then hands the result back through a TextInputCallback. The constructor binds the
 * layout views, sizes and wires the buttons, fills the font list from the downloaded fonts folder
 * and decides whether the font download footer is needed. Every button tap ends in onClick, which
 * updates both the EditText preview and the code fields textStyle, textAlign and textSize. Apply
 * calls applyText directly for premium users and otherwise through an interstitial callback;
 * applyText packs the fields into a TextStyle and calls onTextDone.
 */
package com.jalsanex.photo.editor.frame;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import config.AdConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsanex.photo.editor.R;

import app.editor.ActivityHelper;
import app.editor.AppConstants;
import app.editor.AppConstants2;
import app.editor.ImageUtils;
import app.editor.TextInputCallback;
import app.editor.TextStyle;
import editor.TextDialogCallback;
import app.editor.ViewClickListener;

import premium.AdsManager;
import ads.AdManager;
import common.ItemCallbacks;
import app.prefs.PrefsHelper;

import java.io.File;
import java.io.IOException;

/**
 * Taps arrive through View.OnClickListener or ViewClickListener, and both routes end in the single
 * switch in onClick.
 */
public class DialogInputText extends Dialog implements View.OnClickListener, ViewClickListener, TextDialogCallback {
    @BindView(R.id.edit_txt_dialog_text)
    public EditText edtInput;
    public TextInputCallback editListener;
    public Activity hostActivity;
    @BindView(R.id.list_font)
    public ListView listFont;
    public ColorPickerDialog textColorDialog;
    @BindView(R.id.viewColor)
    public View viewColor;
    @BindView(R.id.viewColorBg)
    public View viewColorBg;
    public ColorPickerDialog bgColorDialog;
    /**
     * Colour indexes of -1 are passed to each ColorPickerDialog only when that dialog is first
     * built in onClick.
     */
    public int textColorIndex = -1;
    public int bgColorIndex = -1;
    public String text;
    /**
     * textFlags is sent on as TextStyle.spanFlags; textStyle and textAlign hold the small integer
     * codes set in onClick.
     */
    public int textFlags, textStyle, textAlign;
    public boolean useCustomTypeface = false;
    public ListFontAdapter fontAdapter;
    /**
     * Starts as white, which matches the white swatches set in the constructor.
     */
    public int textColor;

    /**
     * Order matters here: setContentView must come before ButterKnife.bind, and bind must come
     * before viewColor, listFont or edtInput are touched, or those fields are still null. iconSize
     * is already set because Java runs field initializers before the constructor body.
     */
    public DialogInputText(Activity activity, TextInputCallback editListener) {
        super(activity);
        long currentTimeMillis = System.currentTimeMillis();
        textColor = Color.parseColor("#FFFFFF");
        setContentView(R.layout.pf_new_dialog_input_text);
        // Fills the screen, keeps navigation hidden in sticky immersive mode, and uses a
        // transparent window background so only the layout draws.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding against the decor view fills every @BindView field through
        // DialogInputText_ViewBinding.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.editListener = editListener;
        this.hostActivity = activity;
        // White, the same as the default textColor.
        this.viewColor.setBackgroundColor(Color.WHITE);
        this.viewColorBg.setBackgroundColor(Color.WHITE);
        ActivityHelper.getInstance().setReleaseListener((ImageView) findViewById(R.id.inputTextCancel), this);
        ActivityHelper.getInstance().setReleaseListener((ImageView) findViewById(R.id.inputTextApply), this);
        ActivityHelper.getInstance().setReleaseListener((ImageView) findViewById(R.id.image_text_size_minus), this);
        ActivityHelper.getInstance().setReleaseListener((ImageView) findViewById(R.id.image_text_size_plus), this);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_choose_color);
        // The two colour frames are a fixed share of the screen width; with a 1080 px screen they
        // are 1080 / 4.5 = 240 px wide and iconSize = 77 px tall.
        frameLayout.getLayoutParams().width = (int) (((float) ItemCallbacks.screenWidth) / 4.5f);
        frameLayout.getLayoutParams().height = this.iconSize;
        ActivityHelper.getInstance().setReleaseListener(frameLayout, this);
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.frameTextBgColor);
        frameLayout2.getLayoutParams().width = (int) (((float) ItemCallbacks.screenWidth) / 4.5f);
        frameLayout2.getLayoutParams().height = this.iconSize;
        ActivityHelper.getInstance().setReleaseListener(frameLayout2, this);
        ImageView image_text_bold = (ImageView) findViewById(R.id.image_text_bold);
        image_text_bold.getLayoutParams().width = this.iconSize;
        image_text_bold.getLayoutParams().height = this.iconSize;
        ActivityHelper.getInstance().setReleaseListener(image_text_bold, this);
        ImageView image_text_italic = (ImageView) findViewById(R.id.image_text_italic);
        ActivityHelper.getInstance().setReleaseListener(image_text_italic, this);
        image_text_italic.getLayoutParams().width = this.iconSize;
        image_text_italic.getLayoutParams().height = this.iconSize;
        ImageView image_text_underline = (ImageView) findViewById(R.id.image_text_underline);
        ActivityHelper.getInstance().setReleaseListener(image_text_underline, this);
        image_text_underline.getLayoutParams().width = this.iconSize;
        image_text_underline.getLayoutParams().height = this.iconSize;
        ImageView image_text_strike = (ImageView) findViewById(R.id.image_text_strike);
        ActivityHelper.getInstance().setReleaseListener(image_text_strike, this);
        image_text_strike.getLayoutParams().width = this.iconSize;
        image_text_strike.getLayoutParams().height = this.iconSize;
        ImageView image_text_regular = (ImageView) findViewById(R.id.image_text_regular);
        ActivityHelper.getInstance().setReleaseListener(image_text_regular, this);
        image_text_regular.getLayoutParams().width = this.iconSize;
        image_text_regular.getLayoutParams().height = this.iconSize;
        ImageView image_text_align_left = (ImageView) findViewById(R.id.image_text_align_left);
        ActivityHelper.getInstance().setReleaseListener(image_text_align_left, this);
        image_text_align_left.getLayoutParams().width = this.iconSize;
        image_text_align_left.getLayoutParams().height = this.iconSize;
        ImageView image_text_align_center = (ImageView) findViewById(R.id.image_text_align_center);
        ActivityHelper.getInstance().setReleaseListener(image_text_align_center, this);
        image_text_align_center.getLayoutParams().width = this.iconSize;
        image_text_align_center.getLayoutParams().height = this.iconSize;
        ImageView image_text_align_right = (ImageView) findViewById(R.id.image_text_align_right);
        ActivityHelper.getInstance().setReleaseListener(image_text_align_right, this);
        image_text_align_right.getLayoutParams().width = this.iconSize;
        image_text_align_right.getLayoutParams().height = this.iconSize;
        // The adapter gets the EditText and this dialog, so a font picked in the list can be
        // applied to the preview.
        this.fontAdapter = new ListFontAdapter(activity, this.edtInput, this);
        this.listFont.setAdapter(this.fontAdapter);
        loadFonts();
        ListFontAdapter listFontAdapter = this.fontAdapter;
        // Reload when the adapter does not hold all asset and downloaded fonts
        int i = 1;
        if (listFontAdapter != null) {
            int count = listFontAdapter.getCount();
            File file = new File(AppConstants.fontsDir);
            // Fallback of 10 asset fonts, used only if listing the assets folder throws.
            int assetCount = 10;
            try {
                assetCount = this.hostActivity.getAssets().list("fonts").length;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Expected count is asset fonts plus downloaded files; with 10 assets and 3 files the
            // adapter must hold 13, and any other count triggers a second loadFonts.
            if (count == (file.exists() && file.listFiles() != null ? assetCount + file.listFiles().length : assetCount)) {
                i = 0;
            }
        }
        if (i != 0) {
            loadFonts();
        }
        // The footer is dropped only when font files exist and all three pack flags are set.
        boolean packOne = PrefsHelper.getBoolean("FONT_PACK_ONE", false);
        boolean packTwo = PrefsHelper.getBoolean("FONT_PACK_TWO", false);
        boolean packThree = PrefsHelper.getBoolean("FONT_PACK_THREE", false);
        boolean allPacks = packOne && packTwo && packThree;
        File file2 = new File(AppConstants.fontsDir);
        boolean hasFontFiles = file2.exists() && file2.listFiles() != null && file2.listFiles().length > 0;
        if (hasFontFiles && allPacks) {
            // removeFooterView is called only if a footer is attached to the list.
            if (this.listFont.getFooterViewsCount() != 0) {
                this.listFont.removeFooterView(this.downloadFooterView);
            }
        } else {
            // An empty or missing fonts folder resets all three pack flags, so the preferences
            // cannot claim packs whose files are gone.
            if (!hasFontFiles) {
                PrefsHelper.putBoolean("FONT_PACK_ONE", false);
                PrefsHelper.putBoolean("FONT_PACK_TWO", false);
                PrefsHelper.putBoolean("FONT_PACK_THREE", false);
            }
            // The footer view is inflated at most once and reused afterwards.
            if (this.downloadFooterView == null) {
                this.downloadFooterView = LayoutInflater.from(this.hostActivity).inflate(R.layout.pf_footer_download_font, null);
                this.downloadFooterView.setOnClickListener(new DownloadFontClickListener());
            }
            this.listFont.getFooterViewsCount();
        }
    }

    public Typeface textTypeface;

    /**
     * Read from screenWidth when the dialog is created; for example 1080 / 14 gives 77 px in
     * integer division.
     */
    public int iconSize = ItemCallbacks.screenWidth / 14;
    /**
     * Applied with EditText.setTextSize(float), so the unit is sp; starts at 24.
     */
    public int textSize = 24;

    /**
     * Clears both underline and strike-through, then resets bold or italic through applyTypeface,
     * so each style button starts from plain text and only one style shows at a time.
     */
    public final void resetPaintFlags() {
        this.edtInput.setPaintFlags(this.edtInput.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        this.edtInput.setPaintFlags(this.edtInput.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        applyTypeface();
    }

    public final class DownloadFontClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Makes sure the fonts folder exists when the download footer is tapped.
            ImageUtils.makeDirs(AppConstants.fontsDir);
            if (PrefsHelper.getBoolean("FONT_PACK_ONE", false) && PrefsHelper.getBoolean("FONT_PACK_TWO", false)) {
                PrefsHelper.getBoolean("FONT_PACK_THREE", false);
            }
        }

    }

    /**
     * Trims the typed text, writes it back to the preview and removes editing cues (background,
     * cursor, selection, composing text) before reporting it.
     */
    public final void applyText() {
        String trimmed = DialogInputText.this.edtInput.getText().toString().trim();
        // Text that is empty after trimming produces no onTextDone call.
        if (trimmed.length() != 0) {
            String value = trimmed;
            DialogInputText.this.edtInput.setText(value);
            DialogInputText.this.edtInput.setBackground(null);
            DialogInputText.this.edtInput.setCursorVisible(false);
            DialogInputText.this.edtInput.setSelectAllOnFocus(false);
            DialogInputText.this.edtInput.setSelected(false);
            DialogInputText.this.edtInput.clearComposingText();
            DialogInputText.this.text = value;
            // TextStyle carries the dialog state under these field names: fontName gets the text,
            // endIndex the alignment code, size the text colour, startIndex the style code; a
            // reader of onTextDone must use the same mapping.
            TextStyle textInfo = new TextStyle();
            textInfo.fontName = value;
            textInfo.endIndex = DialogInputText.this.textAlign;
            textInfo.size = DialogInputText.this.textColor;
            textInfo.startIndex = DialogInputText.this.textStyle;
            textInfo.typeface = DialogInputText.this.textTypeface;
            textInfo.spanFlags = DialogInputText.this.textFlags;
            DialogInputText.this.editListener.onTextDone(textInfo);
        }
        // Runs whether or not text was sent, leaving the preview in the normal style.
        DialogInputText.this.edtInput.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Rebuilds the adapter's typeface list from the files in the fonts folder; the folder must
     * exist, report a non-zero length and be listable.
     */
    public final void loadFonts() {
        File file = new File(AppConstants.fontsDir);
        if (file.exists() && file.length() > 0 && file.listFiles() != null) {
            ListFontAdapter adapter = this.fontAdapter;
            File[] files = file.listFiles();
            adapter.clearFonts();
            for (File fontFile : files) {
                // Each file becomes one Typeface in the order File.listFiles returns them, which
                // is not guaranteed to be sorted.
                adapter.typefaces.add(Typeface.createFromFile(fontFile.getAbsolutePath()));
            }
            adapter.notifyDataSetChanged();
            return;
        }
        // When the folder check fails the adapter is only cleared.
        this.fontAdapter.clearFonts();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameTextBgColor:
                // A dialog shown on a finishing activity can fail to attach its window, so the
                // picker opens only while the host is alive.
                if (!this.hostActivity.isFinishing()) {
                    // Created once and reused, so the colour index it holds comes from the first
                    // opening.
                    if (this.bgColorDialog == null) {
                        this.bgColorDialog = new ColorPickerDialog(this.hostActivity, this.bgColorIndex);
                        this.bgColorDialog.build();
                        this.bgColorDialog.listener = new BgColorListener(this);
                    }
                    this.bgColorDialog.show();
                    return;
                }
                return;
            case R.id.frame_choose_color:
                if (!this.hostActivity.isFinishing()) {
                    if (this.textColorDialog == null) {
                        this.textColorDialog = new ColorPickerDialog(this.hostActivity, this.textColorIndex);
                        this.textColorDialog.build();
                        this.textColorDialog.listener = new TextColorListener(this);
                    }
                    this.textColorDialog.show();
                    return;
                }
                return;
            case R.id.image_text_align_center:
                // The textAlign codes stored alongside use their own numbering.
                this.edtInput.setGravity(Gravity.CENTER);
                this.textAlign = 0;
                return;
            case R.id.image_text_align_left:
                this.edtInput.setGravity(Gravity.LEFT);
                this.textAlign = 1;
                return;
            case R.id.image_text_align_right:
                this.edtInput.setGravity(Gravity.RIGHT);
                this.textAlign = 2;
                return;
            case R.id.image_text_bold:
                // Style codes: 0 regular, 1 bold, 2 italic, 3 underline, 4 strike-through. Each
                // style button calls resetPaintFlags first, so pressing underline after bold
                // leaves only underline.
                this.textStyle = 1;
                resetPaintFlags();
                EditText editText = this.edtInput;
                // The current family is kept.
                editText.setTypeface(editText.getTypeface(), Typeface.BOLD);
                return;
            case R.id.image_text_italic:
                this.textStyle = 2;
                resetPaintFlags();
                EditText editText2 = this.edtInput;
                editText2.setTypeface(editText2.getTypeface(), Typeface.ITALIC);
                return;
            case R.id.image_text_regular:
                this.textStyle = 0;
                resetPaintFlags();
                return;
            case R.id.image_text_size_minus:
                // Size never drops below 1: at 2 it becomes 1, at 1 the check 0 > 0 fails and
                // nothing changes.
                int i = this.textSize;
                if (i - 1 > 0) {
                    this.textSize = (i - 1);
                    this.edtInput.setTextSize((float) this.textSize);
                    return;
                }
                return;
            case R.id.image_text_size_plus:
                // No upper limit on the size.
                this.textSize++;
                this.edtInput.setTextSize((float) this.textSize);
                return;
            case R.id.image_text_strike:
                this.textStyle = 4;
                resetPaintFlags();
                EditText editText3 = this.edtInput;
                editText3.setPaintFlags(editText3.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                return;
            case R.id.image_text_underline:
                this.textStyle = 3;
                resetPaintFlags();
                EditText editText4 = this.edtInput;
                editText4.setPaintFlags(editText4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                return;
            case R.id.inputTextApply:
                // The check is on untrimmed text, so whitespace-only input passes; applyText then
                // sends nothing but the dialog still closes.
                if (this.edtInput.getText().toString().equals("")) {
                    Toast makeText = Toast.makeText(this.hostActivity, R.string.please_enter_text, Toast.LENGTH_SHORT);
                    makeText.setGravity(Gravity.CENTER, 0, 0);
                    makeText.show();
                    return;
                } else if (AdsManager.isPremium()) {
                    applyText();
                    dismiss();
                    return;
                } else {
                    // Defaults when the preferences are unset: no loader, 1500 ms loader time,
                    // full-screen flag false. Applying and dismissing wait for
                    // ConfirmApplyCallback.
                    AdManager.showInterstitial(this.hostActivity, AdConfig.interstitialNetwork, PrefsHelper.getBoolean("showLoaderInAds", false), PrefsHelper.getInt("adsLoaderTime", 1500), PrefsHelper.getBoolean(AppConstants2.fullScreenAdsKey, false), new ConfirmApplyCallback());
                    return;
                }
            case R.id.inputTextCancel:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                return;
            default:
                return;
        }
    }

    /**
     * Ad callback for the apply button: onAdFailed and onAdClosed both apply the text and close
     * the dialog.
     */
    public final class ConfirmApplyCallback implements AdManager.AdCallback {
        /** No ad to show: the same as a failed ad, the text is applied. */
        @Override
        public final void onAdNotShown() {
            onAdFailed();
        }

        @Override
        public final void onAdClosed() {
            // applyText runs before dismiss so it reads the EditText while the dialog is still
            // open.
            applyText();
            dismiss();
        }

        @Override
        public final void onAdFailed() {
            applyText();
            dismiss();
        }

    }

    /**
     * Forwards to onClick so both listener interfaces share one switch.
     */
    @Override
    public final void onViewClick(View view) {
        onClick(view);
    }

    /**
     * setTypeface(null, Typeface.NORMAL) drops any bold or italic before the same family is set back.
     * textTypeface records it for TextStyle.
     */
    public final void applyTypeface() {
        if (this.useCustomTypeface) {
            Typeface typeface = this.edtInput.getTypeface();
            this.edtInput.setTypeface(null, Typeface.NORMAL);
            this.edtInput.setTypeface(typeface);
            this.textTypeface = typeface;
            return;
        }
        // Without a custom typeface the preview goes back to the default; textTypeface keeps its
        // last value.
        this.edtInput.setTypeface(null);
    }

    /**
     * The font download footer, created lazily by the constructor.
     */
    public View downloadFooterView;

    /**
     * Adds nothing beyond Dialog's own onStart.
     */
    @Override
    public final void onStart() {
        super.onStart();
    }

}
