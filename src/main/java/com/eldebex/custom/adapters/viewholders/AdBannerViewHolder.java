/*
 * Wraps the ad_banner layout as a list row with nothing to bind. getHolderWithAdUnit inflates it,
 * the constructor keeps only the view, and populateViews does nothing.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;

public class AdBannerViewHolder extends ItemViewHolder<Void> {

    public static AdBannerViewHolder getHolderWithAdUnit(ViewGroup viewGroup, String adUnitId) {
        // With no parent given, the root's layout width and height attributes are not turned into
        // layout params.
        return new AdBannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_banner, null), adUnitId);
    }
    private AdBannerViewHolder(View itemView, String adUnitId) {
        super(itemView);
    }

    @Override
    public void populateViews(Void item, OnItemClickListener<Void> listener) {

    }
}
