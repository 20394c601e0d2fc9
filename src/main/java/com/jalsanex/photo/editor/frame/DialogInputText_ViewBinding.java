/*
 * Fills the four view fields of DialogInputText from the given root view; ButterKnife.bind finds
 * this class by the _ViewBinding suffix.
 */
package com.jalsanex.photo.editor.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import picker.ViewUtils;

import butterknife.Unbinder;

import com.jalsanex.photo.editor.R;

public class DialogInputText_ViewBinding implements Unbinder {
    /**
     * Each field is looked up by id; EditText and ListView fields are also cast to their declared
     * types, while viewColor and viewColorBg stay plain Views.
     */
    public DialogInputText_ViewBinding(DialogInputText dialogInputText, View view) {
        dialogInputText.edtInput = ViewUtils.castView(ViewUtils.requireView(view, R.id.edit_txt_dialog_text, "field 'edtInput'"), R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
        dialogInputText.listFont = ViewUtils.castView(ViewUtils.requireView(view, R.id.list_font, "field 'listFont'"), R.id.list_font, "field 'listFont'", ListView.class);
        dialogInputText.viewColor = ViewUtils.requireView(view, R.id.viewColor, "field 'viewColor'");
        dialogInputText.viewColorBg = ViewUtils.requireView(view, R.id.viewColorBg, "field 'viewColorBg'");
    }

    /**
     * Empty, so the dialog keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
