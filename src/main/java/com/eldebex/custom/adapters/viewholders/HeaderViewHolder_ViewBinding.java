/*
 * Connects HeaderViewHolder's annotated fields to views in the header layout: the constructor
 * assigns each field from its id, and unbind nulls them so the holder stops referencing the
 * layout.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.google.android.material.tabs.TabLayout;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; the null check in unbind uses it to
   * reject a second call.
   */
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is not
    // of the requested class, so the TabLayout and CircularSeekBar types must match the layout's
    // widgets.
    target.mBannerPage = Utils.findRequiredViewAsType(source, R.id.mBannerPage, "field 'mBannerPage'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.into_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mLabelInfo = Utils.findRequiredViewAsType(source, R.id.mLabelInfo, "field 'mLabelInfo'", TextView.class);
    target.mProgressValue = Utils.findRequiredViewAsType(source, R.id.mProgressValue, "field 'mProgressValue'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", CircularSeekBar.class);
    target.mLabelLevel = Utils.findRequiredViewAsType(source, R.id.mLabelLevel, "field 'mLabelLevel'", TextView.class);
    target.mContGift = Utils.findRequiredViewAsType(source, R.id.mContGift, "field 'mContGift'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerPage = null;
    target.tabLayout = null;
    target.mLabelInfo = null;
    target.mProgressValue = null;
    target.mProgress = null;
    target.mLabelLevel = null;
    target.mContGift = null;
  }
}
