/*
 * Screen listing a coupon's branches, switchable between a list fragment and a map fragment.
 * onCreate reads the coupon from the Intent, creates both fragments, requests branches through
 * ManagerData and logs a section visit. A non-empty response attaches both fragments and shows the
 * list; an empty one shows a message instead. Tapping a branch in the list switches to the map and
 * selects it there. Errors go to ErrorHandler with a handler whose dialog leaves the screen.
 */
package com.eldebex.custom.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.fragment.BranchesList;
import com.eldebex.custom.fragment.BranchesMap;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.Branch;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;

public class BranchesActivity
        extends BaseActivity
        implements BranchesList.OnBranchClickListener {

    /**
     * Created empty in the constructor and only appended to, so each response adds to what is
     * already there.
     */
    private ArrayList<Branch> branches;
    private Coupon coupon;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_container)
    View container;

    @BindView(R.id.header)
    View header;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.show_map)
    TextView showMap;

    @BindView(R.id.show_list)
    TextView showList;

    @BindView(R.id.error_message)
    TextView message;

    private BranchesList fragmentList;
    private BranchesMap fragmentMap;

    public BranchesActivity() {
        this.branches = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Callers must put a Coupon under Constants.COUPON; onCreate and getBranches call getName
        // and getId on it without a null check.
        this.coupon =
                this.getIntent().getParcelableExtra(Constants.COUPON);

        // Created before any data arrives, so onClick and onRequestPermissionsResult get non-null
        // fragments. They are attached only after a non-empty response.
        this.fragmentList = new BranchesList();
        this.fragmentMap = new BranchesMap();

        // Goes through BaseActivity.setContentView, which binds the toolbar and the other fields
        // used right after.
        this.setContentView(R.layout.activity_container_branches);

        this.toolbar.setTitle("");
        this.setSupportActionBar(this.toolbar);
        // Non-null here because the toolbar was just installed as the support action bar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.getBranches();
        this.sendHit(Constants.CATEGORY_VISIT_SECTION,
                Constants.ACTION_VISIT_BRANCHES,
                this.coupon.getName()
        );
    }

    private void getBranches() {
        // The result is delivered to branchesResponse; the request is keyed by the coupon id.
        ManagerData.with(this).getCouponBranches(
                this.branchesResponse,
                this.coupon.getId()
        );
    }

    /**
     * Both fragments share the same argument Bundle and sit in one container, in place of those a
     * re-created screen restores; the map is added last and is on top until showList hides it.
     * The answer may come after the app went to the background.
     */
    private void initFragments() {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(Constants.BRANCHES, this.branches);

        this.fragmentList.setArguments(arguments);
        this.fragmentMap.setArguments(arguments);

        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, this.fragmentList)
                .add(R.id.fragment_container, this.fragmentMap)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.show_list)
    public void showList() {
        if (this.fragmentList == null) {
            return;
        }

        // Only the button for the other view stays visible, so while the list is shown, show_map
        // is offered.
        this.showList.setVisibility(View.GONE);
        this.showMap.setVisibility(View.VISIBLE);
        this.getSupportFragmentManager().beginTransaction()
                .show(this.fragmentList)
                .hide(this.fragmentMap)
                .commitAllowingStateLoss();
    }

    @OnClick(R.id.show_map)
    public void showMap() {
        if (this.fragmentMap == null) {
            return;
        }

        // Mirror of showList: the list button appears and the map fragment is brought forward.
        this.showList.setVisibility(View.VISIBLE);
        this.showMap.setVisibility(View.GONE);
        this.getSupportFragmentManager().beginTransaction()
                .show(this.fragmentMap)
                .hide(this.fragmentList)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the map fragment, which exists from onCreate onward.
        this.fragmentMap.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private ResponseHandler<List<Branch>> branchesResponse = new ResponseHandler<List<Branch>>() {
        @Override
        public void onSuccess(List<Branch> data) {
            // Data is appended before the empty check. An empty list from the server therefore
            // ends in the message, with no fragments added.
            branches.addAll(data);

            loading.setVisibility(View.GONE);

            if (branches.isEmpty()) {
                showEmptyMessage();
                return;
            }

            // initFragments leaves the map on top, and showList then hides it so the list is
            // visible first.
            initFragments();
            showList();
        }

        @Override
        public void onError(WSError error) {
            ErrorHandler.handle(BranchesActivity.this, error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    ActivityHelper.showDialog(BranchesActivity.this,
                            error.getMessage(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the error dialog leaves the screen, since there are
                                    // no branches to show.
                                    BranchesActivity.this.onBackPressed();
                                }
                            }
                    );
                }
            });
        }
    };

    /**
     * List fragment callback: the map is shown before the branch is selected, so the selection
     * happens in the visible view.
     */
    @Override
    public void onClick(Branch branch) {
        this.showMap();
        this.fragmentMap.selectBranch(branch);
    }

    private void showEmptyMessage() {
        // Hides the fragment container and the list/map header so only the no-branches message
        // remains.
        this.container.setVisibility(View.GONE);
        this.header.setVisibility(View.GONE);

        this.message.setVisibility(View.VISIBLE);
        this.message.setText(R.string.no_branches);
    }
}
