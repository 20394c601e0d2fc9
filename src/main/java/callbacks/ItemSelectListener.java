package callbacks;

import com.jalsanex.photo.editor.activities.LanguageSelectionActivity;

/** A row of a choice list was picked. Mode 13: the language list (the choice is kept until Done). */
public class ItemSelectListener {
    public final int mode;

    public ItemSelectListener(int mode) {
        this.mode = mode;
    }

    public void onItemSelected(int position) {
        if (mode == 13) {
            LanguageSelectionActivity.languageIndex = position;
        }
    }
}
