/*
 * Base screen that places each subclass layout inside a shared frame with an offline banner. While
 * resumed it tracks connectivity, and it gives subclasses helpers for the action bar, analytics
 * and the online flag. A broadcast receiver is registered in onResume and removed in onPause. Each
 * broadcast updates isOnline, toggles the banner, then calls connectionChanged for subclasses to
 * react.
 */
package com.eldebex.custom.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldebex.custom.EldebexApp;
import com.eldebex.custom.R;
import com.eldebex.custom.helpers.ActivityHelper;
import com.orhanobut.logger.Logger;

public class BaseActivity extends AppCompatActivity {

    /**
     * Starts false and changes only when the receiver reports a connectivity broadcast.
     */
    private boolean isOnline;

    private View bottomMessageContainer;

    private BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network means no connection; a network that is still connecting
            // already counts as online.
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            internetStatusChanged(isConnected);
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        // The base layout is always installed and the requested layout is inflated into its
        // base_content frame. This is how every screen gets the offline banner.
        super.setContentView(R.layout.activity_base);

        FrameLayout layout = this.findViewById(R.id.base_content);

        this.bottomMessageContainer = this.findViewById(R.id.base_message_container);

        LayoutInflater.from(this).inflate(layoutResID, layout);

        // Binding after inflation lets ButterKnife find both base and subclass views, so
        // subclasses must call setContentView before touching bound fields.
        ButterKnife.bind(this);
    }

    protected void setActionBarTitle(CharSequence title) {
        ActionBar actionBar = this.getSupportActionBar();

        if (actionBar == null) {
            return;
        }
        // Enables the up arrow; a press on it arrives as android.R.id.home in
        // onOptionsItemSelected and becomes onBackPressed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    protected void setActionBarTitle(int title) {
        this.setActionBarTitle(getString(title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering here and unregistering in onPause keeps the pair balanced.
        // unregisterReceiver throws for a receiver that is not registered.
        this.registerReceiver(this.networkStatusReceiver, filter);

        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard left open when the screen comes back to the foreground.
        inputMethodManager.hideSoftInputFromWindow(this.findViewById(android.R.id.content)
                        .getWindowToken(),
                0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(this.networkStatusReceiver);
    }

    @OnClick(R.id.base_link)
    public void moreInfoOfflineMode() {
        ActivityHelper.showDialog(this, R.string.offline_mode_information);
    }

    protected boolean isOnline() {
        return this.isOnline;
    }

    private void internetStatusChanged(boolean isOnline) {
        this.isOnline = isOnline;
        Logger.d(isOnline);
        // Relies on setContentView having run, since that is the only place bottomMessageContainer
        // is set.
        this.bottomMessageContainer.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        this.connectionChanged();
    }

    /**
     * Hook called after every status change; it does nothing by default.
     */
    protected void connectionChanged() {
    }

    /**
     * The cast requires the application to be EldebexApp.
     */
    protected void sendHit(String category, String action, String label) {
        ((EldebexApp)this.getApplication()).sendHit(category, action, label);
    }
}
