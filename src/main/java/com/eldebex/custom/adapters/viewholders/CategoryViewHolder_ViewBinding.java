/*
 * Looks up a CategoryViewHolder's color, icon and title views by id when constructed, and nulls
 * them in unbind, which throws if called a second time. color is fetched as a plain View, while
 * icon and title must match their declared types or the lookup throws.
 */
package com.eldebex.custom.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;
import com.eldebex.custom.views.FontAwesomeTextView;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    target.color = Utils.findRequiredView(source, R.id.category_color, "field 'color'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'icon'", FontAwesomeTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.color = null;
    target.icon = null;
    target.title = null;
  }
}
