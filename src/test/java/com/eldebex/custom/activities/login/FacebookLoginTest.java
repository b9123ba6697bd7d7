/*
 * Checks both Facebook sign-in paths without the real service. signInAnswers reads a private
 * callback field by reflection and reports a successful login through it, as the Facebook SDK
 * would. On the chooser path, nothing may open until that answer arrives; then the main screen
 * opens and the chooser finishes. On the FacebookLogin screen path, the screen cancels at once and
 * later sets an OK result carrying the app's own token, which ManagerData exchanges for the user.
 */
package com.eldebex.custom.activities.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.junit.Test;

import java.lang.reflect.Field;

public class FacebookLoginTest extends LoginTest {

    /**
     * Answers the sign-in the app asked for with Ana's Facebook token, as the service would.
     */
    @SuppressWarnings("unchecked")
    private static void signInAnswers(Object asker) throws Exception {
        // getDeclaredField searches only the object's own runtime class, so the object passed must
        // itself declare a field named callback; otherwise NoSuchFieldException fails the test.
        Field callback = asker.getClass().getDeclaredField("callback");
        callback.setAccessible(true);
        ((FacebookCallback<LoginResult>) callback.get(asker)).onSuccess(new LoginResult(new AccessToken("fb-token-ana")));
    }

    @Test
    public void chooserSignsInWithFacebook() throws Exception {
        ChooseLoginMethod chooser = start(ChooseLoginMethod.class);
        click(chooser, R.id.button_facebook);
        idle(50);
        // Before the answer arrives, no screen has been started and the chooser stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(chooser.isFinishing());
        // The answer goes through the callback held by the Facebook button, so it reaches the
        // chooser the way a real login would.
        signInAnswers(chooser.findViewById(R.id.button_choose_facebook));
        assertEquals("ana@example.com", mainScreenAndUser().getMail());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void facebookScreenReturnsAppToken() throws Exception {
        FacebookLogin screen = start(FacebookLogin.class);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // the service answering after the cancel stands for a later sign-in on the same screen
        signInAnswers(LoginManager.getInstance());
        waitFor(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        // The result intent carries the app token under this extra key; after logging in with it,
        // me() asks the server for the user behind it.
        ManagerData.with(app).login(shadowOf(screen).getResultIntent().getStringExtra("com.eldebex.custom.login_token"));
        assertEquals("ana@example.com", me().getMail());
    }
}
