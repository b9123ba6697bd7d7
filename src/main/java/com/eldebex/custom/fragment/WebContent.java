/*
 * Shows a web page named by the fragment's arguments in a WebView and, after each page finishes,
 * runs a script taken from the same arguments. On resume it loads the URL when ManagerData reports
 * a connection; otherwise it hides the web views and shows a no-internet message. The WebView
 * client drives the other views. A page start shows both progress bars and hides the page,
 * progress updates the bar, and a finish reveals the page and runs the script. An error on the
 * main frame replaces the page with a blank one.
 */
package com.eldebex.custom.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.orhanobut.logger.Logger;

public class WebContent extends BaseFragment {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar webProgress;
    @BindView(R.id.loading)
    ProgressBar webLoading;
    @BindView(R.id.error_message)
    TextView errorMessage;

    private String url;
    private String javascript;
    /**
     * Set while the page that configureWebView or onWebError loads has not finished; its finish
     * clears the history left from earlier loads, so back leaves a failed page.
     */
    private boolean clearHistoryOnFinish;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webcontent, null);
        ButterKnife.bind(this, view);

        // Read once when the view is created. Subclasses can override getURL and getJavascript
        // instead of passing arguments.
        url = getURL();
        javascript = getJavascript();

        return view;
    }

    private String getStringFromArgs(String key) {
        Bundle args = getArguments();
        // Without arguments both values become empty. With arguments, a missing key gives null
        // from Bundle.getString.
        if (args == null)
            return "";
        return args.getString(key);
    }

    protected String getURL() {
        return getStringFromArgs(Constants.URL);
    }

    protected String getJavascript() {
        return getStringFromArgs(Constants.SCRIPT);
    }

    //Life Cycle

    @Override
    public void onStart() {
        super.onStart();

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_IFRAME, url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back with a connection reloads the URL from the start
        // and drops any pages opened inside the view.
        if (ManagerData.with(getActivity()).checkInternetConnection())
            configureWebView();
        else {
            webProgress.setVisibility(View.INVISIBLE);
            webLoading.setVisibility(View.INVISIBLE);
            webView.setVisibility(View.INVISIBLE);
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setText(getString(R.string.no_internet));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the WebView has history to go back through. Otherwise false
        // lets the caller handle it.
        boolean wentBack = webView.canGoBack();
        if (wentBack)
            webView.goBack();
        return wentBack;
    }

    //Web

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the script that onWebFinish runs through a javascript: URL.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // load online by default

        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Clearing here and flagging the coming finish removes pages left from an earlier visit to
        // this fragment.
        webView.clearHistory();
        clearHistoryOnFinish = true;
        webView.loadUrl(url);
    }

    //Callbacks

    private void onWebStart() {
        webProgress.setVisibility(View.VISIBLE);
        webLoading.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);
        Logger.d("Web loading");
    }

    private void onWebProgress(int newProgress) {
        webProgress.setProgress(newProgress);
        Logger.d("Web loading: " + newProgress);
    }

    private void onWebFinish() {
        webView.setVisibility(View.VISIBLE);
        webProgress.setVisibility(View.GONE);
        webLoading.setVisibility(View.GONE);
        // Runs after every finished page, including pages opened inside the view and the blank
        // page shown after an error.
        webView.loadUrl("javascript:" + javascript);
        // Only the first page of a load starts a new history, so pages opened from it can go back.
        if (clearHistoryOnFinish)
            webView.clearHistory();
        clearHistoryOnFinish = false;
        Logger.d("Web loaded");
    }

    private void onWebError() {
        clearHistoryOnFinish = true;
        // Loading about:blank fires onPageStarted and onPageFinished, so the progress views and
        // the script behave as for any other page.
        webView.loadUrl("about:blank");
    }

    //Web Client

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onWebStart();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onWebFinish();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A failed image or script leaves the page as it is.
            if (request.isForMainFrame())
                onWebError();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

    };

    //Chrome Client

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            onWebProgress(newProgress);
        }

    };
}
