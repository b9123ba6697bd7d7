/*
 * Fills the fragment's four view fields from the inflated layout by id and type, and clears them
 * on unbind. unbind works once; a second call throws because target was set to null. No listeners
 * are attached, so the fields are all there is to clear.
 */
package com.eldebex.custom.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class WebContent_ViewBinding implements Unbinder {
    private WebContent target;

    public WebContent_ViewBinding(WebContent target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.webProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'webProgress'", ProgressBar.class);
        target.webLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'webLoading'", ProgressBar.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        WebContent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.webProgress = null;
        target.webLoading = null;
        target.errorMessage = null;

    }
}
