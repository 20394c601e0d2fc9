/*
 * Base for RecyclerView adapters that builds one LayoutInflater from the given context at
 * construction and keeps it with the item callbacks for subclasses to share.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemCallbacks;

/**
 * Base RecyclerView adapter holding a layout inflater and item callbacks.
 */
public abstract class BaseViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public final LayoutInflater inflater;
    public final ItemCallbacks callbacks;

    public BaseViewAdapter(Context context, ItemCallbacks callbacks) {
        this.inflater = LayoutInflater.from(context);
        this.callbacks = callbacks;
    }

}
