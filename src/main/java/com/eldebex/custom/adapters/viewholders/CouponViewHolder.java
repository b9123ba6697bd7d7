/*
 * Fills one coupon row from a Coupon: image, HTML short description, name and an optional
 * micro-tag. A click on the row reports that coupon. Views are bound once in the constructor, and
 * populateViews runs again whenever the holder is recycled.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Compat;
import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.views.MicrotagView;

public class CouponViewHolder extends ItemViewHolder<Coupon> {

    @BindView(R.id.item_coupon_image_background)
    ImageView imageCoupon;
    @BindView(R.id.item_coupon_microtag)
    MicrotagView microtag;
    @BindView(R.id.item_coupon_short_description)
    TextView shortDescription;
    @BindView(R.id.item_coupon_title)
    TextView title;
    @BindView(R.id.mContTag)
    View mContTag;

    /**
     * Stored as given; MainCouponsAdapter passes null.
     */
    private Category category;

    public CouponViewHolder(View itemView, Category category) {
        super(itemView);
        this.category = category;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void populateViews(final Coupon item, final OnItemClickListener<Coupon> listener) {


        // Clips the image to the view's outline, so a shaped background such as rounded corners
        // also trims the picture.
        imageCoupon.setClipToOutline(true);

        ImageLoader.loadImage(item.getPhotoMain(), imageCoupon);
        shortDescription.setText(Compat.fromHtml(item.getDescriptionShort()));
        title.setText(item.getName());
        itemView.setOnClickListener(view -> listener.onClick(item));


        // The tag container is hidden or shown on every bind, because a recycled row keeps the
        // previous coupon's visibility.
        if(item.getMicroTag() == null) {
            mContTag.setVisibility(View.GONE);
        } else {
            mContTag.setVisibility(View.VISIBLE);
            microtag.setMicroTag(item.getMicroTag(), itemView.getContext());
        }
    }
}
