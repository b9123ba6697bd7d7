/*
 * Builds the obtained-order screen from one parcelled Order. The order's coupon supplies the
 * images, title, HTML description and legal text, while the order itself supplies the presentation
 * text, the code and the expiry. The micro tag, expiry and unique text are each hidden when
 * absent. The coupon is kept in a field because the branches button later passes it on.
 */
package com.eldebex.custom.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Compat;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ImageLoader;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.views.MicrotagView;
import com.eldebex.custom.views.QRImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Shows an obtained order: its coupon, the code as text and as a QR image, the presentation text
 * and the expiry. The order comes parcelled in the intent.
 */
public class OrderActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from the layout; onCreate reads them right after
     * setContentView, so the binding has to be in place by then.
     */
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
    @BindView(R.id.coupon_presentation)
    TextView presentation;
    @BindView(R.id.coupon_code_bar)
    QRImageView codeBar;
    @BindView(R.id.coupon_code_text)
    TextView codeText;
    @BindView(R.id.coupon_description)
    TextView description;
    @BindView(R.id.coupon_legals)
    TextView legals;
    @BindView(R.id.button_container)
    LinearLayout buttonContainer;
    @BindView(R.id.coupon_unique_text_container)
    RelativeLayout uniqueCodeContainer;
    @BindView(R.id.coupon_unique_text)
    WebView uniqueCode;
    @BindView(R.id.tvExpiresAt)
    TextView tvExpiresAt;

    /**
     * Set in onCreate and read by showBranches, which hands it whole to the branches screen as a
     * Parcelable extra.
     */
    private Coupon coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        Order order = getIntent().getParcelableExtra(Constants.ORDER);
        coupon = order.getCoupon();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setActionBarTitle("");

        // Clipping to the outline makes the main photo follow the view's background shape, such as
        // rounded corners, instead of drawing over it.
        image.setClipToOutline(true);
        ImageLoader.loadImage(coupon.getPhotoMain(), image);
        ImageLoader.load(coupon.getPhotoSecondary(), logo);

        if (coupon.getMicroTag() == null)
            microtag.setVisibility(View.GONE);
        else
            microtag.setMicroTag(coupon.getMicroTag(), this);

        title.setText(coupon.getName().trim());
        description.setText(Compat.fromHtml(coupon.getDescription()));
        legals.setText(Compat.fromHtml(coupon.getLegal()));

        presentation.setText(order.getPresentationText());
        codeText.setText(order.getCode());
        // The same code fills both the text view and the QR view, so the two always show one
        // value.
        codeBar.setText(order.getCode());

        // History orders may come without an expiry.
        if (TextUtils.isEmpty(order.getExpiresAt()))
            tvExpiresAt.setVisibility(View.GONE);
        else
            tvExpiresAt.setText(getString(R.string.order_expires_at, formatDate(order.getExpiresAt())));

        // The unique text is HTML set by the coupon's code strategy; without one the web view
        // stays hidden.
        String uniqueText = coupon.getCodeStrategyConfig().getUnique_text();
        if (TextUtils.isEmpty(uniqueText)) {
            uniqueCodeContainer.setVisibility(View.GONE);
        } else {
            uniqueCodeContainer.setVisibility(View.VISIBLE);
            // With a null base URL the page loads as about:blank, and loadDataWithBaseURL takes
            // the HTML as it is, without the encoding that loadData expects.
            uniqueCode.loadDataWithBaseURL(null, uniqueText, "text/html", "UTF-8", null);
        }

        // The branches button is hidden only when the coupon's display info asks for it.
        buttonContainer.setVisibility(!coupon.getDisplayInfo().isHideBranches() ? View.VISIBLE : View.GONE);

        sendHit(Constants.CATEGORY_VISIT, Constants.ACTION_VISIT_COUPON_OBTAINED, coupon.getName());
    }

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" timestamp as a date for the locale; anything else is shown
     * as it came.
     */
    private String formatDate(String date) {
        try {
            // The server string is parsed with the server pattern and then reformatted in the
            // locale's default date style, so the time part is dropped. SimpleDateFormat.parse
            // reads from the start of the string, so text trailing a full match is ignored.
            return SimpleDateFormat.getDateInstance().format(new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The branch list needs the network, so when offline only a dialog is shown.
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
}
