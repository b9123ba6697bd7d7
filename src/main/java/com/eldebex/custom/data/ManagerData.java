/*
 * Routes app data requests either to a shared Api client or to a per-instance Storage, depending
 * on connectivity. Instances come only from with(), which creates the static Api from the Storage
 * of the instance that first finds it null, and which resets its count to "0". Most request
 * methods call the handler-taking connectivity check, which reports a NO_INTERNET WSError and
 * skips the call when offline. Menu, order history and categories fall back to Storage instead.
 * Login and registration calls run on new threads because they fetch the FCM token, which may
 * block on Firebase.
 */
package com.eldebex.custom.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldebex.custom.R;
import com.eldebex.custom.data.apiV1.Api;
import com.eldebex.custom.data.local.Storage;
import com.eldebex.custom.models.Banner;
import com.eldebex.custom.models.Branch;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.CountValidCoupon;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.MenuDItem;
import com.eldebex.custom.models.MetaData;
import com.eldebex.custom.models.New;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.models.Question;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.Subject;
import com.eldebex.custom.models.User;
import com.eldebex.custom.models.WSError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ManagerData {

    private Context context;

    /**
     * Static and shared by all instances; it keeps the Storage of whichever instance created it,
     * not the current one's.
     */
    private static Api API;

    /**
     * Per-instance Storage over the given context, used here for login and FCM tokens and for
     * cached menu, orders and categories.
     */
    private Storage localStorage;

    /**
     * Holds the last token read by getFCMToken; it is reloaded from Storage on every call, so
     * Storage is the value that counts.
     */
    private String fcmToken;

    private ManagerData(Context context) {
        this.context = context;
        this.localStorage = new Storage(context);
    }

    /**
     * Returns a new instance on every call; only the Api is shared.
     */
    public static ManagerData with(Context context) {
        ManagerData instance = new ManagerData(context);
        if (API == null) {
            synchronized (ManagerData.class) {
                API = new Api(instance.localStorage);
            }
        }
        // Each call resets the shared Api count, so any count set through an earlier instance,
        // such as "3" from countValidCoupon, is overwritten.
        API.setCount("0");
        return instance;
    }

    /**
     * Returns false when there is no active network or it is not connected; it does not test
     * whether the server can be reached.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * On failure this also reports a NO_INTERNET WSError to the handler, so callers only need to
     * skip the request. A null handler is tolerated and just gets false.
     */
    private boolean checkInternetConnection(ResponseHandler<?> responseHandler) {
        boolean isNetActive = checkInternetConnection();
        if (!isNetActive && responseHandler != null)
            responseHandler.onError(new WSError("NO_INTERNET", context.getString(R.string.no_internet)));
        return isNetActive;
    }

    /**
     * Runs on a new thread because getFCMToken may block on Firebase. The connectivity check and
     * any NO_INTERNET error still happen on the caller's thread.
     */
    public void emailLogin(ResponseHandler<String> responseHandler, String email, String password) {
        if (checkInternetConnection(responseHandler))
            new Thread(() -> API.emailLogin(responseHandler, email, password, getFCMToken())).start();
    }

    public void emailRegister(ResponseHandler<String> responseHandler, String name, String surname, String gender, String birthDate, String email, String password) {
        if (checkInternetConnection(responseHandler))
            new Thread(() -> API.emailRegister(responseHandler, name, surname, gender, birthDate, email, password, getFCMToken())).start();
    }

    public void emailWithPromoCodeRegister(ResponseHandler<String> responseHandler, String name, String surname, String promoCode, String birthDate, String email, String password) {
        if (checkInternetConnection(responseHandler))
            new Thread(() -> API.emailWithPromoCodeRegister(responseHandler, name, surname, promoCode, birthDate, email, password, getFCMToken())).start();
    }

    /**
     * Unlike the login and register calls, this sends no FCM token, so it calls Api directly on
     * the caller's thread.
     */
    public void updateUserData(ResponseHandler<Void> responseHandler, String name, String lastName, String gender, String birthDate, String email) {
        if (checkInternetConnection(responseHandler))
            API.updateUserData(responseHandler, name, lastName, gender, birthDate, email);
    }

    public void facebookLogin(ResponseHandler<String> responseHandler, String facebookToken) {
        if (checkInternetConnection(responseHandler))
            new Thread(() -> API.facebookLogin(responseHandler, facebookToken, getFCMToken())).start();
    }

    public void oldLogin(ResponseHandler<String> responseHandler, String dni) {
        if (checkInternetConnection(responseHandler))
            new Thread(() -> API.oldLogin(responseHandler, dni, getFCMToken())).start();
    }

    public void userData(ResponseHandler<User> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.userData(responseHandler);
    }

    public void passwordReset(ResponseHandler<Void> responseHandler, String email) {
        if (checkInternetConnection(responseHandler))
            API.passwordReset(responseHandler, email);
    }

    /**
     * The token is saved locally first, so it is kept while offline and later returned by
     * getFCMToken. The server is only told when connected, and nothing is reported otherwise.
     */
    public void updateFCMToken(String fcmToken) {
        localStorage.saveFCMToken(fcmToken);
        if (checkInternetConnection())
            API.updateFCMToken(fcmToken);
    }

    public void getFAQ(ResponseHandler<List<Question>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.faq(responseHandler);
    }

    public void getCoupon(ResponseHandler<Coupon> responseHandler, int couponId) {
        if (checkInternetConnection(responseHandler))
            API.coupon(responseHandler, couponId);
    }

    public void getCoupons(ResponseHandler<List<Coupon>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.coupons(responseHandler);
    }

    public void getCouponsByCategory(ResponseHandler<List<Coupon>> responseHandler, int categoryId) {
        if (checkInternetConnection(responseHandler))
            API.couponsByCategory(responseHandler, categoryId);
    }

    public void getVisibleCoupons(ResponseHandler<List<Coupon>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.visibleCoupons(responseHandler);
    }

    public void getNews(ResponseHandler<List<New>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.news(responseHandler);
    }

    public void getNews(ResponseHandler<List<New>> responseHandler, int count) {
        if (checkInternetConnection(responseHandler))
            API.news(responseHandler, count);
    }

    public void getRaffles(ResponseHandler<List<Raffle>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.raffles(responseHandler);
    }

    public void getRaffle(ResponseHandler<Raffle> responseHandler, int raffleId) {
        if (checkInternetConnection(responseHandler))
            API.raffle(responseHandler, raffleId);
    }

    public void getMenu(ResponseHandler<List<MenuDItem>> responseHandler) {
        // Uses the plain check, so an offline caller gets the cached menu instead of a NO_INTERNET
        // error.
        if (checkInternetConnection()) {
            API.menu(responseHandler);
        } else {
            getMenuOffline(responseHandler);
        }
    }

    public void getMenuOffline(ResponseHandler<List<MenuDItem>> responseHandler) {
        localStorage.getMenu(responseHandler);
    }

    public void getOrdersHistory(ResponseHandler<List<Order>> responseHandler) {
        // Same offline fallback, reading orders from Storage.
        if (checkInternetConnection()) {
            API.orders(responseHandler);
        } else {
            localStorage.getOrders(responseHandler);
        }
    }

    public void getCouponBranches(ResponseHandler<List<Branch>> responseHandler, int couponId) {
        // Checked before connectivity, so an invalid id is reported as ERROR_INPUT even when
        // offline; for example couponId 0 never reaches Api.
        if (couponId < 1) {
            responseHandler.onError(new WSError("ERROR_INPUT", context.getString(R.string.error_input)));
            return;
        }
        if (checkInternetConnection(responseHandler))
            API.couponBranches(responseHandler, couponId);
    }

    public void getBranches(ResponseHandler<List<Branch>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.branches(responseHandler);
    }

    /**
     * Unlike the other methods, this takes the id before the handler.
     */
    public void requestCoupon(int couponId, ResponseHandler<Order> responseHandler) {

        if (checkInternetConnection(responseHandler))
            API.requestCoupon(responseHandler, couponId);
    }

    public void imLoggedIn(ResponseHandler<MetaData> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.imLoggedIn(responseHandler);
    }

    public void getCategories(ResponseHandler<Categories> responseHandler, boolean forced) {
        // Api is used only when connected and forced is false. For example, forced true while
        // online still reads Storage, and forced false while offline also reads Storage.
        if (checkInternetConnection() && !forced)
            API.categories(responseHandler);
        else localStorage.getCategories(responseHandler);
    }

    public void getSubjects(ResponseHandler<List<Subject>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.subjects(responseHandler);
    }

    public void postContactMessage(ResponseHandler<Void> responseHandler, String mail, String message, Subject subject) {
        // subject must be non-null, but it is only read when a connection exists.
        if (checkInternetConnection(responseHandler))
            API.sendContactMessage(responseHandler, mail, message, subject.getId());
    }

    public void postPromoCode(ResponseHandler<String> responseHandler, String code) {
        if (checkInternetConnection(responseHandler))
            API.promoCode(responseHandler, code);
    }

    public void postParticipateRaffle(ResponseHandler<String> responseHandler, int raffleId, JsonObject body) {
        if (checkInternetConnection(responseHandler))
            API.raffleParticipate(responseHandler, raffleId, body);
    }

    public void getBanners(ResponseHandler<List<Banner>> responseHandler) {
        if (checkInternetConnection(responseHandler))
            API.banners(responseHandler);
    }

    public void countValidCoupon(ResponseHandler<CountValidCoupon> responseHandler){
        if (checkInternetConnection(responseHandler)) {
            // The count stays "3" for later requests on the shared Api until the next with() call
            // resets it to "0".
            API.setCount("3");
            API.countValidCoupon(responseHandler);
        }
    }

    /**
     * This and the following token and session methods delegate straight to Storage with no
     * network call.
     */
    public void login(String token) {
        localStorage.login(token);
    }

    public void saveToken(String token) {
        localStorage.saveToken(token);
    }

    public void logout() {
        localStorage.unLogin();
    }

    public boolean isLoginTokenSaved() {
        return localStorage.isLoginTokenSaved();
    }

    // Blocks while waiting for Firebase, so it is only called from worker threads.
    private String getFCMToken() {
        // Reads the stored token first. Firebase is asked only when none is stored, and the
        // fetched token is saved so later calls skip the wait.
        fcmToken = localStorage.getFCMToken();
        if (fcmToken == null) {
            try {
                Task<String> getTokenTask = FirebaseMessaging.getInstance().getToken();
                Tasks.await(getTokenTask);
                fcmToken = getTokenTask.getResult();
                localStorage.saveFCMToken(fcmToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Logs only whether a token exists, not its value.
        Logger.d("get FCM token : " + (fcmToken != null ? "available" : "null"));
        return fcmToken;
    }

    public void clearHistory() {
        // Clears only the locally stored orders; no request is sent.
        localStorage.clearOrders();
    }

}
