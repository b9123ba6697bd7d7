/*
 * Checks how ManagerData behaves with no network. A server request fails with NO_INTERNET and the
 * localized message. A branch request with id 0 fails as ERROR_INPUT. Order history is still
 * served from the Storage entry saved before going offline.
 */
package com.eldebex.custom.data;

import static org.junit.Assert.assertEquals;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.data.local.Storage;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.models.WSError;

import org.junit.Test;

import java.util.List;

public class ManagerDataTest extends AppTest {

    /**
     * A one-slot array lets the anonymous handler store the error it receives; each failed request
     * overwrites it.
     */
    private final WSError[] error = {null};

    /**
     * Builds a handler that fails the test on any success and records any error.
     */
    private <T> ResponseHandler<T> failing() {
        return new ResponseHandler<T>() {
            @Override
            public void onSuccess(T response) {
                throw new AssertionError("success offline");
            }

            @Override
            public void onError(WSError e) {
                error[0] = e;
            }
        };
    }

    @Test
    public void offlineRequestsFailOrComeFromStorageAndBadIdIsRefusedFirst() {
        Order order = new Order();
        order.setCode("C1");
        new Storage(app).saveOrder(order);
        goOffline();
        ManagerData data = ManagerData.with(app);
        data.getCoupons(failing());
        assertEquals("NO_INTERNET", error[0].getCode());
        assertEquals(app.getString(R.string.no_internet), error[0].getMessage());
        // This request is also made offline, yet it fails with ERROR_INPUT, so an id of 0 is
        // refused before connectivity is looked at. Both errors are read with no wait, so both
        // arrive during the call itself.
        data.getCouponBranches(failing(), 0);
        assertEquals("ERROR_INPUT", error[0].getCode());
        List<?>[] orders = {null};
        data.getOrdersHistory(handler(r -> orders[0] = r));
        // History arrives asynchronously, hence the wait; the saved order C1 shows it came from
        // storage.
        waitFor(() -> orders[0] != null);
        assertEquals("C1", ((Order) orders[0].get(0)).getCode());
    }
}
