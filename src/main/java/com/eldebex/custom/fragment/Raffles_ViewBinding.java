/*
 * Connects Raffles's tab bar, swipe layout, list and error text to views in its layout. Clicks on
 * the error text go to Raffles.reload through a listener that ignores rapid repeat taps. unbind
 * clears every bound field and the listener, and it can be called only once.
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
import com.google.android.material.tabs.TabLayout;

public class Raffles_ViewBinding implements Unbinder {
    private Raffles target;

    /**
     * Holds the error view so that unbind can detach its click listener after the target's fields
     * are cleared.
     */
    private View view2131362040;

    public Raffles_ViewBinding(final Raffles target, View source) {
        this.target = target;

        View view;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.raffles_tabs, "field 'tabs'", TabLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // The same view backs both the error field and the reload click. Its lookup message names
        // both, so a missing view is reported against each.
        view = Utils.findRequiredView(source, R.id.error_message, "field 'error' and method 'reload'");
        target.error = Utils.castView(view, R.id.error_message, "field 'error'", TextView.class);
        view2131362040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reload();
            }
        });
    }

    @Override
    public void unbind() {
        Raffles target = this.target;
        // target is set to null right after this check, so a second call always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.swipe = null;
        target.list = null;
        target.error = null;

        view2131362040.setOnClickListener(null);
        view2131362040 = null;
    }
}
