/*
 * Builds language option entries by pairing each drawable ID in one typed resource array with the
 * title at the same index of a string array.
 */
package com.jalsanex.photo.editor.model;

import android.content.Context;
import android.content.res.TypedArray;

import com.jalsanex.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

public class DataGenerator {

    public static List<OptionTool> getLanguagesOption(Context context) {
        List<OptionTool> items = new ArrayList();
        TypedArray drw_arr = context.getResources().obtainTypedArray(R.array.resource_language_icon_selected);
        String[] nav_menu = context.getResources().getStringArray(R.array.language_title);

        for (int i = 0; i < drw_arr.length(); i++) {
            OptionTool obj = new OptionTool();
            obj.image = drw_arr.getResourceId(i, -1);
            // Indexing follows the icon array, so a shorter title array throws and any extra
            // titles are dropped.
            obj.name = nav_menu[i];
            items.add(obj);
        }
        drw_arr.recycle();
        return items;
    }
}
