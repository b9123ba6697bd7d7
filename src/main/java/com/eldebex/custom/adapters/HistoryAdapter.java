/*
 * Specialises the item-with-ad base adapter for orders, creating item_history rows held by
 * OrderViewHolder. Storing the orders, binding them and forwarding clicks all come from the base
 * class.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.viewholders.ItemViewHolder;
import com.eldebex.custom.adapters.viewholders.OrderViewHolder;
import com.eldebex.custom.models.Order;

import java.util.List;

public class HistoryAdapter extends ItemsWithAdAdapter<Order> {

    public HistoryAdapter(List<Order> items, OnItemClickListener<Order> listener, String adId) {
        super(items, listener, adId);
    }

    @Override
    protected ItemViewHolder getViewHolder(ViewGroup parent) {
        // Called by the base class for every new holder, whatever the view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new OrderViewHolder(view);
    }
}
