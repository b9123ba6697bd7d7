/*
 * Shows a scrolling list whose first row is a banner header and whose other rows are one coupon
 * each. getItemViewType marks position 0 as HEADER and every later position as COUPON.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. The coupons list
 * feeds both row kinds: the header gets the whole list, with banners and valid-coupon counts,
 * while coupon rows read it shifted by one.
 */
package com.eldebex.custom.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.viewholders.CouponViewHolder;
import com.eldebex.custom.adapters.viewholders.HeaderViewHolder;
import com.eldebex.custom.models.Banner;
import com.eldebex.custom.models.CountValidCoupon;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.New;

import java.util.List;

public class MainCouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<Coupon> coupons;
    private List<Banner> banners;
    private List<CountValidCoupon> countValidCoupon;
    private OnItemClickListener<Coupon> listener;
    private View.OnClickListener showNewsListener;
    private OnItemClickListener<New> onNewClickListener;
    /**
     * View type ids. getItemViewType returns only these two, so onCreateViewHolder and
     * onBindViewHolder see no other value.
     */
    private static final int HEADER = 0;
    private static final int COUPON = 1;

    public MainCouponsAdapter(List<Coupon> coupons, List<Banner> banners, List<CountValidCoupon> countValidCoupon, OnItemClickListener<Coupon> onItemClickListener, View.OnClickListener showNewsListener, OnItemClickListener<New> onNewClickListener, String adUnitId) {
        this.coupons = coupons;
        this.banners = banners;
        this.countValidCoupon = countValidCoupon;
        this.listener = onItemClickListener;
        this.showNewsListener = showNewsListener;
        this.onNewClickListener = onNewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        if (viewType == HEADER) {
            View view = layoutInflater.inflate(R.layout.banner_header, parent, false);
            holder = new HeaderViewHolder(view);

        } else if (viewType == COUPON) {
            View view = layoutInflater.inflate(R.layout.item_coupon, parent, false);
            // Coupon rows are built with no category.
            holder = new CouponViewHolder(view, null);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The coupon click listener goes to the header as well as to each coupon row.
            headerViewHolder.populateViews(banners, countValidCoupon,  coupons, listener);
        }

        if (type == COUPON) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            // Position 0 is the header, so coupon i sits at adapter position i + 1. For example,
            // position 3 binds coupons.get(2).
            couponViewHolder.populateViews(coupons.get(position - 1), listener);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty coupon list still yields one row, the header
        // alone.
        return coupons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEADER : COUPON;
    }
}
