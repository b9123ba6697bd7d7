/*
 * Base for rows showing one item of a type; adapters fill any subclass through populateViews with
 * the item and its tap listener.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.adapters.OnItemClickListener;

public abstract class ItemViewHolder<ItemType> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void populateViews(ItemType item, OnItemClickListener<ItemType> clickListener);
}
