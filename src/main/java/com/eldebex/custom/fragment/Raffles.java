/*
 * Shows raffles under two tabs, active and ended, from a single fetch through ManagerData. Each
 * fetch splits the result by isActive into two lists kept on the fragment, then shows the list for
 * the selected tab. Switching tabs only redraws from those lists and makes no new request. A fetch
 * starts on every resume, on a tap of the error text, and when the connection returns. An empty
 * tab or a failed fetch hides the list and shows a message instead, and tapping a raffle opens the
 * active or the ended raffle screen.
 */
package com.eldebex.custom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.EndedRaffleActivity;
import com.eldebex.custom.activities.RaffleActivity;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.adapters.RafflesAdapter;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.WSError;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Raffles extends BaseFragment {

    @BindView(R.id.raffles_tabs)
    TabLayout tabs;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.error_message)
    TextView error;

    /**
     * Both lists are rebuilt from scratch on each successful fetch, and tab switches read from
     * them without fetching.
     */
    private List<Raffle> activeRaffles = new ArrayList<>();
    private List<Raffle> endedRaffles = new ArrayList<>();

    private OnItemClickListener<Raffle> onRaffleClickListener = new OnItemClickListener<Raffle>() {
        @Override
        public void onClick(Raffle raffle) {
            // The screen is chosen per raffle from isActive, not from the tab where it was tapped.
            Intent intent = new Intent(getActivity(), raffle.isActive() ? RaffleActivity.class : EndedRaffleActivity.class);
            intent.putExtra(Constants.RAFFLE, raffle);
            startActivity(intent);

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_raffles, null);
        ButterKnife.bind(this, view);

        // Tab position decides the data: position 0 is active and selected at start, and position
        // 1 is ended. showRafflesOnTab relies on this order.
        tabs.addTab(tabs.newTab().setText(R.string.active_raffles), 0, true);
        tabs.addTab(tabs.newTab().setText(R.string.ended_raffles), 1, false);
        tabs.addOnTabSelectedListener(onTabSelectedListener);

        swipe.setEnabled(false);

        list.setHasFixedSize(true);
        // Up to 20 off-screen rows are kept ready before recycling.
        list.setItemViewCacheSize(20);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_RAFFLES, "");

    }

    @OnClick(R.id.error_message)
    public void reload() {
        error.setVisibility(View.INVISIBLE);
        attemptRafflesLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        attemptRafflesLoad();
    }

    private void attemptRafflesLoad() {

        swipe.setRefreshing(true);
        ManagerData.with(getActivity()).getRaffles(raffleResponse);

    }

    private void performRafflesLoad(List<Raffle> raffleList) {

        activeRaffles.clear();
        endedRaffles.clear();

        // For example, three raffles of which two are active give activeRaffles two items and
        // endedRaffles one.
        for (Raffle raffle : raffleList) {
            if (raffle.isActive()) {
                activeRaffles.add(raffle);
            } else {
                endedRaffles.add(raffle);
            }

        }

        swipe.setRefreshing(false);

        // Redraws the currently selected tab, so a reload while the ended tab is open stays on it.
        showRafflesOnTab(tabs.getTabAt(tabs.getSelectedTabPosition()));


    }

    private void showRafflesOnTab(TabLayout.Tab tab) {

        // Any position other than 0 counts as the ended tab.
        boolean isForActiveRaffles = tab.getPosition() == 0;

        List<Raffle> data = isForActiveRaffles ? activeRaffles : endedRaffles;

        int emptyMessageRes = isForActiveRaffles ? R.string.empty_raffles : R.string.empty_raffles_ii;

        // An empty list reuses the error display with a blank code and a message chosen per tab.
        // The previous adapter is left in place but hidden.
        if (data.isEmpty()) {
            showError(new WSError("", getString(emptyMessageRes)));
        } else {
            hideError();
            // A fresh adapter is built for each display and is told whether it shows active
            // raffles.
            list.setAdapter(new RafflesAdapter(data, onRaffleClickListener, isForActiveRaffles, adUnit));
        }
    }

    private void showError(WSError e) {
        swipe.setRefreshing(false);

        list.setVisibility(View.INVISIBLE);

        error.setText(e.getMessage());
        error.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        list.setVisibility(View.VISIBLE);
        error.setVisibility(View.INVISIBLE);
    }

    private ResponseHandler<List<Raffle>> raffleResponse = new ResponseHandler<List<Raffle>>() {
        @Override
        public void onSuccess(List<Raffle> object) {
            performRafflesLoad(object);
        }

        @Override
        public void onError(final WSError error) {
            ErrorHandler.handle(getActivity(), error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {

                    showError(error);

                }
            });
        }
    };

    /**
     * Only a change of selection redraws. Reselecting the current tab does nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showRafflesOnTab(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    @Override
    protected void onConnectionChanged() {
        // Only a change to online starts a fetch.
        if (isOnline())
            attemptRafflesLoad();
    }
}
