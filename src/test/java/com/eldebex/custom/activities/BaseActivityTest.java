/*
 * Robolectric test that the shared base screen's message banner stays hidden while connected,
 * appears once the network is lost, and that its link opens a dialog explaining offline mode.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;

import org.junit.Test;

public class BaseActivityTest extends AppTest {

    @Test
    public void offlineShowsBannerWhoseLinkExplains() {
        MainActivity main = start(MainActivity.class);
        View banner = main.findViewById(R.id.base_message_container);
        assertEquals(View.GONE, banner.getVisibility());
        // The banner view fetched before going offline is checked again afterwards, so that same
        // view must switch to VISIBLE.
        goOffline();
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.findViewById(R.id.base_link).performClick();
        assertEquals(app.getString(R.string.offline_mode_information), dialogMessage());
    }
}
