package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class WebContentTest extends AppTest {

    @Test
    public void urlItemLoadsAddressThenRunsItsScript() {
        MainActivity main = start(MainActivity.class);
        choose(main, "Ayuda");
        WebView web = section(main).getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://example.org/ayuda", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(web, "https://example.org/ayuda");
        assertEquals("javascript:document.body.style.margin='0';", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void legalsLoadsTermsOnlineAndShowsMessageOffline() {
        MainActivity main = start(MainActivity.class);
        choose(main, "Legales");
        assertEquals(Legals.class, section(main).getClass());
        WebView web = section(main).getView().findViewById(R.id.webview);
        assertEquals("https://showcase.coupons.example/tyc", shadowOf(web).getLastLoadedUrl());
        goOffline();
        main = start(MainActivity.class);
        choose(main, "Legales");
        View view = section(main).getView();
        TextView message = view.findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app.getString(R.string.no_internet), message.getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.webview).getVisibility());
        assertNull(shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
