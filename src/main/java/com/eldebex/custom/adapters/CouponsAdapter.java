/*
 * Specialises the item-with-ad base adapter for coupons by supplying item_coupon rows held by
 * CouponViewHolder. List access, binding and click forwarding come from the base class; this
 * subclass only adds an optional category that is passed to every holder it creates.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.viewholders.CouponViewHolder;
import com.eldebex.custom.adapters.viewholders.ItemViewHolder;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.Coupon;

import java.util.List;

public class CouponsAdapter extends ItemsWithAdAdapter<Coupon> {

    /**
     * Stays null when the three-argument constructor is used, and that null is then passed to each
     * CouponViewHolder.
     */
    private Category category;

    public CouponsAdapter(List<Coupon> items, OnItemClickListener<Coupon> listener, String adId) {
        super(items, listener, adId);
    }

    public CouponsAdapter(List<Coupon> items, OnItemClickListener<Coupon> listener, String adId, Category category) {
        super(items, listener, adId);
        this.category = category;
    }

    @Override
    protected ItemViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
        return new CouponViewHolder(view, category);
    }
}
