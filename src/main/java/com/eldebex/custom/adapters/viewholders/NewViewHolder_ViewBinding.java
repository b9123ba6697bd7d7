/*
 * Assigns NewViewHolder's title, content and image fields from the row layout by id, and unbind
 * clears them; a second unbind throws IllegalStateException because target is already null.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class NewViewHolder_ViewBinding implements Unbinder {
  private NewViewHolder target;

  public NewViewHolder_ViewBinding(NewViewHolder target, View source) {
    this.target = target;

    // An absent id or wrong view type raises an exception naming the field when the holder is
    // created.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_new_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.item_new_content, "field 'content'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_new_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.image = null;
  }
}
