/*
 * Shows a fixed layout with no behavior, inflated without a parent so the container plays no part
 * in sizing its root.
 */
package com.eldebex.custom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldebex.custom.R;

public class EmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.empty_fragment, null);
    }
}
