package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;

public class BranchesActivityTest extends AppTest {

    @Test
    public void couponBranchesShowAsListAndMapAndTappedRowOnMap() {
        signIn();
        openCoupon(1).findViewById(R.id.show_branches).performClick();
        BranchesActivity screen = start(BranchesActivity.class, nextScreen());
        waitFor(() -> screen.findViewById(R.id.list) != null && ((RecyclerView) screen.findViewById(R.id.list)).getChildCount() == 2);
        RecyclerView list = screen.findViewById(R.id.list);
        GoogleMap map = branchesMap(screen.getSupportFragmentManager());
        assertEquals(2, map.getMarkers().size());
        for (int i = 0; i < 2; i++)
            if (texts(list.getChildAt(i)).contains("Sucursal Norte")) list.getChildAt(i).performClick();
        idle(0);
        assertEquals(-34.5627, map.getCameraTarget().latitude, 1e-6);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contPreview).getVisibility());
        assertTrue(texts(screen).contains("Calle Norte 450"));
    }

    @Test
    public void couponWithoutBranchesShowsNoBranchesMessage() {
        signIn();
        Intent intent = new Intent(openCoupon(5).getIntent()).setClass(app, BranchesActivity.class);
        BranchesActivity screen = start(BranchesActivity.class, intent);
        waitFor(() -> texts(screen).contains(screen.getString(R.string.no_branches)));
    }
}
