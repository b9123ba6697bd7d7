/*
 * ButterKnife binding for BaseActivity. It finds base_link in the given root and routes its clicks
 * to moreInfoOfflineMode through a debouncing listener; unbind removes that listener. The
 * one-argument constructor searches the window's decor view.
 */
package com.eldebex.custom.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View baseLinkView;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_link, "method 'moreInfoOfflineMode'");
        baseLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreInfoOfflineMode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) {
            // A second unbind throws rather than doing nothing. target is cleared right after this
            // check, so a later call is detected.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        baseLinkView.setOnClickListener(null);
        baseLinkView = null;
    }
}
