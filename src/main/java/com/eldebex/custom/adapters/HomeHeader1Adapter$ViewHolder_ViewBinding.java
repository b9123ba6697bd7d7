/*
 * Binds the single mPhoto image view of a HomeHeader1Adapter.ViewHolder and nulls it on unbind. A
 * missing mPhoto id, or one that is not an ImageView, makes the constructor fail, and a repeated
 * unbind throws because the target is cleared first.
 */
package com.eldebex.custom.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class HomeHeader1Adapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHeader1Adapter.ViewHolder target;

  public HomeHeader1Adapter$ViewHolder_ViewBinding(HomeHeader1Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.mPhoto, "field 'mPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeHeader1Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
  }
}
