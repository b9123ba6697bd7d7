package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.activities.login.ChooseLoginMethod;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void withoutSavedLoginOpensLoginChooser() {
        start(SplashActivity.class);
        assertEquals(ChooseLoginMethod.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void savedLoginOpensMainScreen() {
        signIn();
        start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void enforcedUpdateShowsDialog() {
        signIn();
        server.setVersions(100, 100);
        start(SplashActivity.class);
        assertTrue(dialogMessage().length() > 0);
    }
}
