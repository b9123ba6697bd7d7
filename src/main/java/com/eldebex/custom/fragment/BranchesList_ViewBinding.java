/*
 * Binds the two view fields of BranchesList by id when its view is created and clears them again
 * on unbind.
 */
package com.eldebex.custom.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BranchesList_ViewBinding implements Unbinder {
  private BranchesList target;

  public BranchesList_ViewBinding(BranchesList target, View source) {
    this.target = target;

    // Throws if no view has this id or it is of another type, naming the field in the message.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.branchesList = Utils.findRequiredViewAsType(source, R.id.list, "field 'branchesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BranchesList target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.branchesList = null;
  }
}
