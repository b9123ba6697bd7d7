/*
 * Binds the FAQ screen's swipe layout, list and error text to the fragment's fields by id. None of
 * these views gets a listener, so unbind only has to clear the fields.
 */
package com.eldebex.custom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class FAQ_ViewBinding implements Unbinder {
    private FAQ target;

    public FAQ_ViewBinding(FAQ target, View source) {
        this.target = target;

        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'error'", TextView.class);
    }

    @Override
    public void unbind() {
        FAQ target = this.target;
        // A second call throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.list = null;
        target.error = null;
    }
}
