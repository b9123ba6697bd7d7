package com.eldebex.custom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.data.apiV1.Api;
import com.eldebex.custom.models.WSError;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests: a fresh server stand-in on loopback for each test, with the API address
 * setting pointed at it. Resets the statics that live on in one Robolectric sandbox: ManagerData's
 * Api (built with the first test's Storage), Picasso's singleton (EldebexApp sets it once) and
 * ButterKnife's click debounce (its re-enabling post dies with a test's looper). The app's
 * AsyncTasks run one at a time, as on AsyncTask's own serial executor, and are counted until they
 * end, so a test can wait for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Application app;
    private com.sun.net.httpserver.HttpServer fixedServer;
    private static final ExecutorService TASKS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "app-tasks");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger unfinishedTasks = new AtomicInteger();
    /**
     * Runs the app's AsyncTasks one at a time and counts them until they end.
     */
    protected static final Executor APP_TASKS = task -> {
        unfinishedTasks.incrementAndGet();
        TASKS.execute(() -> {
            try {
                task.run();
            } finally {
                unfinishedTasks.decrementAndGet();
            }
        });
    };

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(1, 1);
        System.setProperty(Api.API_URL_PROPERTY, server.baseUrl());
        setStatic(ManagerData.class, "API", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(APP_TASKS);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        if (fixedServer != null)
            fixedServer.stop(0);
        setStatic(Picasso.class, "singleton", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Points the app at a server that gives every request this answer, for answers the stand-in
     * never gives. Call it before the app's first request.
     */
    protected void answerAlways(String body) throws Exception {
        fixedServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        fixedServer.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixedServer.start();
        System.setProperty(Api.API_URL_PROPERTY, "http://127.0.0.1:" + fixedServer.getAddress().getPort() + "/");
    }

    /**
     * Signs in through the app's own email login and keeps the token, as the login screens do.
     */
    protected String signIn(String mail, String password) {
        final String[] token = {null};
        ManagerData.with(app).emailLogin(handler(r -> token[0] = r), mail, password);
        waitFor(() -> token[0] != null);
        ManagerData.with(app).login(token[0]);
        return token[0];
    }

    protected String signIn() {
        return signIn("ana@example.com", "secreto");
    }

    /**
     * A handler that keeps the result and fails the test on an error.
     */
    protected static <T> ResponseHandler<T> handler(java.util.function.Consumer<T> onSuccess) {
        return new ResponseHandler<T>() {
            @Override
            public void onSuccess(T response) {
                onSuccess.accept(response);
            }

            @Override
            public void onError(WSError error) {
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        };
    }

    /**
     * Runs the main looper, and gives the server and the app's background threads time, until the
     * condition holds; fails after five seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(20);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts a screen as the system does, and hands it the network state as a device would.
     */
    protected <A extends Activity> A start(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        return activity;
    }

    protected <A extends Activity> A start(Class<A> screen) {
        return start(screen, new Intent(app, screen));
    }

    protected void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    /**
     * Taps a view once ButterKnife's debounce of the previous tap has lapsed.
     */
    protected static void tap(View view) {
        idle(0);
        view.performClick();
    }

    /**
     * Waits until the main screen's open section has ended its load: a list section shows its
     * items or its empty message with the refresh spinner stopped, and no answer of the server nor
     * a delayed step (the coupons section asks for its banners a second after the count) is still
     * due. The coupons section's loads on resume and on the connection state can run at once, and
     * the second ends unseen.
     */
    protected static void waitForSection(androidx.fragment.app.FragmentActivity main) {
        waitFor(() -> {
            View view = section(main) == null ? null : section(main).getView();
            if (view == null)
                return false;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = view.findViewById(R.id.coupons_swipe);
            boolean shown = swipe == null || !swipe.isRefreshing()
                    && (view.findViewById(R.id.coupons_list).getVisibility() == View.VISIBLE
                    || view.findViewById(R.id.empty_message).getVisibility() == View.VISIBLE);
            return shown && unfinishedTasks.get() == 0
                    && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero();
        });
    }

    /**
     * True once the list has laid out the items its adapter holds now.
     */
    protected static boolean laidOut(androidx.recyclerview.widget.RecyclerView list) {
        return !list.hasPendingAdapterUpdates() && !list.isLayoutRequested();
    }

    /**
     * Taps the side menu row with that title once the main screen's menu shows it and the open
     * section has ended its load, as a user does.
     */
    protected static void choose(androidx.fragment.app.FragmentActivity main, String title) {
        ViewGroup menu = main.findViewById(R.id.drawer_menu);
        View[] row = {null};
        waitFor(() -> {
            for (int i = 0; i < menu.getChildCount(); i++)
                if (texts(menu.getChildAt(i)).contains(title)) row[0] = menu.getChildAt(i);
            return row[0] != null;
        });
        waitForSection(main);
        row[0].performClick();
        idle(0);
    }

    /**
     * Opens the coupon screen as a coupon list does, with the server's coupon as its extra.
     */
    protected com.eldebex.custom.activities.CouponActivity openCoupon(int id) {
        Object[] coupon = {null};
        ManagerData.with(app).getCoupon(handler(c -> coupon[0] = c), id);
        waitFor(() -> coupon[0] != null);
        return start(com.eldebex.custom.activities.CouponActivity.class, new Intent(app,
                com.eldebex.custom.activities.CouponActivity.class).putExtra(Constants.COUPON, (android.os.Parcelable) coupon[0]));
    }

    /**
     * The map stand-in of the branches map among those fragments, once it is ready.
     */
    protected static com.google.android.gms.maps.GoogleMap branchesMap(androidx.fragment.app.FragmentManager fragments) {
        com.google.android.gms.maps.GoogleMap[] map = {null};
        for (androidx.fragment.app.Fragment f : fragments.getFragments())
            if (f instanceof com.eldebex.custom.fragment.BranchesMap)
                ((com.google.android.gms.maps.SupportMapFragment) f.getChildFragmentManager()
                        .findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /**
     * Gives the device that last known position, which the location stand-in hands out.
     */
    protected void placeDevice(double latitude, double longitude) {
        android.location.Location device = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        device.setLatitude(latitude);
        device.setLongitude(longitude);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, device);
    }

    /**
     * The section the main screen shows.
     */
    protected static androidx.fragment.app.Fragment section(androidx.fragment.app.FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Waits for the next screen the app starts and returns its intent.
     */
    protected Intent nextScreen() {
        final Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The message of the newest message dialog (not a progress dialog), once one shows.
     */
    protected static String dialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The texts a screen shows.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
