/*
 * Opens one coupon's screen from an id in its arguments and then leaves. The first resume starts
 * the coupon activity and sets goBack, so the resume after returning from that activity presses
 * back instead.
 */
package com.eldebex.custom.fragment;

import android.content.Intent;

import com.eldebex.custom.Constants;
import com.eldebex.custom.activities.CouponActivity;

public class CouponLauncher extends BaseFragment {

    private boolean goBack = false;

    @Override
    public void onResume() {
        super.onResume();
        if (goBack) {
            getActivity().onBackPressed();
        } else {
            launchActivity();
        }
    }


    private void launchActivity() {
        // The id is stored as an int but sent as a string. A missing key gives 0.
        String id = String.valueOf(getArguments().getInt(Constants.OBJECT_ID));
        Intent i = new Intent(getActivity(), CouponActivity.class)
                .putExtra(Constants.FROM_NOTIFICATION, true)
                .putExtra(Constants.OBJECT_ID, id);
        goBack = true;
        startActivity(i);
    }
}
