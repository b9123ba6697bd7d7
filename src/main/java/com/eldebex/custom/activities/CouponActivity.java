/*
 * Shows one coupon's details and lets the user obtain a code for it or browse its branches. The
 * coupon can arrive whole as a parcelable extra. When the activity is opened from a notification
 * or a VIEW deep link, only its id is known, so it is fetched through ManagerData behind a
 * progress dialog, and getCouponResponse then stores it and calls initViews. initViews and both
 * click handlers read coupon, so they can run only after it is set. Obtaining a code sends a
 * request; on success the returned order opens OrderActivity and this screen closes.
 */
package com.eldebex.custom.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Compat;
import com.eldebex.custom.Constants;
import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.models.WSError;
import com.eldebex.custom.views.MicrotagView;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.coupon_image)
    ImageView image;
    @BindView(R.id.coupon_logo)
    ImageView logo;
    @BindView(R.id.coupon_microtag)
    MicrotagView microtag;
    @BindView(R.id.coupon_title)
    TextView title;
    @BindView(R.id.coupon_description)
    TextView description;
    @BindView(R.id.coupon_legals)
    TextView legals;
    @BindView(R.id.coupon_container)
    View container;
    @BindView(R.id.obtain_code)
    TextView obtainCodeButton;
    @BindView(R.id.show_branches)
    TextView showBranchesButton;
    @BindView(R.id.coupon_avaiable_at)
    TextView avaiableAt;
    @BindView(R.id.mContTag)
    View mContTag;

    /**
     * Set from the intent extra or by getCouponResponse and null until then; initViews,
     * obtainCodeClick and showBranches all dereference it.
     */
    private Coupon coupon;
    /**
     * Read once in onCreate; it decides whether back opens the main activity instead of returning
     * to the previous screen.
     */
    private boolean fromNotification;
    /**
     * Replaced on each showLoading call; both response handlers dismiss it, so it must be shown
     * before their requests start.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_coupon);

        fromNotification = getIntent().getBooleanExtra(Constants.FROM_NOTIFICATION, false);

        // A VIEW action marks a deep link, whose URI carries the coupon id as its last path
        // segment.
        boolean isDeepLink = Intent.ACTION_VIEW.equals(getIntent().getAction());

        if (fromNotification || isDeepLink) {
            showLoading(R.string.loading);
            String couponId;
            if (fromNotification) {
                couponId = getIntent().getStringExtra(Constants.OBJECT_ID);
            } else {
                Uri data = getIntent().getData();
                if (data != null && data.getPath() != null) {
                    String path = data.getPath();
                    // Keeps the text after the last slash: a path of /coupon/42 gives "42", and a
                    // path ending in a slash gives an empty string.
                    couponId = path.substring(path.lastIndexOf('/') + 1);
                } else {
                    couponId = "";
                }

            }
            int intCouponId;
            try {
                // An empty or non-numeric id fails here and falls back to -1, which is still sent
                // in the request below, so the server's reply and onError decide the outcome.
                intCouponId = Integer.parseInt(couponId);
            } catch (Exception ignored) {
                Logger.e("Coupon id is not valid: " + couponId);
                intCouponId = -1;
            }
            // The screen stays hidden behind the progress dialog until getCouponResponse fills
            // coupon and calls initViews.
            ManagerData.with(this).getCoupon(getCouponResponse, intCouponId);

        } else {
            // No network call on this path, so no progress dialog is shown.
            coupon = getIntent().getParcelableExtra(Constants.COUPON);
            initViews();
        }


    }

    /**
     * Fills the views from coupon, which must be non-null. The container is made visible only
     * here, so a fetched coupon shows nothing until this runs.
     */
    private void initViews() {
        container.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        image.setClipToOutline(true);
        ImageLoader.loadImage(coupon.getPhotoMain(), image);
        ImageLoader.load(coupon.getPhotoSecondary(), logo);

        // Without a micro tag the whole tag container is hidden instead of showing an empty tag.
        if (coupon.getMicroTag() == null)
            mContTag.setVisibility(View.GONE);
        else {
            mContTag.setVisibility(View.VISIBLE);
            microtag.setMicroTag(coupon.getMicroTag(),this);
        }

        title.setText(coupon.getName().trim());
        // Description and legal text are rendered as HTML through Compat.
        description.setText(Compat.fromHtml(coupon.getDescription()));
        legals.setText(Compat.fromHtml(coupon.getLegal()));

        // Records a visit hit named after the coupon each time the views are filled.
        sendHit(Constants.CATEGORY_VISIT, Constants.ACTION_VISIT_COUPON, coupon.getName());

        coupon.getDisplayInfo().getActionText();
        // The branches button shows unless the display info asks to hide branches.
        showBranchesButton.setVisibility(!coupon.getDisplayInfo().isHideBranches() ? View.VISIBLE : View.GONE);

        // A disabled coupon gets greyed styling and a line saying when it becomes available. The
        // obtain button stays clickable, but obtainCodeClick answers it with a dialog.
        if (coupon.isDisabled()) {
            microtag.setBackgroundResource(R.drawable.microtag_coupon_disabled);
            obtainCodeButton.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D));
            // The two strings fill the date and time placeholders of avaiable_at; the cast passes
            // them as varargs, not as one argument.
            avaiableAt.setText(getString(R.string.avaiable_at, (Object[]) getDateStrings(coupon.getAvaiableAt())));
            avaiableAt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits a server datetime into a locale date string in slot 0 and a locale time string in
     * slot 1. If parsing fails, both slots stay null and the stack trace is printed.
     */
    private String[] getDateStrings(String date) {
        String[] strings = new String[2];

        SimpleDateFormat formatter = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        Date avaiableAt;
        try {
            avaiableAt = formatter.parse(date);
            strings[0] = SimpleDateFormat.getDateInstance().format(avaiableAt);
            strings[1] = SimpleDateFormat.getTimeInstance().format(avaiableAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here. It goes through onBackPressed so the
        // notification case still applies.
        if (android.R.id.home != item.getItemId())
            return super.onOptionsItemSelected(item);
        onBackPressed();
        return true;
    }

    /**
     * Handles the coupon fetched in onCreate; the views are filled before the dialog is dismissed.
     */
    private ResponseHandler<Coupon> getCouponResponse = new ResponseHandler<Coupon>() {
        @Override public void onSuccess(Coupon response) {
            coupon = response;
            initViews();
            loading.dismiss();
        }

        @Override public void onError(WSError error) {
            loading.dismiss();
            // Errors that ErrorHandler leaves to this handler show a dialog whose button closes
            // the activity, since there is no coupon to display.
            ErrorHandler.handle(CouponActivity.this, error, new ErrorHandler.CustomHandler() {
                @Override public void handle(WSError error) {
                    ActivityHelper.showDialog(CouponActivity.this, error.getMessage(), new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            });
        }
    };

    private void showLoading(int message) {
        loading = ProgressDialog.show(this, null, getString(message));
    }

    /**
     * A disabled coupon stops at an info dialog. Otherwise the request goes out only when the
     * device is online.
     */
    @OnClick(R.id.obtain_code)
    public void obtainCodeClick() {

        if (coupon.isDisabled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.coupon_disabled_message)
                    .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
            return;
        }
        if (isOnline()) {
            showLoading(R.string.obtaining_code);
            ManagerData.with(this).requestCoupon(coupon.getId(), obtainCodeResponse);
        } else {
            ActivityHelper.showDialog(this, R.string.we_need_internet);
        }
    }

    /**
     * On success the order goes to OrderActivity and this activity finishes. A null order only
     * shows a not-obtained dialog and leaves the screen open.
     */
    private ResponseHandler<Order> obtainCodeResponse = new ResponseHandler<Order>() {
        @Override public void onSuccess(Order response) {
            loading.dismiss();
            if (response != null) {
                sendHit(Constants.CATEGORY_OBTAIN, Constants.ACTION_VISIT_COUPON, response.getCoupon().getName());
                Intent orderIntent = new Intent(CouponActivity.this, OrderActivity.class);
                orderIntent.putExtra(Constants.ORDER, response);
                orderIntent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                startActivity(orderIntent);
                finish();
            } else {
                ActivityHelper.showDialog(CouponActivity.this, R.string.coupon_not_obtained);
            }
        }

        @Override public void onError(WSError error) {
            loading.dismiss();
            // Unlike the fetch handler, an error here keeps the activity open so the user can try
            // again.
            ErrorHandler.handle(CouponActivity.this, error, new ErrorHandler.CustomHandler() {
                @Override public void handle(WSError error) {
                    ActivityHelper.showDialog(CouponActivity.this, error.getMessage());
                }
            });

        }
    };

    /**
     * Passes the whole coupon to BranchesActivity; when offline, only a dialog appears.
     */
    @OnClick(R.id.show_branches)
    public void showBranches() {
        if (isOnline()) {
            Intent branchesIntent = new Intent(this, BranchesActivity.class);
            branchesIntent.putExtra(Constants.COUPON, coupon);
            startActivity(branchesIntent);
        } else {
            ActivityHelper.showDialog(this, R.string.we_need_internet);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, back starts the app's main activity class through
        // startActivityNoHistory instead of returning to the previous screen.
        if (fromNotification) {
            ActivityHelper.startActivityNoHistory(this, EldebexApp.instance.getMainActivityClass());
        } else {
            super.onBackPressed();
        }
    }

}
