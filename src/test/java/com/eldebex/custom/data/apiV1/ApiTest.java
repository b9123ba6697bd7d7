package com.eldebex.custom.data.apiV1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.CountValidCoupon;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.WSError;

import org.junit.Test;

import java.util.List;

public class ApiTest extends AppTest {

    // The stand-in lists restricted coupons only to a token, and triggers the gift at the count sent.
    @Test
    public void couponRequestsCarryTokenAndCount() {
        signIn();
        Object[] answer = {null, null};
        ManagerData.with(app).getCoupons(handler(coupons -> answer[0] = coupons));
        waitFor(() -> answer[0] != null);
        assertTrue(((List<Coupon>) answer[0]).stream().anyMatch(coupon -> coupon.getId() == 2));
        for (int i = 0; i < 3; i++) {
            answer[1] = null;
            ManagerData.with(app).requestCoupon(1, handler(order -> answer[1] = order));
            waitFor(() -> answer[1] != null);
        }
        CountValidCoupon[] count = {null};
        ManagerData.with(app).countValidCoupon(handler(c -> count[0] = c));
        waitFor(() -> count[0] != null);
        assertTrue(count[0].hasAGift());
    }

    @Test
    public void errorBodyAndNoAnswerBecomeErrors() {
        WSError error = raffleError(99);
        assertEquals("RAFFLE_NOT_FOUND", error.getCode());
        assertEquals("El sorteo no existe", error.getMessage());
        server.stop();
        error = raffleError(1);
        assertEquals("NO_RESPONSE_WEB_SERVICE", error.getCode());
        assertEquals(R.string.no_response_web_service, error.getLocalMessage());
    }

    private WSError raffleError(int id) {
        WSError[] error = {null};
        ManagerData.with(app).getRaffle(new ResponseHandler<Raffle>() {
            @Override
            public void onSuccess(Raffle response) {
                throw new AssertionError("no error");
            }

            @Override
            public void onError(WSError e) {
                error[0] = e;
            }
        }, id);
        waitFor(() -> error[0] != null);
        return error[0];
    }
}
