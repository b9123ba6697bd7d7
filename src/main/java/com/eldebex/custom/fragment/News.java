/*
 * Shows a list of news items fetched through ManagerData, and tapping an item opens it in
 * NewActivity. A fetch starts on every resume, when the error text is tapped, and when the
 * connection comes back. While a fetch runs the swipe spinner turns, although pulling to refresh
 * is disabled. Each result replaces the adapter. An empty result or an error hides the list and
 * shows a message in its place.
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
import com.eldebex.custom.activities.NewActivity;
import com.eldebex.custom.adapters.NewsAdapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.New;
import com.eldebex.custom.models.WSError;

import java.util.List;

public class News extends BaseFragment {

    /**
     * These fields are filled by News_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * stay null until then.
     */
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.error_message)
    TextView error;


    private OnItemClickListener<New> onNewClickListener = new OnItemClickListener<New>() {
        @Override
        public void onClick(New item) {
            Intent intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra(Constants.NEW, item);
            startActivity(intent);

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_generic, null);
        // Binding has to run before the lines below, because they use swipe and list.
        ButterKnife.bind(this, view);

        swipe.setEnabled(false);

        list.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows ready before they go to the recycled pool.
        list.setItemViewCacheSize(20);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_NEWS, "");

    }

    /**
     * The error message view is bound to this method, so tapping the message hides it and fetches
     * again.
     */
    @OnClick(R.id.error_message)
    public void reload() {
        error.setVisibility(View.INVISIBLE);
        attemptNewsLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        attemptNewsLoad();
    }

    /**
     * Starts the spinner before the request. performNewsLoad or showError turns it off again.
     */
    private void attemptNewsLoad() {

        swipe.setRefreshing(true);
        ManagerData.with(getActivity()).getNews(newsResponse);

    }

    private void performNewsLoad(List<New> news) {

        // A new adapter is set on every load instead of updating the old one.
        list.setAdapter(new NewsAdapter(news, onNewClickListener, adUnit));

        swipe.setRefreshing(false);

        if (news.isEmpty()) {
            // An empty list goes through the error path with a blank code and the empty-news text.
            // For example, zero items hide the list and show that text.
            showError(new WSError("", getString(R.string.empty_news)));
        } else {
            error.setVisibility(View.INVISIBLE);
            list.setVisibility(View.VISIBLE);
        }

    }

    private void showError(WSError error) {
        swipe.setRefreshing(false);

        list.setVisibility(View.INVISIBLE);

        this.error.setText(error.getMessage());
        this.error.setVisibility(View.VISIBLE);
    }

    private ResponseHandler<List<New>> newsResponse = new ResponseHandler<List<New>>() {
        @Override
        public void onSuccess(List<New> object) {
            performNewsLoad(object);
        }

        @Override
        public void onError(final WSError error) {
            // ErrorHandler receives the error together with a custom handler that shows the
            // message in place of the list.
            ErrorHandler.handle(getActivity(), error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {

                    showError(error);

                }
            });
        }
    };


    @Override
    protected void onConnectionChanged() {
        if (isOnline())
            attemptNewsLoad();
    }

}
