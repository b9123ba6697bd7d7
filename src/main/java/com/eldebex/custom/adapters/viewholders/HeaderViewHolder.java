/*
 * Builds the header at the top of a list: a swipeable banner pager with a tab strip holding one
 * tab per page, and a circular progress indicator whose labels come from the first valid-coupon
 * count. populateViews runs on every bind; it makes a new banner adapter, relinks the tabs to the
 * pager through a kept mediator and resets visibility, since a recycled holder keeps what an
 * earlier bind set.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.R;
import com.eldebex.custom.adapters.HomeHeader1Adapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.models.Banner;
import com.eldebex.custom.models.CountValidCoupon;
import com.eldebex.custom.models.Coupon;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class HeaderViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.mBannerPage)
    ViewPager2 mBannerPage;
    @BindView(R.id.into_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.mLabelInfo)
    TextView mLabelInfo;
    @BindView(R.id.mProgressValue)
    TextView mProgressValue;
    @BindView(R.id.mProgress)
    CircularSeekBar mProgress;
    @BindView(R.id.mLabelLevel)
    TextView mLabelLevel;
    @BindView(R.id.mContGift)
    LinearLayout mContGift;
    /**
     * Kept across binds so the previous tab-to-pager link can be detached before a new one is
     * made.
     */
    private TabLayoutMediator mediator;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void populateViews(List<Banner> banners, List<CountValidCoupon> validCoupons, List<Coupon> freeCoupons, OnItemClickListener<Coupon> listener) {
        HomeHeader1Adapter adapter = new HomeHeader1Adapter(banners);
        mBannerPage.setOffscreenPageLimit(1);
        ((RecyclerView) mBannerPage.getChildAt(0)).setClipToPadding(false);
        mBannerPage.setAdapter(adapter);

        // Tabs get no text; the mediator only creates one tab per page and links selection. The
        // mediator of an earlier bind lets go of the tabs and pager first.
        if (mediator != null) mediator.detach();
        mediator = new TabLayoutMediator(tabLayout, mBannerPage, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {

            }
        });
        mediator.attach();

        // Shown first and hidden below when there are no banners, so a holder reused after an
        // empty bind shows banners again.
        mBannerPage.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        if (banners == null || banners.isEmpty()) {
            mBannerPage.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
        // Only the first entry counts; with a null or empty list the progress views keep what an
        // earlier bind or the layout set.
        if(validCoupons != null && !validCoupons.isEmpty()){
            CountValidCoupon validCoupon = validCoupons.get(0);
            if(validCoupon.hasAGift()){
                // A gift fixes the indicator at 3 and hides the level label.
                mProgressValue.setText("3");
                mProgress.setProgress(3f);
                mLabelInfo.setText(itemView.getContext().getString(R.string.benefits_on));
                mLabelLevel.setVisibility(View.GONE);
            }else{
                int level = validCoupon.levelToShow();
                mProgressValue.setText(level+"");
                // For example level 2 shows "2", sets progress 2 and the almost-there text; levels
                // 0 and 1 get the your-progress text.
                if(level == 0 || level == 1){
                    mLabelLevel.setText(itemView.getContext().getString(R.string.your_progress));
                }else{
                    mLabelLevel.setText(itemView.getContext().getString(R.string.almost_there));
                }
                mProgress.setProgress(level);
                mLabelInfo.setText(itemView.getContext().getString(R.string.benefits_off));
                mLabelLevel.setVisibility(View.VISIBLE);
            }
        }

    }
}
