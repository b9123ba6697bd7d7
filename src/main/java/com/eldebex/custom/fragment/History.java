/*
 * Shows the user's past orders as a searchable list, and tapping a row opens that order in
 * OrderActivity. The list comes from ManagerData's order history. It is fetched only while the
 * fragment holds no list yet. Pull-to-refresh is switched off. Opening the section sends a visit
 * hit.
 */
package com.eldebex.custom.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.OrderActivity;
import com.eldebex.custom.adapters.HistoryAdapter;
import com.eldebex.custom.adapters.OnItemClickListener;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Order;

import java.util.List;

public class History extends SearchableListFragment<Order> {

    /**
     * Each row click passes the whole Order as an extra under Constants.ORDER, so Order has to be
     * a type that Intent extras can carry.
     */
    private OnItemClickListener<Order> onOrderClick = new OnItemClickListener<Order>() {
        @Override
        public void onClick(Order order) {
            Intent intent = new Intent(getActivity(), OrderActivity.class);
            intent.putExtra(Constants.ORDER, order);
            startActivity(intent);

        }
    };


    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter receives showableObjects itself, which is the list the base class fills,
        // along with the row click listener and the ad unit.
        return new HistoryAdapter(showableObjects, onOrderClick, adUnit);
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh stays disabled, and unlike the coupons list no refresh listener is set.
        swipe.setEnabled(false);
    }


    @Override
    protected void loadData(ResponseHandler<List<Order>> responseHandler) {
        ManagerData.with(getActivity()).getOrdersHistory(responseHandler);

    }


    @Override
    protected boolean loadCriteria() {
        // True only while allObjects is still null. After the first fetch this criterion no longer
        // asks for a load, even when online.
        return allObjects == null;
    }


    @Override
    protected String getEmptyMessage() {
        return getString(R.string.no_orders_to_show);
    }


    @Override
    public void onStart() {
        super.onStart();

        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_HISTORY, "");

    }



    /**
     * Asks for confirmation first. Choosing yes wipes the stored history through ManagerData and
     * then runs attemptObjectsLoad again. Choosing no, or cancelling, leaves everything as it is.
     */
    private void attemptHistoryClear() {

        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.confirm_history_clear)
                .setTitle(R.string.app_name)
                .setCancelable(true)
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ManagerData.with(getContext()).clearHistory();
                        attemptObjectsLoad();
                    }
                })
                .show();

    }
}
