/*
 * Shows the frequently asked questions in a list, loading them from the server on every resume and
 * again whenever the connection comes back. The swipe layout's spinner serves only as a loading
 * indicator, because pull-to-refresh is disabled. A successful load installs a new adapter, shows
 * the list and hides the error text. A failure goes to ErrorHandler with a callback that stops the
 * spinner and shows the message.
 */
package com.eldebex.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.adapters.FAQAdapter;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.Question;
import com.eldebex.custom.models.WSError;

import java.util.List;

public class FAQ extends BaseFragment {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.error_message)
    TextView error;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_generic, null);
        ButterKnife.bind(this, v);
        // Disabling the gesture still lets setRefreshing show the spinner during loads.
        swipe.setEnabled(false);

        list.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Lets the list skip re-measuring itself when the adapter's contents change.
        list.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows ready before they are handed to the shared recycled pool.
        list.setItemViewCacheSize(20);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the visit each time the screen starts, with an empty label.
        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_FAQ, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        attemptFaqLoad();
    }

    private void attemptFaqLoad() {
        swipe.setRefreshing(true);
        ManagerData api = ManagerData.with(getActivity());
        api.getFAQ(faqResponse);
    }

    private void performFaqLoad(List<Question> questions) {
        list.setAdapter(new FAQAdapter(questions));
        swipe.setRefreshing(false);
        list.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
    }

    /**
     * The list's visibility is left as it is, so items from an earlier successful load stay
     * visible along with the message.
     */
    private void showError(String message) {
        swipe.setRefreshing(false);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onConnectionChanged() {
        if (isOnline()) {
            attemptFaqLoad();
        }
    }

    private ResponseHandler<List<Question>> faqResponse = new ResponseHandler<List<Question>>() {
        @Override
        public void onSuccess(List<Question> questions) {
            performFaqLoad(questions);
        }

        @Override
        public void onError(WSError error) {
            ErrorHandler.handle(getActivity(), error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    showError(error.getMessage());
                }
            });
        }
    };
}
