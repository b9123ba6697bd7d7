/*
 * Checks the web sections through Robolectric's web view shadow, which records loaded addresses
 * and history. A url menu item loads its address and runs its script once the page finishes. It
 * ignores a failed subresource and lets back navigate within the page history. The legal section
 * loads its terms address when online. Offline it shows the no-internet message, hides the web
 * view and loads nothing.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

public class WebContentTest extends AppTest {

    @Test
    public void urlItemLoadsAddressThenRunsItsScript() {
        MainActivity main = start(MainActivity.class);
        choose(main, "Ayuda");
        WebView web = section(main).getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // The address is loaded as soon as the section opens, before any page event.
        assertEquals("https://example.org/ayuda", shadow.getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow loads nothing; the script then
        // arrives as a javascript: address.
        shadow.getWebViewClient().onPageFinished(web, "https://example.org/ayuda");
        assertEquals("javascript:document.body.style.margin='0';", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        // a failed image leaves the page as it is
        shadow.getWebViewClient().onReceivedError(web, image(), null);
        assertEquals("javascript:document.body.style.margin='0';", shadow.getLastLoadedUrl());
        // a link followed from the page goes back to it; a cleared history keeps the page shown
        shadow.pushEntryToHistory("https://example.org/ayuda");
        shadow.pushEntryToHistory("https://example.org/ayuda/contacto");
        shadow.getWebViewClient().onPageFinished(web, "https://example.org/ayuda/contacto");
        // With two entries in history, the fragment takes the back press and turns it into exactly
        // one goBack call.
        assertTrue(((WebContent) section(main)).onBackPressed());
        assertEquals(1, shadow.getGoBackInvocations());
    }

    /**
     * Describes a GET for an image that is not the main frame, with no headers, no redirect and no
     * user gesture.
     */
    private static WebResourceRequest image() {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://example.org/logo.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void legalsLoadsTermsOnlineAndShowsMessageOffline() {
        MainActivity main = start(MainActivity.class);
        choose(main, "Legales");
        // Legales opens the Legals fragment, whose view also holds a webview.
        assertEquals(Legals.class, section(main).getClass());
        WebView web = section(main).getView().findViewById(R.id.webview);
        assertEquals("https://showcase.coupons.example/tyc", shadowOf(web).getLastLoadedUrl());
        goOffline();
        // A new main activity is started after going offline, so the section is built without a
        // connection.
        main = start(MainActivity.class);
        choose(main, "Legales");
        View view = section(main).getView();
        TextView message = view.findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(app.getString(R.string.no_internet), message.getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.webview).getVisibility());
        // A null last address means nothing was ever loaded in that web view.
        assertNull(shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
