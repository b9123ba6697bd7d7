/*
 * Base adapter that holds a list of items and a single click listener, binds each position's item
 * and that listener into an ItemViewHolder, and leaves the creation of holders to subclasses
 * through getViewHolder. Every view type goes through the same factory call.
 */
package com.eldebex.custom.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.adapters.viewholders.ItemViewHolder;

import java.util.List;

abstract class ItemsWithAdAdapter<ItemType> extends RecyclerView.Adapter<ItemViewHolder<ItemType>> {

    private List<ItemType> items;
    private OnItemClickListener<ItemType> listener;

    ItemsWithAdAdapter(List<ItemType> items, OnItemClickListener<ItemType> listener, String adId) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder<ItemType> holder, int position) {
        holder.populateViews(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Subclasses inflate their own row layout here and return its holder, which must accept the
     * item type bound in onBindViewHolder.
     */
    protected abstract ItemViewHolder getViewHolder(ViewGroup parent);


}
