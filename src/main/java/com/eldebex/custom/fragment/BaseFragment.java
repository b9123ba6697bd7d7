/*
 * Shared base for the app's fragments: hides the soft keyboard each time a fragment resumes, keeps
 * the online state pushed in from outside, and forwards analytics hits to the application object.
 */
package com.eldebex.custom.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.eldebex.custom.EldebexApp;

public abstract class BaseFragment extends Fragment {

    private boolean isOnline = true;
    protected String adUnit = "";

    @Override
    public void onResume() {
        super.onResume();

        // Must run while attached, since it uses the activity's content view window token.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Final so the stored state is updated before the onConnectionChanged hook runs; subclasses
     * read it through isOnline().
     */
    public final void connectionChanged(boolean online) {
        isOnline = online;
        onConnectionChanged();
    }

    protected boolean isOnline() {
        return isOnline;
    }

    protected void onConnectionChanged() {

    }

    protected void sendHit(String category, String action, String label) {
        ((EldebexApp) getActivity().getApplication()).sendHit(category, action, label);
    }

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public boolean onBackPressed() {
        return false;
    }
}
