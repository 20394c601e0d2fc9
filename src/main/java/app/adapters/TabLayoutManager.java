/*
 * LinearLayoutManager for a RecyclerTabLayout whose horizontal scrolling is switched on or off by
 * the tab layout's scrollEnabled flag.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalsanex.photo.editor.adapters.RecyclerTabLayout;

public final class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout recyclerTabLayout, Context context) {
        super(context);
        this.tabLayout = recyclerTabLayout;
    }

    @Override
    public final boolean canScrollHorizontally() {
        // The flag is read on each call, so changing it takes effect without a new manager.
        return this.tabLayout.scrollEnabled;
    }
}
