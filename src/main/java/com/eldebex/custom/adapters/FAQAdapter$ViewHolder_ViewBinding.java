/*
 * Binds a FAQAdapter.ViewHolder's title and see-more text views and its ExpandableTextView answer
 * from the question row, and releases them on unbind. Missing ids or wrong view types make the
 * constructor fail, and unbind throws if the bindings are already cleared.
 */
package com.eldebex.custom.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.eldebex.custom.views.ExpandableTextView;

public class FAQAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FAQAdapter.ViewHolder target;

  public FAQAdapter$ViewHolder_ViewBinding(FAQAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_faq_title, "field 'title'", TextView.class);
    // answer is cast to the custom ExpandableTextView, so the layout must use that class for
    // item_faq_text.
    target.answer = Utils.findRequiredViewAsType(source, R.id.item_faq_text, "field 'answer'", ExpandableTextView.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.item_faq_see_more, "field 'seeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.answer = null;
    target.seeMore = null;
  }
}
