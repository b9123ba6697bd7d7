/*
 * Shows the branches passed in its arguments as a RecyclerView list with dividers and reports a
 * tapped branch to whichever parent fragment, or else activity, implements OnBranchClickListener.
 * The arguments must hold the list under Constants.BRANCHES before the fragment starts.
 */
package com.eldebex.custom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.adapters.BranchesAdapter;
import com.eldebex.custom.models.Branch;

import java.util.ArrayList;

public class BranchesList extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView branchesList;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    private OnBranchClickListener onBranchClickListener;

    private BranchesAdapter.OnBranchClickListener onBranchClick = new BranchesAdapter.OnBranchClickListener() {
        @Override
        public void onClick(Branch branch) {
            onBranchClickListener.onClick(branch);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_branches, null);
        ButterKnife.bind(this, view);
        // Added here, once per created view, rather than in onStart, where each restart would
        // stack another divider.
        branchesList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is built from the arguments on every start.
        @SuppressWarnings("unchecked") ArrayList<Branch> branches = getArguments().getParcelableArrayList(Constants.BRANCHES);
        // Pull-to-refresh is turned off, so the swipe gesture does nothing.
        swipe.setEnabled(false);
        branchesList.setHasFixedSize(true);
        branchesList.setItemViewCacheSize(20);
        BranchesAdapter adapter = new BranchesAdapter(branches, onBranchClick);
        branchesList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            Fragment parent = getParentFragment();
            // The parent fragment is preferred, so when nested, the hosting fragment gets clicks
            // even if the activity also implements the interface; a host without it fails here at
            // attach time rather than at the first click.
            onBranchClickListener = (OnBranchClickListener) (parent != null ? parent : getActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException("Parent activity or fragment must implement OnListItemSelectedListener");
        }
    }

    public interface OnBranchClickListener {
        void onClick(Branch branch);
    }
}
