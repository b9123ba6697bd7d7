/*
 * Binds the category screen's views to its fields and routes search input to it. The constructor
 * looks up each required view in the inflated layout. It wires the search box so every text change
 * calls searchTextChanged with the current text, and the clear button so a click calls
 * clearSearch. The two views that carry listeners are kept, along with the watcher, so unbind can
 * detach exactly those listeners. unbind may run once, and it drops every view reference held by
 * the fragment.
 */
package com.eldebex.custom.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldebex.custom.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View view7F090063;
    /**
     * Held so unbind can remove this same watcher instance, since removeTextChangedListener only
     * matches the object that was added.
     */
    private TextWatcher view7F090063TextWatcher;
    private View view7F090062;

    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        target.categoriesRecycler = Utils.findRequiredViewAsType(source, R.id.categories_recycler, "field 'categoriesRecycler'", RecyclerView.class);
        target.categoriesContainer = Utils.findRequiredViewAsType(source, R.id.categories_container, "field 'categoriesContainer'", LinearLayout.class);
        target.couponsByCategoryContainer = Utils.findRequiredViewAsType(source, R.id.coupons_by_category_container, "field 'couponsByCategoryContainer'", FrameLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.coupons_swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.coupons_list, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'searchTextChanged'");
        target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", EditText.class);
        view7F090063 = view;
        // Only onTextChanged is forwarded and the before and after callbacks stay empty, so the
        // fragment gets the text after each edit but not the edit range.
        view7F090063TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.searchTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view7F090063TextWatcher);
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'clearSearch'");
        target.searchClear = Utils.castView(view, R.id.search_clear, "field 'searchClear'", TextView.class);
        view7F090062 = view;
        // A debounced listener, so a rapid second tap is dropped rather than clearing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clearSearch();
            }
        });
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // A second call throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoriesRecycler = null;
        target.categoriesContainer = null;
        target.couponsByCategoryContainer = null;
        target.swipe = null;
        target.recycler = null;
        target.searchText = null;
        target.searchClear = null;
        target.emptyMessage = null;

        ((TextView) view7F090063).removeTextChangedListener(view7F090063TextWatcher);
        view7F090063TextWatcher = null;
        view7F090063 = null;
        view7F090062.setOnClickListener(null);
        view7F090062 = null;
    }
}
