/*
 * Feeds push messages straight into MessageService.onMessageReceived, then reads the notifications
 * that Robolectric's NotificationManager shadow records, checking their text and the intent each
 * one opens. It also checks that a new push token reaches the server only after sign-in. receive
 * builds the message data from key/value pairs, and deviceToken reads the token the test server
 * keeps for a user by reflection.
 */
package com.eldebex.custom.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.SplashActivity;
import com.eldebex.custom.data.local.Storage;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

public class MessageServiceTest extends AppTest {

    /**
     * Built anew for each test, since JUnit makes a fresh instance per test method; create runs
     * the service's onCreate.
     */
    private final MessageService service = Robolectric.buildService(MessageService.class).create().get();

    /**
     * Delivers a message with the given data pairs and returns the notification it shows.
     */
    private Notification receive(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // Pairs are read as key then value, so "view", "coupon" maps view to coupon; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2)
            data.put(pairs[i], pairs[i + 1]);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void couponMessageNotifiesAndOpensThatCoupon() {
        Notification notification = receive("view", "coupon", "object_id_key", "3", "message", "Nuevo beneficio");
        assertEquals("Nuevo beneficio", text(notification));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("from_notification", false));
        CouponActivity coupon = start(CouponActivity.class, intent);
        waitFor(() -> texts(coupon).contains("Helado de regalo"));
        // a later coupon's notification opens its own coupon, and the earlier one still its own
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        receive("view", "coupon", "object_id_key", "4", "message", "Otro beneficio");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications means the second one did not replace the first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // Tells the two apart by their text: "Nuevo beneficio" must carry object_id 3 and the
        // other must carry 4, so each intent keeps its own id.
        for (Notification each : shadowOf(manager).getAllNotifications())
            assertEquals(text(each).equals("Nuevo beneficio") ? "3" : "4",
                    shadowOf(each.contentIntent).getSavedIntent().getStringExtra("object_id"));
    }

    @Test
    public void otherMessageShowsPriceAndOpensTheApp() {
        Notification notification = receive("view", "news", "price", "Hasta 50% en cines");
        assertEquals("Hasta 50% en cines", text(notification));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newTokenReachesServerOnlyWhenLoggedIn() {
        // Before sign-in the token is not kept in Storage.
        service.onNewToken("token-1");
        assertNull(new Storage(app).getFCMToken());
        signIn();
        service.onNewToken("token-2");
        // After sign-in the new token ends up on the signed-in user on the server; waitFor polls
        // because the update is not there at once.
        waitFor(() -> "token-2".equals(deviceToken("ana@example.com")));
        Robolectric.buildService(TokenService.class).create().get().onTokenRefresh();
        // After the token refresh, Storage still holds no FCM token.
        assertNull(new Storage(app).getFCMToken());
    }

    /**
     * The device token the server stand-in keeps on the user; it shows it through no route.
     */
    private String deviceToken(String mail) {
        try {
            // Reads StubServer's private users list by reflection, from the server field that
            // AppTest provides.
            Field users = StubServer.class.getDeclaredField("users");
            users.setAccessible(true);
            for (JsonElement e : (JsonArray) users.get(server)) {
                JsonObject user = e.getAsJsonObject();
                // Users are matched by mail; a match without device_token gives null, the same as
                // no match at all, so waitFor keeps polling.
                if (mail.equals(user.get("mail").getAsString()))
                    return user.has("device_token") ? user.get("device_token").getAsString() : null;
            }
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of reading as no token.
            throw new AssertionError(e);
        }
        return null;
    }
}
