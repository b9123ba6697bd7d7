/*
 * Lets the user walk a category tree, starting at the category whose id is in the arguments, then
 * lists and searches the coupons of a leaf category. Categories are fetched when the view is
 * created. A stack of categories records the path, and loadCurrentCategory either lists several
 * categories, drills through a single category with children, or switches to the coupon list.
 * Coupons are fetched for that category, copied into showableCoupons for the adapter, and filtered
 * by a search that runs 500 ms after the last keystroke. onBackPressed steps back from the coupon
 * list or up one level of the stack.
 */
package com.eldebex.custom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.adapters.CategoriesAdapter;
import com.eldebex.custom.adapters.CouponsAdapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class CategoryFragment extends BaseFragment {

    /**
     * Delay in ms between the last text change and the search.
     */
    protected static final int SEARCH_DELAY = 500;
    /**
     * Full coupon list from the last response; the search filters it into showableCoupons.
     */
    protected List<Coupon> allCoupons;
    @BindView(R.id.coupons_list)
    RecyclerView recycler;
    @BindView(R.id.coupons_swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search_clear)
    TextView searchClear;
    @BindView(R.id.empty_message)
    TextView emptyMessage;
    @BindView(R.id.categories_recycler)
    RecyclerView categoriesRecycler;
    @BindView(R.id.categories_container)
    LinearLayout categoriesContainer;
    @BindView(R.id.coupons_by_category_container)
    FrameLayout couponsByCategoryContainer;
    protected Timer searchTextTimer;
    /**
     * The list the coupon adapter holds; it is changed in place, so a notify is enough for the
     * adapter to see each update.
     */
    protected ArrayList<Coupon> showableCoupons = new ArrayList<>();
    private ManagerData managerData;
    /**
     * Path from the starting category to the one shown; index 0 is the starting category.
     */
    private Stack<Category> categoriesStack = new Stack<>();
    /**
     * All categories from the response, searched by id and for children.
     */
    private Categories allCategories = new Categories();
    /**
     * The list the categories adapter shows; loadCurrentCategory refills it in place.
     */
    protected Categories currentCategories = new Categories();
    /**
     * Set when a coupon list is reached with no category list shown; back handling is then left to
     * the caller, and onResume returns to the main fragment.
     */
    private boolean goBackToMenu = false;
    /**
     * Opens CouponActivity with the tapped coupon as an extra.
     */
    private OnItemClickListener<Coupon> onCouponClick = new OnItemClickListener<Coupon>() {
        @Override
        public void onClick(Coupon coupon) {
            Intent intent = new Intent(getActivity(), CouponActivity.class);
            intent.putExtra(Constants.COUPON, coupon);
            startActivity(intent);
        }
    };
    /**
     * Going deeper pushes the tapped category, so back can pop it.
     */
    protected OnItemClickListener<Category> categoryOnItemClickListener = new OnItemClickListener<Category>() {
        @Override
        public void onClick(Category category) {
            categoriesStack.push(category);
            loadCurrentCategory();
        }
    };
    private ResponseHandler<Categories> categoriesResponse = new ResponseHandler<Categories>() {
        @Override
        public void onSuccess(Categories categories) {
            // Results replace the earlier ones, since getCategories runs on every onCreateView.
            allCategories.clear();
            allCategories.addAll(categories);
            loadCurrentCategory();
        }

        @Override
        public void onError(WSError error) {
            ErrorHandler.handle(getActivity(), error);
        }
    };
    private ResponseHandler<List<Coupon>> couponsResponse = new ResponseHandler<List<Coupon>>() {
        @Override
        public void onSuccess(List<Coupon> coupons) {
            // Kept as given; showableCoupons gets a copy, so filtering leaves this list whole.
            allCoupons = coupons;
            showableCoupons.clear();
            showableCoupons.addAll(allCoupons);
            performObjectsLoad();
        }

        @Override
        public void onError(final WSError error) {
            // The custom handler shows the error text in the empty message instead of the list.
            ErrorHandler.handle(getActivity(), error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    showEmpty(true, error);
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_categories, null);
        ButterKnife.bind(this, v);
        managerData = ManagerData.with(getContext());
        managerData.getCategories(categoriesResponse, true);
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        categoriesRecycler.setAdapter(getCategoriesAdapter());
        categoriesRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Keeps up to 20 off-screen coupon rows ready to reuse without rebinding.
        recycler.setItemViewCacheSize(20);
        return v;
    }

    /**
     * Overridable. The adapter is built on currentCategories, so refilling that list and notifying
     * the adapter updates the rows.
     */
    protected RecyclerView.Adapter getCategoriesAdapter() {
        return new CategoriesAdapter(currentCategories, categoryOnItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set when the coupon list was reached without a category list; on return to this
        // fragment, the main fragment is launched instead.
        if (goBackToMenu)
            ((MainActivity) getActivity()).launchMainFragment();
    }

    @Override
    public boolean onBackPressed() {
        // From the coupon list: clear the coupons, turn back on the pull-to-refresh that
        // performObjectsLoad turned off, restore the starting category's title and reload the
        // category level.
        if (couponsByCategoryContainer.getVisibility() == View.VISIBLE) {
            // With no category list to return to, returning false leaves back handling to the
            // caller.
            if (goBackToMenu) return false;
            recycler.setAdapter(null);
            showableCoupons.clear();
            if (allCoupons != null)
                allCoupons.clear();
            swipe.setEnabled(true);
            setTitle(categoriesStack.get(0).getName());
            couponsByCategoryContainer.setVisibility(View.INVISIBLE);
            categoriesContainer.setVisibility(View.VISIBLE);
            loadCurrentCategory();
            return true;
        } else if (categoriesStack.size() > 1) {
            categoriesStack.pop();
            categoriesContainer.setVisibility(View.VISIBLE);
            couponsByCategoryContainer.setVisibility(View.INVISIBLE);
            loadCurrentCategory();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Shows the category on top of the stack, first pushing the one from the arguments when the
     * stack is empty. More than one category to show means a list. A single one with children is
     * pushed and loaded in turn, so chains of single categories are skipped. A single leaf pops
     * the stack top and opens its coupons.
     */
    private void loadCurrentCategory() {
        int categoryId;
        if (categoriesStack.isEmpty()) {
            categoryId = getArguments().getInt(Constants.OBJECT_ID);
            Category category = allCategories.getById(categoryId);
            categoriesStack.push(category);
        }
        Category mainCategory = categoriesStack.peek();
        Categories categoriesToShow = allCategories.getChildrenOrSelf(mainCategory);
        setTitle(mainCategory.getName());
        if (categoriesToShow.size() > 1) {
            currentCategories.clear();
            currentCategories.addAll(categoriesToShow);
            currentCategories.sortByPosition();
            categoriesRecycler.getAdapter().notifyDataSetChanged();
            // The title becomes the parent of the listed categories, taken from the first one
            // after sorting.
            setTitle(allCategories.getById(currentCategories.get(0).getParentId()).getName());
        } else {
            Category category = categoriesToShow.get(0);
            if (category.hasChildren()) {
                categoriesStack.push(category);
                loadCurrentCategory();
            } else {
                // The top is popped before the coupon list opens, so back reloads the level above.
                categoriesStack.pop();
                showCouponList(category);
            }
        }
    }

    private void showCouponList(Category category) {
        // The adapter holds showableCoupons before the request, so the response only needs a
        // notify.
        recycler.setAdapter(new CouponsAdapter(showableCoupons, onCouponClick, adUnit, category));
        ManagerData.with(getActivity()).getCouponsByCategory(couponsResponse, category.getId());
        // The spinner runs until performObjectsLoad or showEmpty stops it.
        swipe.setRefreshing(true);
        categoriesContainer.setVisibility(View.INVISIBLE);
        couponsByCategoryContainer.setVisibility(View.VISIBLE);
        // An empty category list means no category level was shown to go back to.
        goBackToMenu = categoriesRecycler.getAdapter().getItemCount() < 1;
        setTitle(category.getName());
    }

    /**
     * Called after a load or a search. With nothing to show, the message tells apart no coupons at
     * all (getEmptyMessage) from a search that matched none.
     */
    private void performObjectsLoad() {
        showLoading(false);
        recycler.getAdapter().notifyDataSetChanged();
        WSError error = new WSError();
        if (showableCoupons.isEmpty())
            error.setMessage(allCoupons.isEmpty() ? getEmptyMessage() : getString(R.string.no_coupons_for_search));
        showEmpty(showableCoupons.isEmpty(), error);
        // Pull-to-refresh stays off while a coupon list is shown; onBackPressed turns it back on.
        swipe.setEnabled(false);
    }

    /**
     * Overridable text for a category with no coupons.
     */
    protected String getEmptyMessage() {
        return getString(R.string.no_coupons_to_show);
    }

    private void showLoading(boolean show) {
        swipe.setRefreshing(show);
        emptyMessage.setVisibility(View.INVISIBLE);
        recycler.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    protected void showEmpty(boolean show, WSError error) {
        if (show) {
            recycler.setVisibility(View.INVISIBLE);
            swipe.setRefreshing(false);
            emptyMessage.setVisibility(View.VISIBLE);
            emptyMessage.setText(error.getMessage());
        } else {
            recycler.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.search_clear)
    public void clearSearch() {
        searchText.setText("");
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    @OnTextChanged(R.id.search_text)
    public void searchTextChanged(CharSequence s) {
        // Each change cancels the pending search and starts a new Timer, so typing "abc" quickly
        // runs a single search, 500 ms after the "c".
        if (searchTextTimer != null) {
            searchTextTimer.cancel();
            searchTextTimer.purge();
        }
        searchTextTimer = new Timer();
        searchTextTimer.schedule(new SearchTask(), SEARCH_DELAY);
        // The clear button shows only while there is text.
        if (s.toString().isEmpty())
            searchClear.setVisibility(View.INVISIBLE);
        else
            searchClear.setVisibility(View.VISIBLE);
    }

    protected void setTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the Timer's thread along with a search still pending.
        if (searchTextTimer != null)
            searchTextTimer.cancel();
    }

    /**
     * Debounced search. It keeps the coupons whose toString() contains the trimmed, upper-cased
     * text, and empty text shows all of them.
     */
    private class SearchTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer's thread, so the filtering, which changes the adapter's
            // list, and the view refresh are posted to the UI thread.
            searchText.post(new Runnable() {
                public void run() {
                    showableCoupons.clear();
                    // With nothing loaded it returns with showableCoupons empty and no refresh.
                    if (allCoupons == null || allCoupons.isEmpty()) return;
                    String searchValue = searchText.getText().toString().trim().toUpperCase();
                    if (searchValue.isEmpty()) {
                        showableCoupons.addAll(allCoupons);
                    } else {
                        for (Coupon coupon : allCoupons) {
                            if (coupon.toString().contains(searchValue)) {
                                showableCoupons.add(coupon);
                            }
                        }
                    }
                    performObjectsLoad();
                }
            });
        }
    }

}
