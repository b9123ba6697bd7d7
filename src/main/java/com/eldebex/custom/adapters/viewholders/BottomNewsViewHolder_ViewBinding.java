/*
 * Connects BottomNewsViewHolder's container, its three slot lists and the show_news click to views
 * in its row, and undoes this in unbind. Each list is built in id order, so index 0 of
 * newsContainer, newsImages and newsTexts is always the first slot, and the indices loadNews uses
 * line up across all three. unbind clears target first, so a second call throws. It then drops the
 * fields and removes the click listener.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BottomNewsViewHolder_ViewBinding implements Unbinder {
  private BottomNewsViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View showNewsView;

  public BottomNewsViewHolder_ViewBinding(final BottomNewsViewHolder target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.horizontal_news_list_container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.show_news, "method 'showNews'");
    showNewsView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls showNews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNews();
      }
    });
    // Every lookup is required and throws when the id is absent, so listFilteringNull drops
    // nothing here and each list holds three entries.
    target.newsContainer = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.new_1, "field 'newsContainer'"), 
        Utils.findRequiredView(source, R.id.new_2, "field 'newsContainer'"), 
        Utils.findRequiredView(source, R.id.new_3, "field 'newsContainer'"));
    target.newsImages = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.image_new_1, "field 'newsImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_new_2, "field 'newsImages'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.image_new_3, "field 'newsImages'", ImageView.class));
    target.newsTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.text_new_1, "field 'newsTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_new_2, "field 'newsTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_new_3, "field 'newsTexts'", TextView.class));
  }

  @Override
  public void unbind() {
    BottomNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.newsContainer = null;
    target.newsImages = null;
    target.newsTexts = null;

    showNewsView.setOnClickListener(null);
    showNewsView = null;
  }
}
