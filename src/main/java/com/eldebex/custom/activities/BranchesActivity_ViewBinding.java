/*
 * ButterKnife binding for BranchesActivity. The base binding wires base_link first; then each
 * bound field is looked up in the source view. show_map and show_list get debouncing click
 * listeners that call showMap and showList. unbind nulls the fields and listeners, then runs the
 * base unbind.
 */
package com.eldebex.custom.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class BranchesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BranchesActivity target;

    private View showMapView;
    private View showListView;

    @UiThread
    public BranchesActivity_ViewBinding(BranchesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BranchesActivity_ViewBinding(final BranchesActivity target, View source) {
        // super runs first so base_link is bound too. Any missing required view makes the lookup
        // throw, with the quoted description in the message.
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(
                source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.container =
                Utils.findRequiredView(source, R.id.fragment_container, "field 'container'");
        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        target.loading =
                Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar
                        .class);

        View view;

        view = Utils.findRequiredView(source, R.id.show_map, "field 'showMap' and method " +
                "'showMap'");
        // A single lookup serves both the field and the click handler. castView checks the type,
        // and the same view is kept in showMapView so unbind can detach its listener.
        target.showMap =
                Utils.castView(view, R.id.show_map, "field 'showMap'", TextView.class);
        this.showMapView = view;

        // The debouncing listener ignores a click that arrives before the previous one has been
        // re-enabled, so a quick double tap runs showMap once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMap();
            }
        });

        view = Utils.findRequiredView(source, R.id.show_list, "field 'showList' and method " +
                "'showList'");

        target.showList =
                Utils.castView(view, R.id.show_list, "field 'showList'", TextView.class);
        this.showListView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showList();
            }
        });

        // The field is named message but is bound to the error_message view.
        target.message =
                Utils.findRequiredViewAsType(source, R.id.error_message, "field 'message'",
                        TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchesActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else, so a repeated unbind hits the check above and throws.
        this.target = null;

        target.toolbar = null;
        target.container = null;
        target.header = null;
        target.loading = null;
        target.showMap = null;
        target.showList = null;
        target.message = null;

        this.showMapView.setOnClickListener(null);
        this.showMapView = null;
        this.showListView.setOnClickListener(null);
        this.showListView = null;

        // The base class keeps its own target, so its unbind must still run to release the
        // base_link listener.
        super.unbind();
    }
}
