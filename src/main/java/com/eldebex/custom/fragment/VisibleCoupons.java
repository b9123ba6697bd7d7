/*
 * Shows coupons in the searchable list. Coupons come from ManagerData's visible-coupons call,
 * tapping one opens CouponActivity with the coupon as an extra, and pulling down reloads. It
 * reloads on resume when nothing is loaded yet or the device is online, and again when
 * connectivity returns. Failures coded NO_INTERNET get a coupon-specific message, and tapping the
 * empty message while offline switches MainActivity to the history instead of retrying.
 */
package com.eldebex.custom.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.adapters.CouponsAdapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.WSError;

import java.util.List;

public class VisibleCoupons extends SearchableListFragment<Coupon> {

    private OnItemClickListener<Coupon> onCouponClick = new OnItemClickListener<Coupon>() {
        @Override
        public void onClick(Coupon item) {
            Intent intent = new Intent(getActivity(), CouponActivity.class);
            intent.putExtra(Constants.COUPON, item);
            startActivity(intent);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            attemptObjectsLoad();
        }
    };

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter gets showableObjects itself, so the base class's in-place filtering shows
        // through it.
        return new CouponsAdapter(showableObjects, onCouponClick, adUnit);
    }

    @Override
    protected void initViews() {
        swipe.setEnabled(true);
        swipe.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_COUPONS, "");
    }

    @Override
    protected boolean loadCriteria() {
        // The first resume always loads, because allObjects is still null. Later resumes refresh
        // only when online, so offline the previous list stays.
        return allObjects == null || isOnline();
    }

    @Override
    protected void loadData(ResponseHandler<List<Coupon>> handler) {
        ManagerData.with(getActivity()).getVisibleCoupons(handler);
    }

    @Override
    protected void onConnectionChanged() {
        if (isOnline()) attemptObjectsLoad();
    }

    @Override
    protected void showEmpty(boolean show, WSError error) {
        // Only errors coded NO_INTERNET get their message replaced before display; other codes
        // keep theirs.
        if ("NO_INTERNET".equals(error.getCode())) {
            error.setMessage(getString(R.string.no_internet_coupons));
        }
        super.showEmpty(show, error);
    }

    @Override
    public void reload() {
        if (isOnline()) {
            super.reload();
        } else {
            //Without internet, show the history instead
            ((MainActivity) getActivity()).showHistory();
        }
    }
}
