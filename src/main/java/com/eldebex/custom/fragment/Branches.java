package com.eldebex.custom.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.Branch;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows branches as a list or a map. Both child fragments sit in one container and are toggled
 * with show/hide.
 */
public class Branches extends BaseFragment implements BranchesList.OnBranchClickListener {
    @BindView(R.id.show_list)
    TextView showList;
    @BindView(R.id.show_map)
    TextView showMap;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.fragment_container)
    View container;
    @BindView(R.id.error_message)
    TextView message;
    @BindView(R.id.header)
    View header;


    private ArrayList<Branch> branches = new ArrayList<>();
    private BranchesList fragmentList;
    private BranchesMap fragmentMap;

    /**
     * The response replaces branches. The list and map are only created when the result is
     * non-empty; otherwise an empty-state message replaces the container and header.
     */
    private ResponseHandler<List<Branch>> branchesResponse = new ResponseHandler<List<Branch>>() {
        @Override
        public void onSuccess(List<Branch> response) {
            branches.clear();
            branches.addAll(response);
            loading.setVisibility(View.GONE);
            if (branches.isEmpty()) {
                showEmptyMessage();
            } else {
                initFragments();
                showList();
            }
        }

        @Override
        public void onError(WSError error) {
            ErrorHandler.handle(getActivity(), error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    ActivityHelper.showDialog(getActivity(), error.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().onBackPressed();
                        }
                    });
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_container_branches, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * New child fragments are created on every start but only added once a non-empty response
     * arrives, in place of the earlier ones. Until then they exist without being attached.
     */
    @Override
    public void onStart() {
        super.onStart();
        fragmentList = new BranchesList();
        fragmentMap = new BranchesMap();

        getBranches();
        sendHit(Constants.CATEGORY_VISIT_SECTION, Constants.ACTION_VISIT_BRANCHES, "General");
    }

    private void getBranches() {
        ManagerData.with(getActivity()).getBranches(branchesResponse);
    }

    /**
     * Both children share one Bundle; the key must match the one BranchesList reads. The list
     * replaces the children of an earlier start, and the map is added after it, so it stays on top
     * until showList hides it. The answer may come after the app went to the background.
     */
    private void initFragments() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constants.BRANCHES, branches);
        fragmentList.setArguments(bundle);
        fragmentMap.setArguments(bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragmentList)
                .add(R.id.fragment_container, fragmentMap)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.show_list)
    public void showList() {
        // Guards clicks that arrive before onStart has created the fragments.
        if (fragmentList == null) {
            return;
        }
        showList.setBackgroundResource(R.drawable.branches_button_background_pressed);
        showMap.setBackgroundResource(R.drawable.branches_button_background_normal);
        getChildFragmentManager().beginTransaction().show(fragmentList).hide(fragmentMap).commitAllowingStateLoss();
    }

    @OnClick(R.id.show_map)
    public void showMap() {
        if (fragmentMap == null) {
            return;
        }
        showMap.setBackgroundResource(R.drawable.branches_button_background_pressed);
        showList.setBackgroundResource(R.drawable.branches_button_background_normal);
        getChildFragmentManager().beginTransaction().show(fragmentMap).hide(fragmentList).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // fragmentMap is assigned in onStart, so this relies on results arriving only after the
        // fragment has started.
        fragmentMap.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by BranchesList when a row is tapped. It switches to the map first, then selects the
     * tapped branch there.
     */
    @Override
    public void onClick(Branch branch) {
        showMap();
        fragmentMap.selectBranch(branch);
    }

    private void showEmptyMessage() {
        container.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
        message.setVisibility(View.VISIBLE);
        message.setText(R.string.no_branches);
    }
}
