/*
 * Robolectric tests of the branch screen for a coupon: a list and a map built from the same branch
 * data, a message when a coupon has none, and a camera that tracks the device location across
 * stop, start and recreation. The tests rely on AppTest helpers such as signIn, openCoupon, start,
 * waitFor and branchesMap, run against the test server's coupons 1 and 5.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BranchesActivityTest extends AppTest {

    @Test
    public void couponBranchesShowAsListAndMapAndTappedRowOnMap() {
        signIn();
        openCoupon(1).findViewById(R.id.show_branches).performClick();
        BranchesActivity screen = start(BranchesActivity.class, nextScreen());
        // The list may be absent or empty until the branch data arrives asynchronously, so the
        // wait checks for null before it counts the two rows.
        waitFor(() -> screen.findViewById(R.id.list) != null && ((RecyclerView) screen.findViewById(R.id.list)).getChildCount() == 2);
        RecyclerView list = screen.findViewById(R.id.list);
        GoogleMap map = branchesMap(screen.getSupportFragmentManager());
        assertEquals(2, map.getMarkers().size());
        // Rows are found by their text rather than by position, because the order of the two
        // branches is not fixed here; only the Norte row is tapped.
        for (int i = 0; i < 2; i++)
            if (texts(list.getChildAt(i)).contains("Sucursal Norte")) list.getChildAt(i).performClick();
        idle(0);
        // Tapping a row moves the camera to that branch, so the target latitude matches the Norte
        // branch to within 1e-6 degrees.
        assertEquals(-34.5627, map.getCameraTarget().latitude, 1e-6);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contPreview).getVisibility());
        assertTrue(texts(screen).contains("Calle Norte 450"));
    }

    @Test
    public void couponWithoutBranchesShowsNoBranchesMessage() {
        signIn();
        // Copying the coupon screen's intent keeps its extras and only retargets the class, so the
        // branch screen opens without a click on the coupon screen.
        Intent intent = new Intent(openCoupon(5).getIntent()).setClass(app, BranchesActivity.class);
        BranchesActivity screen = start(BranchesActivity.class, intent);
        waitFor(() -> texts(screen).contains(screen.getString(R.string.no_branches)));
    }

    @Test
    public void mapFollowsTheDeviceAfterReturnAndRecreatedScreenKeepsOneListAndMap() {
        // Location and permission are set before the screen is built, so its first closest-branch
        // lookup uses this position.
        placeDevice(-34.60, -58.38);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        Intent intent = new Intent(openCoupon(1).getIntent()).setClass(app, BranchesActivity.class);
        ActivityController<BranchesActivity> screen = Robolectric.buildActivity(BranchesActivity.class, intent).setup();
        waitFor(() -> screen.get().findViewById(R.id.list) != null);
        GoogleMap map = branchesMap(screen.get().getSupportFragmentManager());
        // centred on Centro, the closest; back from another app, the device is near Norte
        waitFor(() -> map.getCameraTarget().longitude == -58.3816);
        // Pausing and stopping stands in for a move to another app; the device moves while the
        // screen is stopped, so only the resume path can pick up the new position.
        screen.pause().stop();
        placeDevice(-34.56, -58.46);
        screen.start().resume();
        // The click is repeated inside the wait because the new location may not be known on the
        // first try; the longitude is compared as an exact double.
        waitFor(() -> {
            screen.get().findViewById(R.id.button_search_closest).performClick();
            return map.getCameraTarget().longitude == -58.4563;
        });

        // After recreation the screen must not duplicate its content: two fragments and two
        // adapter items mean the list and the map were each added once.
        screen.recreate();
        BranchesActivity recreated = screen.get();
        waitFor(() -> recreated.findViewById(R.id.loading).getVisibility() == View.GONE);
        idle(0);
        assertEquals(2, recreated.getSupportFragmentManager().getFragments().size());
        assertEquals(2, ((RecyclerView) recreated.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
