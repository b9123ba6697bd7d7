/*
 * Lists the coupons of one category, reusing the coupon list behavior it extends and changing only
 * where the data comes from and how items are shown. The category arrives as a parcelable in the
 * arguments and is read after the parent sets up its views. A tap on a coupon opens the coupon
 * screen with that coupon.
 */
package com.eldebex.custom.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.Constants;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.adapters.CouponsAdapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.Coupon;

import java.util.List;

public class CouponsByCategory extends MainCoupons {
    protected Category category;

    @Override
    protected void initViews() {
        super.initViews();
        category = getArguments().getParcelable(Constants.OBJECT_ID);
    }

    @Override
    protected void loadData(ResponseHandler<List<Coupon>> handler) {
        ManagerData api = ManagerData.with(getActivity());
        api.getCouponsByCategory(handler, category.getId());
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        Category category = getArguments().getParcelable(Constants.OBJECT_ID);
        return new CouponsAdapter(showableObjects, onCouponClick, adUnit, category);
    }

    private OnItemClickListener<Coupon> onCouponClick = new OnItemClickListener<Coupon>() {
        @Override
        public void onClick(Coupon coupon) {
            Intent i = new Intent(getActivity(), CouponActivity.class);
            // The whole coupon object is passed as the extra, unlike CouponLauncher, which sends
            // only an id.
            i.putExtra(Constants.COUPON, coupon);
            startActivity(i);
        }
    };
}
