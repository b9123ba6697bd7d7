package com.eldebex.custom.activities.login;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eldebex.custom.EldebexApp;

/**
 * Base for the login screens. It sets up the action bar, makes the up button act as back, binds
 * views and forwards analytics hits.
 */
public class BaseLogin extends AppCompatActivity {

    /**
     * Sets the text of the action bar (always enabling the "home" button)
     *
     * @param title Text of action bar
     */
    protected void setActionBarTitle(CharSequence title) {
        // getSupportActionBar returns null when the theme has no action bar; the title is then
        // silently skipped.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null)
            return;

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    /**
     * Sets the text of the action bar (always enabling the "home" button)
     *
     * @param title Text of action bar
     */
    protected void setActionBarTitle(int title) {
        setActionBarTitle(getString(title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow behaves exactly like the back key, so each screen returns to whoever
            // started it.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * The Application must be a EldebexApp, otherwise this cast throws.
     */
    protected void sendHit(String category, String action, String label) {
        EldebexApp app = (EldebexApp) getApplication();
        app.sendHit(category, action, label);
    }
}
