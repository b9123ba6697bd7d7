/*
 * Builds the inner contents of a map marker's info window from a branch list, using the marker
 * title as the index into that list. Returning null from getInfoWindow keeps the map's default
 * frame, while getInfoContents supplies a newly inflated view whose fields are bound by
 * ButterKnife on each call.
 */
package com.eldebex.custom.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldebex.custom.R;
import com.eldebex.custom.models.Branch;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class BranchInfoWindow implements GoogleMap.InfoWindowAdapter {
    @BindView(R.id.branch_name)
    TextView name;
    @BindView(R.id.branch_address)
    TextView address;
    @BindView(R.id.branch_phone)
    TextView phone;

    private Context context;
    private List<Branch> branches;

    public BranchInfoWindow(Context context, List<Branch> branches){
        this.context = context;
        this.branches = branches;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.info_window,null);
        // The shared view fields are reassigned to this new view on every call, so they only refer
        // to the most recent window.
        ButterKnife.bind(this, view);

        // The marker title holds the index of the branch in the list
        Branch branch = branches.get(Integer.parseInt(marker.getTitle()));

        // Reached only if the title parsed to an index within the list; otherwise parseInt or get
        // has already thrown.
        name.setText(branch.getName());
        address.setText(branch.getAddress());
        phone.setText(branch.getNumberPhone());

        return view;
    }
}
