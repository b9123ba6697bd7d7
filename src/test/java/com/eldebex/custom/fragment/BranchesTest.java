/*
 * Runs the branches section of the main screen under Robolectric with a simulated device location.
 * The first test checks that the list and map show four branches, and that the map centres on the
 * closest branch once a location arrives. It also checks that tapping a row and pressing the
 * closest-branch button move the camera. The third test reaches the same centring through the
 * permission dialog. The second test checks that leaving the app before the branches load still
 * shows each branch once when the app comes back.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class BranchesTest extends AppTest {

    private void placeDeviceNearOeste() {
        // Places the device near the branch whose longitude, -58.5634, the map checks wait for.
        placeDevice(-34.64, -58.55);
    }

    @Test
    public void branchesSectionListsAllAndNearestCentresOnClosestBranch() {
        placeDeviceNearOeste();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn();
        MainActivity main = start(MainActivity.class);
        choose(main, "Sucursales");
        // Waits until the list exists, holds four rows and has been laid out, because the click
        // below needs a child view at index 0.
        waitFor(() -> main.findViewById(R.id.list) != null && ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount() == 4
                && laidOut(main.findViewById(R.id.list)));
        GoogleMap map = branchesMap(section(main).getChildFragmentManager());
        assertEquals(4, map.getMarkers().size());
        // the first fix centres on the closest branch, Oeste
        waitFor(() -> map.getCameraTarget().longitude == -58.5634);

        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).performClick();
        idle(0);
        assertEquals(-58.3816, map.getCameraTarget().longitude, 1e-6);
        main.findViewById(R.id.button_search_closest).performClick();
        // Checked with no idle, so the button moves the camera back to the closest branch during
        // the click itself.
        assertEquals(-58.5634, map.getCameraTarget().longitude, 1e-6);
        assertTrue(texts(main).contains("Ruta Oeste 77"));
    }

    @Test
    public void leftBeforeTheAnswerShowsEachBranchOnceOnReturn() {
        signIn();
        // Built through a controller rather than start, so the test can drive pause, stop, start
        // and resume itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        waitForSection(main);
        // the app goes to the background before the branches come, then back
        List<Runnable> asked = new ArrayList<>();
        // Holds back every async task the section queues, so the branch request has not yet run
        // when the screen stops.
        ShadowPausedAsyncTask.overrideExecutor(asked::add);
        choose(main, "Sucursales");
        screen.pause().stop();
        // Restores the app executor and runs the held tasks while the screen is stopped, so the
        // answer lands in the background.
        ShadowPausedAsyncTask.overrideExecutor(APP_TASKS);
        asked.forEach(APP_TASKS::execute);
        waitForSection(main);
        screen.start().resume();
        waitForSection(main);
        RecyclerView list = main.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
        // After resuming, the list has four rows and the section has two child fragments, so the
        // return adds no second copy.
        assertEquals(2, section(main).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void locationGrantedInTheDialogCentresOnClosestBranch() {
        placeDeviceNearOeste();
        signIn();
        MainActivity main = start(MainActivity.class);
        choose(main, "Sucursales");
        waitForSection(main);
        GoogleMap map = branchesMap(section(main).getChildFragmentManager());
        // The section asks for the location permission itself; the test waits for that request and
        // answers it as the dialog would.
        waitFor(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Granted on the app before the callback, so any later permission check agrees with the
        // granted result passed in.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> map.getCameraTarget().longitude == -58.5634);
    }
}
