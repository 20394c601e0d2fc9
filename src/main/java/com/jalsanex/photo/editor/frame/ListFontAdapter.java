package com.jalsanex.photo.editor.frame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The text dialog's font list: the fonts in the app's assets/fonts, then those downloaded to
 * AppConstants.fontsDir (added by DialogInputText.loadFonts). Each row shows the typed text (or
 * "Text") in its font; a tap puts the font on the edit text and makes it the text's typeface.
 */
public class ListFontAdapter extends BaseAdapter {
    public final Activity activity;
    public final EditText editText;
    public final DialogInputText dialog;
    public final ArrayList<Typeface> typefaces = new ArrayList<>();

    public ListFontAdapter(Activity activity, EditText editText, DialogInputText dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
        clearFonts();
    }

    /** Drops the downloaded fonts: the list holds the asset fonts only. */
    public void clearFonts() {
        typefaces.clear();
        try {
            String[] names = activity.getAssets().list("fonts");
            if (names != null) {
                for (String name : names) {
                    typefaces.add(Typeface.createFromAsset(activity.getAssets(), "fonts/" + name));
                }
            }
        } catch (IOException | RuntimeException e) {
            // No readable asset fonts: the list starts empty.
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Typeface getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        if (convertView == null) {
            int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.WHITE);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        final Typeface typeface = typefaces.get(position);
        CharSequence typed = editText.getText();
        row.setText(TextUtils.isEmpty(typed) ? "Text" : typed);
        row.setTypeface(typeface);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setTypeface(typeface);
                dialog.useCustomTypeface = true;
                dialog.applyTypeface();
            }
        });
        return row;
    }
}
