/*
 * Builds a pull-to-refresh list that loads all items once and then filters them locally as the
 * user types. Subclasses supply the adapter, the loader and the rule for reloading on resume. The
 * handler passed to loadData stores the full list in allObjects, copies it into showableObjects
 * and redraws. Each keystroke restarts a 500 ms timer, and when the timer fires SearchTask
 * refilters allObjects into showableObjects. showableObjects is cleared and refilled in place
 * rather than reassigned, so an adapter built on that list sees each change after
 * notifyDataSetChanged.
 */
package com.eldebex.custom.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldebex.custom.R;
import com.eldebex.custom.activities.qrscanner.QRScannerActivity;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class SearchableListFragment<T> extends BaseFragment {

    /**
     * Milliseconds the search waits after the last text change before filtering; passed to
     * Timer.schedule.
     */
    protected static final int SEARCH_DELAY = 500;

    @BindView(R.id.coupons_swipe)
    protected SwipeRefreshLayout swipe;
    @BindView(R.id.coupons_list)
    protected RecyclerView recycler;
    @BindView(R.id.search_text)
    protected EditText searchText;
    @BindView(R.id.search_clear)
    protected TextView searchClear;
    @BindView(R.id.empty_message)
    protected TextView emptyMessage;
    @BindView(R.id.search_icon)
    protected TextView searchIcon;
    @BindView(R.id.button_scan_qr)
    protected View scanQRButton;

    /**
     * Items currently shown, in the same order as allObjects. It stays one instance for the
     * fragment's life so an adapter holding it stays in step.
     */
    protected ArrayList<T> showableObjects = new ArrayList<>();
    /**
     * Null until the first successful load. The search task leaves showableObjects empty and
     * refreshes nothing while this is null or empty.
     */
    protected List<T> allObjects;
    /**
     * Holds the pending search. It is cancelled and replaced on each text change, so only the last
     * keystroke within SEARCH_DELAY leads to a filter.
     */
    protected Timer searchTextTimer;

    /**
     * On success the new list replaces allObjects and fully repopulates showableObjects, so any
     * filter already applied to the shown list is dropped even while search text remains. On
     * error, the custom handler given to ErrorHandler shows the error's message in the empty view
     * when it is invoked.
     */
    private ResponseHandler<List<T>> objectsResponse = new ResponseHandler<List<T>>() {
        @Override
        public void onSuccess(List<T> data) {
            allObjects = data;
            showableObjects.clear();
            showableObjects.addAll(allObjects);
            performObjectsLoad();
        }

        @Override
        public void onError(final WSError error) {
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
        // Inflates with no parent, so the container's layout parameters are not applied to the
        // root. Binding has to come before the recycler calls below because it fills these fields.
        View view = inflater.inflate(R.layout.fragment_list_searchable, null);
        ButterKnife.bind(this, view);

        recycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recycler.setAdapter(getAdapter());
        // Keeps up to 20 off-screen item views bound, so they can be reused without rebinding.
        recycler.setItemViewCacheSize(20);
        // Subclass hook that runs after the adapter is set, so it can configure bound views such
        // as swipe.
        initViews();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Moves focus to the refresh container, so the search field does not hold focus when the
        // fragment starts.
        swipe.requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the subclass allows it. When it returns false, the previous
        // list and filter stay on screen.
        if (loadCriteria())
            attemptObjectsLoad();
    }

    //Data Loading

    protected void attemptObjectsLoad() {
        // Shows the spinner and hides both the list and the empty message. They stay that way
        // until the handler answers through onSuccess or the error path.
        showLoading(true);
        loadData(objectsResponse);
    }

    /**
     * Redraws after showableObjects changed and picks the empty text. If nothing was loaded it
     * uses getEmptyMessage; if items were loaded but none match it uses the no-match string. For
     * example, 10 loaded items and the filter XYZ matching none gives the search message.
     * allObjects must be non-null here.
     */
    private void performObjectsLoad() {
        showLoading(false);
        recycler.getAdapter().notifyDataSetChanged();

        // A fresh WSError is used only to carry the message. When there are results its message
        // stays unset and the base showEmpty ignores it.
        WSError error = new WSError();

        if (showableObjects.isEmpty()) {
            error.setMessage(allObjects.isEmpty() ? getEmptyMessage() : getString(R.string.no_coupons_for_search));
        }

        showEmpty(showableObjects.isEmpty(), error);
    }

    //UI Configuration

    protected abstract boolean loadCriteria();

    protected abstract void initViews();

    /**
     * Overridable text shown when a load returns no items.
     */
    protected String getEmptyMessage() {
        return getString(R.string.no_coupons_to_show);
    }

    /**
     * Sets the spinner and the list opposite to each other and hides the empty message in both
     * cases, so showEmpty must follow to reveal it.
     */
    private void showLoading(boolean show) {
        swipe.setRefreshing(show);
        emptyMessage.setVisibility(View.INVISIBLE);
        recycler.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * With show set, the list is hidden, refreshing stops and the error's message is displayed in
     * a view that reloads when tapped. Subclasses may override this to rewrite the message before
     * calling it.
     */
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

    @OnClick(R.id.empty_message)
    public void reload() {
        // Clearing the text fires searchTextChanged, which schedules a search and hides the clear
        // button, before the new load starts.
        clearSearch();
        emptyMessage.setVisibility(View.INVISIBLE);
        attemptObjectsLoad();
    }

    @OnClick(R.id.search_clear)
    public void clearSearch() {
        searchText.setText("");

        // getActivity is dereferenced here, so this requires the fragment to be attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
    }

    @OnClick(R.id.button_scan_qr)
    public void openQRScanner() {
        Intent intent = new Intent(getActivity(), QRScannerActivity.class);
        startActivity(intent);
    }

    @OnTextChanged(R.id.search_text)
    public void searchTextChanged(CharSequence s) {
        // Subclass hook that runs at once on every change, before the delayed filter.
        onSearch(s);
        // Cancelling drops the pending task. Typing abc quickly therefore runs one search 500 ms
        // after the c, instead of three.
        if (searchTextTimer != null) {
            searchTextTimer.cancel();
            searchTextTimer.purge();
        }

        // A new Timer is needed because a cancelled Timer rejects further scheduling.
        searchTextTimer = new Timer();
        searchTextTimer.schedule(new SearchTask(), SEARCH_DELAY);

        // The clear button is visible only while the field holds text.
        if (s.toString().isEmpty()) {
            searchClear.setVisibility(View.INVISIBLE);
        } else {
            searchClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the Timer's thread along with a search still pending.
        if (searchTextTimer != null)
            searchTextTimer.cancel();
    }

    @Override
    public boolean onBackPressed() {
        // Back first clears a non-empty search and consumes the press. Only with an empty field
        // does the base class decide.
        if (searchText.getText().toString().isEmpty()) {
            return super.onBackPressed();
        }

        clearSearch();
        return true;
    }

    //Secondary Tasks

    private class SearchTask extends TimerTask {
        @Override
        public void run() {
            // This runs on the Timer's thread. The filtering, which changes the adapter's list, and
            // the view update are posted through the view to the main thread.
            searchText.post(new Runnable() {
                @Override
                public void run() {
                    showableObjects.clear();

                    // With nothing loaded yet, the list stays cleared and no redraw happens, so
                    // the screen keeps its current state until a load arrives.
                    if (allObjects != null && !allObjects.isEmpty()) {

                        // The text is read when the post runs, not when the timer fired. It is
                        // trimmed and uppercased, and items match when their uppercased toString
                        // contains it; for example, a search for pizza matches an item whose
                        // toString is 2x1 Pizza.
                        String text = searchText.getText().toString().trim().toUpperCase();

                        if (text.isEmpty()) {
                            showableObjects.addAll(allObjects);
                        } else {
                            for (T object : allObjects) {
                                if (object.toString().toUpperCase().contains(text)) {
                                    showableObjects.add(object);
                                }
                            }
                        }

                        performObjectsLoad();
                    }
                }
            });
        }
    }

    //Abstract Methods

    protected abstract RecyclerView.Adapter getAdapter();

    /**
     * Optional hook, empty by default, called on every text change.
     */
    protected void onSearch(CharSequence s) {
    }

    /**
     * The spinner from attemptObjectsLoad is cleared only when this handler is answered.
     */
    protected abstract void loadData(ResponseHandler<List<T>> handler);

}
