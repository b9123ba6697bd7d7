/*
 * Checks that the API layer turns both kinds of failure into a WSError. An error body from the
 * server keeps its code and text. A stopped server yields NO_RESPONSE_WEB_SERVICE with a string
 * resource instead of a message. raffleError asks for one raffle, waits for the error and fails
 * the test on success.
 */
package com.eldebex.custom.data.apiV1;

import static org.junit.Assert.assertEquals;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.WSError;

import org.junit.Test;

public class ApiTest extends AppTest {

    @Test
    public void errorBodyAndNoAnswerBecomeErrors() {
        WSError error = raffleError(99);
        assertEquals("RAFFLE_NOT_FOUND", error.getCode());
        assertEquals("El sorteo no existe", error.getMessage());
        // With the test server stopped, the request for id 1 gets no answer, so it fails on
        // transport rather than with an error body.
        server.stop();
        error = raffleError(1);
        assertEquals("NO_RESPONSE_WEB_SERVICE", error.getCode());
        // This error carries a resource id, so it is compared through getLocalMessage rather than
        // as text.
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
