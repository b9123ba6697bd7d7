/*
 * Links News's view fields to views in its inflated layout and sends clicks on the error message
 * to News.reload. unbind undoes all of this. The required lookups throw, naming the field, when a
 * view is missing from the layout.
 */
package com.eldebex.custom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class News_ViewBinding implements Unbinder {
    private News target;

    /**
     * Kept only so that unbind can remove the click listener from the error view.
     */
    private View view2131362040;

    public News_ViewBinding(final News target, View source) {
        this.target = target;

        View view;
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // One lookup serves both the error field and the reload click, so the same view is cast to
        // TextView and then given the listener.
        view = Utils.findRequiredView(source, R.id.error_message, "field 'error' and method 'reload'");
        target.error = Utils.castView(view, R.id.error_message, "field 'error'", TextView.class);
        view2131362040 = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
    }

    @Override
    public void unbind() {
        News target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.list = null;
        target.error = null;

        view2131362040.setOnClickListener(null);
        view2131362040 = null;
    }
}
