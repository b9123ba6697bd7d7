/*
 * Shows one past order as a row built from the order's coupon: image, optional micro tag, HTML
 * short description and name, with row taps sent to the listener. The last bound order is
 * remembered so binding the same instance again does nothing.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Compat;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.views.MicrotagView;

import java.text.SimpleDateFormat;

public class OrderViewHolder extends ItemViewHolder<Order> {

    @BindView(R.id.item_history_image)
    ImageView image;

    @BindView(R.id.item_history_microtag)
    MicrotagView microtag;

    @BindView(R.id.item_history_short_description)
    TextView shortDescription;

    @BindView(R.id.item_history_title)
    TextView title;

    @BindView(R.id.item_history_date)
    TextView date;

    @BindView(R.id.item_history_time)
    TextView time;

    @BindView(R.id.mContTag)
    View mContTag;

    private final SimpleDateFormat sdf;

    /**
     * Last order bound; compared by reference, so an equal but distinct object still triggers a
     * full rebind.
     */
    private Order order;

    public OrderViewHolder(View itemView) {
        super(itemView);
        this.sdf = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void populateViews(Order order, OnItemClickListener<Order> listener) {
        // Skipping also keeps the click listener set by the earlier bind.
        if (order == this.order) {
            return;
        }

        this.order = order;

        // Crops the picture to the shape of the view's outline.
        image.setClipToOutline(true);
        ImageLoader.loadImage(order.getCoupon().getPhotoMain(), image);
         // The tag container is hidden when the coupon has no micro tag and shown otherwise,
         // because recycled rows keep their previous state.
         if (order.getCoupon().getMicroTag() == null) {
             mContTag.setVisibility(View.GONE);
         } else {
             mContTag.setVisibility(View.VISIBLE);
             microtag.setMicroTag(order.getCoupon().getMicroTag(), itemView.getContext());
         }

        shortDescription.setText(Compat.fromHtml(order.getCoupon().getDescriptionShort()));
        title.setText(order.getCoupon().getName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(order);
            }
        });
    }
}
