/*
 * Lists news items by passing the items, the click listener and the ad unit id to
 * ItemsWithAdAdapter, and by supplying from getViewHolder a NewViewHolder built from the item_new
 * layout.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.viewholders.ItemViewHolder;
import com.eldebex.custom.adapters.viewholders.NewViewHolder;
import com.eldebex.custom.models.New;

import java.util.List;

public class NewsAdapter extends ItemsWithAdAdapter<New> {

    public NewsAdapter(List<New> items, OnItemClickListener<New> onItemClickListener, String adUnitId) {
        super(items, onItemClickListener, adUnitId);
    }

    @Override
    protected ItemViewHolder getViewHolder(ViewGroup parent) {
        // The parent is passed so the layout's size attributes apply, while attachToRoot false
        // leaves attaching the view to RecyclerView.
        return new NewViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new, parent, false));
    }
}
