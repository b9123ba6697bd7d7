/*
 * Connects the fragment's fields to views in the inflated layout and routes view events to its
 * methods. Text changes call searchTextChanged, and clicks on the clear button, the empty message
 * and the scan button call clearSearch, reload and openQRScanner. The constructor does the
 * lookups, and ButterKnife's Utils throws when an id is missing or the view has a different type.
 * unbind reverses this once, nulling the fields and removing the listeners it added. The listened
 * views are also kept here, so unbind can still detach them after the fragment's fields are
 * cleared.
 */
package com.eldebex.custom.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class SearchableListFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, so a second unbind sees null and throws.
     */
    private SearchableListFragment target;

    private View searchTextView;
    private TextWatcher searchTextWatcher;
    private View searchClearView;
    private View emptyMessageView;
    private View scanQrView;

    /**
     * target is a final parameter so the anonymous listeners below can capture it.
     */
    public SearchableListFragment_ViewBinding(final SearchableListFragment target, View source) {
        this.target = target;

        View view;
        target.swipe = Utils.findRequiredViewAsType(source, R.id.coupons_swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.coupons_list, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'searchTextChanged'");
        target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", EditText.class);
        searchTextView = view;
        // Only onTextChanged forwards anything. It passes the whole new text, so searchTextChanged
        // sees the full field rather than the changed range.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable p1) {
            }

            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                target.searchTextChanged(p1);
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'clearSearch'");
        target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", TextView.class);
        searchClearView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clearSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.empty_message, "field 'emptyMessage' and method 'reload'");
        target.emptyMessage = Utils.castView(view, R.id.empty_message, "field 'emptyMessage'", TextView.class);
        emptyMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.reload();
            }
        });
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", TextView.class);
        // scanQRButton is a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.button_scan_qr, "field 'scanQRButton' and method 'openQRScanner'");
        target.scanQRButton = view;
        scanQrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.openQRScanner();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and then nulls it before clearing anything, so a repeated call fails at the
        // check instead of clearing twice.
        SearchableListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe = null;
        target.recycler = null;
        target.searchText = null;
        target.searchClear = null;
        target.emptyMessage = null;
        target.searchIcon = null;
        target.scanQRButton = null;

        ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchTextView = null;
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        emptyMessageView.setOnClickListener(null);
        emptyMessageView = null;
        scanQrView.setOnClickListener(null);
        scanQrView = null;

    }
}
