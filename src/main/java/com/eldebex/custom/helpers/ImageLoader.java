package com.eldebex.custom.helpers;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Draws remote images through the Picasso instance set up by EldebexApp.
 */
public class ImageLoader {

    /**
     * An empty address makes no request: Picasso then only cancels the view's pending request and
     * clears it, so a recycled view does not keep an older image.
     */
    public static void load(String url, ImageView view) {
        Picasso.with(view.getContext()).load(url == null || url.isEmpty() ? null : url).into(view);
    }

    /**
     * Same as load; used for the coupons' main photos.
     */
    public static void loadImage(String url, ImageView view) {
        load(url, view);
    }
}
