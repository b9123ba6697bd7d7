/*
 * Checks that a coupon shortcut in the menu starts the coupon screen with the coupon's id as a
 * string extra. It also checks that when the main screen resumes afterwards, the shown section is
 * the coupons list rather than the launcher.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CouponLauncherTest extends AppTest {

    @Test
    public void shortcutOpensThatCouponAndReturnLeavesIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        choose(main.get(), "2x1 en cine");
        Intent intent = nextScreen();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("object_id"));
        CouponActivity coupon = start(CouponActivity.class, intent);
        waitFor(() -> texts(coupon).contains("2x1 en entradas de cine"));
        // Pausing and resuming the main activity stands for coming back from the coupon screen,
        // and idle(0) lets the section switch run before it is checked.
        main.pause().resume();
        idle(0);
        assertEquals(MainCoupons.class, section(main.get()).getClass());
    }
}
