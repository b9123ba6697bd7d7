/*
 * Checks that the order history is fetched when online and still shown when offline. After
 * obtaining a coupon order and clearing the local history, the section shows that order again.
 * Opened offline, the section still lists one row, and tapping it starts the order screen with the
 * same order code.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.activities.OrderActivity;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.models.Order;

import org.junit.Test;

public class HistoryTest extends AppTest {

    @Test
    public void fetchedOrdersShowOfflineAndOpen() {
        signIn();
        // A one-element array lets the handler lambda store the order it receives.
        Order[] obtained = {null};
        ManagerData.with(app).requestCoupon(1, handler(order -> obtained[0] = order));
        waitFor(() -> obtained[0] != null);
        // Clearing local history means the first listing cannot come from a copy kept when the
        // coupon was requested.
        ManagerData.with(app).clearHistory();
        MainActivity main = start(MainActivity.class);
        choose(main, "Historial");
        waitFor(() -> texts(main).contains("2x1 en entradas de cine"));
        goOffline();
        // Choosing the section again while offline rebuilds it, so the single row must come from
        // data kept on the device.
        choose(main, "Historial");
        RecyclerView list = main.findViewById(R.id.coupons_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent intent = nextScreen();
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        Order order = intent.getParcelableExtra("com.eldebex.custom.order.data");
        assertEquals(obtained[0].getCode(), order.getCode());
    }
}
