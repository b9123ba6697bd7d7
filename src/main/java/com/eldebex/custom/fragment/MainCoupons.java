/*
 * Shows the main coupon list and hands banners and a valid-coupon count to the same adapter. Rows
 * can open either a coupon or a news item. A load runs three requests in a chain: the valid-coupon
 * count, then the banners after a one-second delay, then the coupons, whose result goes to the
 * handler the base class supplies. A failed count or a failed banner request does not stop the
 * chain. Pull-to-refresh and a return of the connection both start a new load. While offline, a
 * reload sends the host MainActivity to the history section instead.
 */
package com.eldebex.custom.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.activities.NewActivity;
import com.eldebex.custom.adapters.MainCouponsAdapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Banner;
import com.eldebex.custom.models.CountValidCoupon;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.New;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;

public class MainCoupons extends SearchableListFragment<Coupon> {

    /**
     * banners keeps the last fetched set. showableBanners is what the adapter shows: it is emptied
     * during a search and refilled from banners when the query is empty.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<Banner> showableBanners = new ArrayList<>();

    /**
     * Holds at most one count, because each successful count request clears the list before adding
     * the new value.
     */
    private List<CountValidCoupon> countValidCouponList = new ArrayList<>();

    private OnItemClickListener<Coupon> onCouponClick = new OnItemClickListener<Coupon>() {
        @Override
        public void onClick(Coupon coupon) {
            Intent intent = new Intent(getActivity(), CouponActivity.class);
            intent.putExtra(Constants.COUPON, coupon);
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
        // showableBanners and countValidCouponList are handed over as objects. Later loads change
        // their contents in place and never reassign them, so the adapter keeps working with these
        // same lists.
        return new MainCouponsAdapter(showableObjects, showableBanners, countValidCouponList, onCouponClick, showNewsListener, onNewClick, adUnit);
    }

    @Override
    protected void initViews() {
        swipe.setEnabled(true);
        // refreshListener restarts the whole chain of count, banners and coupons on each pull.
        swipe.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onStart() {
        super.onStart();

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_COUPONS, "");


    }

    @Override
    protected boolean loadCriteria() {
        // Unlike the history list, being online is enough to load again even when a list is
        // already held. Offline, only a first load is asked for.
        return allObjects == null || isOnline();
    }

    @Override
    protected void loadData(final ResponseHandler<List<Coupon>> responseHandler) {

        // Both outcomes of the count request go on to the banners, so a failed count never blocks
        // the coupons. After a failure, countValidCouponList keeps whatever it held before.
        checkCountValidCoupon(new ResponseHandler<CountValidCoupon>() {
            @Override
            public void onSuccess(CountValidCoupon object) {

                // new Handler() binds to the calling thread's Looper, and the banner request
                // starts 1000 ms after the count answer. For example, a count answered at t = 300
                // ms sends the banner request at about t = 1300 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getBanners(responseHandler);
                    }

                }, 1000);


            }

            @Override
            public void onError(WSError error) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getBanners(responseHandler);
                    }

                }, 1000);

            }


        });
    }


    /**
     * A banner failure still goes on to load coupons, with the stored and shown banners
     * emptied.
     */
    private void getBanners(final ResponseHandler<List<Coupon>> responseHandler) {

        ManagerData.with(getActivity()).getBanners(new ResponseHandler<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> object) {

                // On success the fetched list replaces banners. The shown list is then refilled in
                // place from it, so the adapter's list object stays the same.
                banners = object;

                showableBanners.clear();
                showableBanners.addAll(object);

                // Coupons are requested only after the banner answer, so responseHandler is the
                // last callback in the chain.
                ManagerData.with(getActivity()).getCoupons(responseHandler);

            }

            @Override
            public void onError(WSError error) {

                banners.clear();
                showableBanners.clear();
                ManagerData.with(getActivity()).getCoupons(responseHandler);

            }


        });
    }


    /**
     * Wraps ManagerData's count request. On success it stores the count before passing it to the
     * caller. On error it forwards the error unchanged and leaves the stored list untouched.
     */
    public void checkCountValidCoupon(final ResponseHandler<CountValidCoupon> responseHandler) {

        ManagerData.with(getActivity()).countValidCoupon(new ResponseHandler<CountValidCoupon>() {
            @Override
            public void onSuccess(CountValidCoupon countValidCoupon) {

                countValidCouponList.clear();
                countValidCouponList.add(countValidCoupon);

                responseHandler.onSuccess(countValidCoupon);

            }

            @Override
            public void onError(WSError error) {
                responseHandler.onError(error);
            }
        });

    }


    @Override
    protected void onConnectionChanged() {
        // Only a change to online triggers a load. Going offline leaves the current list in place.
        if (isOnline()) {
            attemptObjectsLoad();
        }
    }


    /**
     * The error must not be null. A no-internet error gets coupon-specific text. With show,
     * the message is shown in place and the spinner is stopped, and the base handling is skipped.
     */
    @Override
    protected void showEmpty(boolean show, WSError error) {


        // The constant comes first, so a null code simply fails the match instead of throwing.
        if ("NO_INTERNET".equals(error.getCode())) {

            error.setMessage(getString(R.string.no_internet_coupons));

        }

        if (show) {

            swipe.setRefreshing(false);

            emptyMessage.setVisibility(View.VISIBLE);
            emptyMessage.setText(error.getMessage());

        } else {
            // Hiding is left to the base class, which receives the error with its possibly
            // reworded message.
            super.showEmpty(false, error);
        }

    }

    @Override
    public void reload() {

        // The offline branch casts the host to MainActivity, so any other host activity throws
        // ClassCastException here.
        if (isOnline()) {
            super.reload();
        } else {
            ((MainActivity) getActivity()).showHistory();
        }

    }


    public void showNews() {
        ((MainActivity) getActivity()).showNews();
    }

    /**
     * Passed to the adapter, so a tap on its news control switches the host activity to the news
     * section.
     */
    private View.OnClickListener showNewsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showNews();
        }
    };

    @Override
    protected void onSearch(CharSequence query) {
        // An empty query adds the stored banners to the shown list. Any other text clears the
        // shown list, so banners drop out while a search is active.
        if (query.toString().isEmpty()) {
            showableBanners.addAll(banners);
        } else {
            showableBanners.clear();
        }

    }

    /**
     * News items in this list open in NewActivity, carried as an extra under Constants.NEW.
     */
    private OnItemClickListener<New> onNewClick = new OnItemClickListener<New>() {
        @Override
        public void onClick(New item) {
            Intent intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra(Constants.NEW, item);
            startActivity(intent);

        }
    };

}
