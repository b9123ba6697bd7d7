/*
 * Wraps the ad_list layout as a list row with nothing to bind. getHolderWithAdUnit inflates it,
 * the constructor keeps only the view, and populateViews does nothing.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;

public class AdListFirstItemViewHolder extends ItemViewHolder<Void> {


    public static AdListFirstItemViewHolder getHolderWithAdUnit(ViewGroup viewGroup, String adUnitId) {
        // Inflated without a parent, so the root's layout width and height attributes are not
        // applied as layout params.
        return new AdListFirstItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_list, null), adUnitId);
    }
    private AdListFirstItemViewHolder(View itemView, String adUnitId) {
        super(itemView);
    }


    @Override
    public void populateViews(Void item, OnItemClickListener<Void> listener) {

    }
}
