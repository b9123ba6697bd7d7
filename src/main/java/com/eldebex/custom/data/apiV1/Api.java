/*
 * Wraps two Retrofit services that share one base address: a login service whose client adds no
 * token, and a coupons service whose client appends the stored access token and the current count
 * to every URL. Each public method builds an anonymous RetrofitAsync that supplies the Retrofit
 * call and a parser for the raw string body. Creating that object starts the request in the
 * background and later reports to the given ResponseHandler on the main thread. Some parsers also
 * write their result into Storage, such as orders, menu and categories. Storage is read at request
 * time, so a token saved after construction is used by later calls.
 */
package com.eldebex.custom.data.apiV1;

import android.os.AsyncTask;

import com.eldebex.custom.BuildConfig;
import com.eldebex.custom.data.ResponseHandler;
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
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Api {

    /**
     * Sent as the platform value with every login, register and FCM token call.
     */
    private final static String OS = "android";
    /**
     * Key of the system property that getURL reads before falling back to the built-in address.
     */
    public final static String API_URL_PROPERTY = "eldebex.api.url";
    private final Storage storage;
    private final LoginApi loginApi;
    private final CouponsApi couponsApi;
    /**
     * Read by AddJwtTokenInterceptor on each coupons request and sent as the "count" parameter. It
     * starts at "0" and changes only through setCount; login-service requests never carry it.
     */
    String count = "0";


    /**
     * Both services are built once here. Their interceptors read storage and count from this
     * instance on every request, so later changes to either take effect without rebuilding.
     */
    public Api(Storage storage) {
        this.storage = storage;
        loginApi = createLoginApi();
        couponsApi = createEldebexApi();
    }

    /**
     * Takes effect from the next coupons request, because the interceptor reads the field per
     * request; requests already sent keep the old value.
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Retrofit requires the base URL to end in "/". The routes in CouponsApi have no leading
     * slash, so they resolve under api/v1: "faq" becomes ".../api/v1/faq". The system property
     * API_URL_PROPERTY replaces the address, so runs and tests reach a server on this machine.
     */
    private static String getURL() {
        return System.getProperty(API_URL_PROPERTY, "https://showcase.eldebex.com/api/v1/");
    }


    /**
     * This client has no token interceptor, so calls that need the token pass
     * storage.getAccessToken() as an argument. The scalars converter hands bodies over as plain
     * strings, which Parser turns into models.
     */
    private LoginApi createLoginApi() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .addInterceptor(new StandardHttpHeadersInterceptor())
                .addInterceptor(new RequestLoggingInterceptor())
                .addInterceptor(getResponseLoggingInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(getURL())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okClient)
                .build()
                .create(LoginApi.class);
    }

    /**
     * Interceptors run in the order added. The token interceptor comes first, so the header,
     * request-logging and body-logging interceptors all see the final URL with token and count.
     */
    private CouponsApi createEldebexApi() {
        OkHttpClient okClient = new OkHttpClient
                .Builder()
                .addInterceptor(new AddJwtTokenInterceptor())
                .addInterceptor(new StandardHttpHeadersInterceptor())
                .addInterceptor(new RequestLoggingInterceptor())
                .addInterceptor(getResponseLoggingInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(getURL())
                .client(okClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(CouponsApi.class);
    }

    /**
     * In debug builds, BODY logs full request and response lines, headers and bodies. Any other
     * build logs nothing. A new instance is made for each client.
     */
    private Interceptor getResponseLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(BuildConfig.DEBUG_MODE ?
                HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }


    private class StandardHttpHeadersInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // header() replaces any existing Accept value instead of adding a second one.
            return chain.proceed(chain.request()
                    .newBuilder()
                    .header("Accept", "application/json")
                    .build());
        }
    }

    private class RequestLoggingInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Only in debug builds. The body line uses the RequestBody's toString and does not
            // read its content, so the request still sends its body intact.
            if (BuildConfig.DEBUG_MODE) {
                Logger.e("URL " + chain.request().url());
                Logger.e("METHOD " + chain.request().method());
                Logger.e("HEADERS " + chain.request().headers().toMultimap());
                Logger.e("BODY " + chain.request().body());
            }
            return chain.proceed(chain.request());
        }
    }


    // Appends the access token and the current count as query parameters to every request
    private class AddJwtTokenInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            // HttpUrl URL-encodes both values and appends them after any query the route already
            // has. For example, "cupones?withRestricted=true" becomes
            // "cupones?withRestricted=true&token=<stored token>&count=0".
            HttpUrl httpUrl = request.url()
                    .newBuilder()
                    .addQueryParameter(CouponsApi.QUERY_ACCESS_TOKEN, storage.getAccessToken())
                    .addQueryParameter("count", count)
                    .build();
            // Only the URL changes; the rebuilt request keeps the original method, headers and
            // body.
            request = request.newBuilder()
                    .url(httpUrl)
                    .build();

            return chain.proceed(request);
        }
    }


    /**
     * The handler receives the token string that Parser.parseToken pulls from the response.
     * Nothing here saves it, and the device UUID from storage goes with the request.
     */
    public void emailLogin(ResponseHandler<String> res, final String mail, final String password, final String googleApiToken) {
        new RetrofitAsync<String>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.emailLogin(mail, password, googleApiToken, OS, storage.getUUID());
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.parseToken(response);
            }
        };
    }


    /**
     * The argument order differs from this method's parameters: mail is passed before sex and
     * birthDate to match LoginApi.
     */
    public void emailRegister(ResponseHandler<String> res
            , final String name, final String surname, final String sex, final String birthDate
            , final String mail, final String password, final String googleApiToken) {
        new RetrofitAsync<String>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.emailRegister(name, surname
                        , mail, sex, birthDate
                        , password, googleApiToken, OS, storage.getUUID());
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.parseToken(response);
            }
        };
    }

    /**
     * Same flow as emailRegister, with the promo code sent where emailRegister sends sex.
     */
    public void emailWithPromoCodeRegister(ResponseHandler<String> res, final String name, final String surname
            , String promoCode, String birthDate
            , final String mail, final String password, final String googleApiToken) {
        new RetrofitAsync<String>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.emailWithPromoCodeRegister(name, surname
                        , mail, promoCode, birthDate
                        , password, googleApiToken, OS, storage.getUUID());
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.parseToken(response);
            }
        };


    }

    public void facebookLogin(ResponseHandler<String> res, final String fbToken, String googleApiToken) {
        new RetrofitAsync<String>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.facebookLogin(fbToken, googleApiToken, OS, storage.getUUID());
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.parseToken(response);
            }
        };
    }

    /**
     * Logs in by dni alone and returns the token, like the other login methods.
     */
    public void oldLogin(ResponseHandler<String> res, final String dni, String googleApiToken) {
        new RetrofitAsync<String>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.oldLogin(dni, googleApiToken, OS, storage.getUUID());
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.parseToken(response);
            }
        };
    }

    /**
     * The token goes as an explicit argument because the login client does not append it.
     */
    public void userData(ResponseHandler<User> res) {
        new RetrofitAsync<User>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.userData(storage.getAccessToken());
            }

            @Override
            protected User parseResponse(String response) throws Exception {
                return Parser.parseUserData(response);
            }
        };
    }

    /**
     * Success depends only on the HTTP status. The body is ignored, and the handler gets null.
     */
    public void updateUserData(ResponseHandler<Void> res, final String name, final String surname
            , String sex, String birthDate, final String mail) {
        new RetrofitAsync<Void>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.updateUserData(storage.getAccessToken(), name
                        , surname, mail, sex, birthDate);
            }

            @Override
            protected Void parseResponse(String response) throws Exception {
                return null;
            }
        };
    }

    /**
     * Needs no token. A 2xx status yields onSuccess(null), and any other status goes through
     * Parser.parseErrors.
     */
    public void passwordReset(ResponseHandler<Void> res, final String email) {
        new RetrofitAsync<Void>(res) {
            @Override
            protected Call<String> getCall() {
                return loginApi.passwordReset(email);
            }

            @Override
            protected Void parseResponse(String response) throws Exception {
                return null;
            }
        };
    }

    /**
     * Bypasses RetrofitAsync and has no handler; the outcome is only logged. Retrofit's enqueue
     * runs the call off the main thread and, on Android, delivers the callbacks on the main
     * thread.
     */
    public void updateFCMToken(final String token) {
        Logger.d("GCMUpdate", "update gcmToken " + token);
        loginApi.updateFCMToken(storage.getAccessToken(), token, OS, storage.getUUID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // If reading the error body throws, the catch logs the same status line
                    // without it.
                    Logger.d("GCMUpdate", "response " + response.isSuccessful() + " " + response.code() + " " + response.errorBody().string() + " " + response.body());
                } catch (Exception e) {
                    Logger.e("GCMUpdate", "response " + response.isSuccessful() + " " + response.code() + " " + response.body());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logger.e("GCMUpdate", "error: " + t.getMessage());
            }
        });
    }


    /**
     * Goes through the coupons client, so the token and count are appended even though the route
     * takes no parameters.
     */
    public void faq(ResponseHandler<List<Question>> res) {
        new RetrofitAsync<List<Question>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getFAQ();
            }

            @Override
            protected List<Question> parseResponse(String response) throws Exception {
                return Parser.parseQuestions(response);
            }
        };
    }


    /**
     * The id fills the {id} path segment, so id 7 requests "cupones/7".
     */
    public void coupon(ResponseHandler<Coupon> res, final int id) {
        new RetrofitAsync<Coupon>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getCoupon(id);
            }

            @Override
            protected Coupon parseResponse(String response) throws Exception {
                return Parser.parseCoupon(response);
            }
        };
    }

    /**
     * Uses "cupones" without the withRestricted flag, unlike coupons(), which uses the route that
     * adds withRestricted=true.
     */
    public void visibleCoupons(ResponseHandler<List<Coupon>> res) {
        new RetrofitAsync<List<Coupon>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getVisibleCoupons();
            }

            @Override
            protected List<Coupon> parseResponse(String response) throws Exception {
                return Parser.parseCoupons(response);
            }
        };
    }


    public void coupons(ResponseHandler<List<Coupon>> res) {
        new RetrofitAsync<List<Coupon>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getCoupons();
            }

            @Override
            protected List<Coupon> parseResponse(String response) throws Exception {
                return Parser.parseCoupons(response);
            }
        };
    }

    /**
     * category_id is appended after withRestricted=true. For example, category 3 gives
     * "cupones?withRestricted=true&category_id=3" before the token and count are added.
     */
    public void couponsByCategory(ResponseHandler<List<Coupon>> res, final int categoryId) {
        new RetrofitAsync<List<Coupon>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getCouponsByCategory(categoryId);
            }

            @Override
            protected List<Coupon> parseResponse(String response) throws Exception {
                return Parser.parseCoupons(response);
            }
        };
    }


    /**
     * The parsed orders are saved to storage on the background thread before the handler runs. If
     * parsing or saving throws, the handler gets the NO_RESPONSE_WEB_SERVICE error instead.
     */
    public void orders(ResponseHandler<List<Order>> res) {
        new RetrofitAsync<List<Order>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getOrders();
            }

            @Override
            protected List<Order> parseResponse(String response) throws Exception {
                List<Order> orders = Parser.parseOrders(response);
                storage.saveOrders(orders);
                return orders;
            }
        };
    }

    /**
     * Branches for one coupon, from "cupones/{id}/sucursales".
     */
    public void couponBranches(ResponseHandler<List<Branch>> res, final int idCoupon) {
        new RetrofitAsync<List<Branch>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getCouponBranches(idCoupon);
            }

            @Override
            protected List<Branch> parseResponse(String response) throws Exception {
                return Parser.parseBranches(response);
            }
        };
    }

    /**
     * Branches without a coupon filter, from "branches".
     */
    public void branches(ResponseHandler<List<Branch>> res) {
        new RetrofitAsync<List<Branch>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getBranches();
            }

            @Override
            protected List<Branch> parseResponse(String response) throws Exception {
                return Parser.parseBranches(response);
            }
        };
    }


    /**
     * A POST to "cupones/{id}/codigo". The obtained order is stored with saveOrder before the
     * handler receives it.
     */
    public void requestCoupon(ResponseHandler<Order> res, final int idCoupon) {
        new RetrofitAsync<Order>(res) {

            @Override
            protected Call<String> getCall() {
                return couponsApi.requestCoupon(idCoupon);
            }

            @Override
            protected Order parseResponse(String response) throws Exception {
                Order order = Parser.parseObtainedCoupon(response);
                storage.saveOrder(order);
                return order;
            }
        };
    }


    /**
     * Uses the login client with an explicit token and hands back the parsed MetaData.
     */
    public void imLoggedIn(ResponseHandler<MetaData> res) {
        new RetrofitAsync<MetaData>(res) {


            @Override
            protected Call<String> getCall() {
                return loginApi.isLogged(storage.getAccessToken());
            }

            @Override
            protected MetaData parseResponse(String response) throws Exception {
                return Parser.parseMetadata(response);
            }
        };
    }

    /**
     * Requests news without a count query of its own; only the interceptor's count parameter is
     * sent.
     */
    public void news(ResponseHandler<List<New>> res) {
        new RetrofitAsync<List<New>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getNews();
            }

            @Override
            protected List<New> parseResponse(String response) throws Exception {
                return Parser.parseNews(response);
            }
        };
    }

    /**
     * Passes count as a query on the route itself; the interceptor still appends its own count
     * parameter after it.
     */
    public void news(ResponseHandler<List<New>> res, final int count) {
        new RetrofitAsync<List<New>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getNews(count);
            }

            @Override
            protected List<New> parseResponse(String response) throws Exception {
                return Parser.parseNews(response);
            }
        };
    }


    /**
     * The menu items are saved to storage before the handler gets them, so a save failure turns
     * into the generic error.
     */
    public void menu(ResponseHandler<List<MenuDItem>> res) {
        new RetrofitAsync<List<MenuDItem>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getMenu();
            }

            @Override
            protected List<MenuDItem> parseResponse(String response) throws Exception {
                List<MenuDItem> items = Parser.parseMenuItems(response);
                storage.saveMenu(items);
                return items;
            }
        };
    }

    /**
     * The parsed list is copied into a Categories container, and that container is what gets
     * stored and returned.
     */
    public void categories(ResponseHandler<Categories> res) {
        new RetrofitAsync<Categories>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getCategories();
            }

            @Override
            protected Categories parseResponse(String response) throws Exception {
                Categories categories = new Categories();
                categories.addAll(Parser.parseCategories(response));
                storage.saveCategories(categories);
                return categories;
            }
        };
    }


    /**
     * The code fills the {code} path segment, which Retrofit URL-encodes. The handler gets
     * whatever Parser.promoCodeSuccess extracts.
     */
    public void promoCode(ResponseHandler<String> res, final String promoCode) {
        new RetrofitAsync<String>(res) {

            @Override
            protected Call<String> getCall() {
                return couponsApi.postPromoCode(promoCode);
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.promoCodeSuccess(response);
            }
        };
    }


    /**
     * Contact subjects to choose from; the id of the chosen subject is what sendContactMessage
     * sends.
     */
    public void subjects(ResponseHandler<List<Subject>> res) {
        new RetrofitAsync<List<Subject>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getContactSubjects();
            }

            @Override
            protected List<Subject> parseResponse(String response) throws Exception {
                return Parser.parseSubjects(response);
            }
        };
    }


    /**
     * Sent as a form-encoded POST. The body of a 2xx reply is ignored, and the handler gets null.
     */
    public void sendContactMessage(ResponseHandler<Void> res, final String mail, final String message, final int subjectId) {
        new RetrofitAsync<Void>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.postContactMessage(mail, message, subjectId);
            }

            @Override
            protected Void parseResponse(String response) throws Exception {
                return null;
            }
        };
    }

    /**
     * Lists all raffles from the "raffles" route.
     */
    public void raffles(ResponseHandler<List<Raffle>> res) {
        new RetrofitAsync<List<Raffle>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getRaffles();
            }

            @Override
            protected List<Raffle> parseResponse(String response) throws Exception {
                return Parser.parseRaffles(response);
            }
        };
    }

    /**
     * One raffle by id, from "raffles/{id}".
     */
    public void raffle(ResponseHandler<Raffle> res, final int id) {
        new RetrofitAsync<Raffle>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getRaffle(id);
            }

            @Override
            protected Raffle parseResponse(String response) throws Exception {
                return Parser.parseRaffle(response);
            }
        };
    }

    /**
     * The JsonObject is turned into JSON text and sent as the raw request body. The scalars
     * converter writes the string unchanged.
     */
    public void raffleParticipate(ResponseHandler<String> res, final int raffleId, final JsonObject form) {
        new RetrofitAsync<String>(res) {

            @Override
            protected Call<String> getCall() {
                // form must be non-null here, because toString is called on the background thread.
                return couponsApi.participateOnRaffle(raffleId, form.toString());
            }

            @Override
            protected String parseResponse(String response) throws Exception {
                return Parser.parseRaffleParticipantStatus(response);
            }
        };
    }

    /**
     * The route carries its own type=mobile query, with the token and count appended after it.
     */
    public void banners(ResponseHandler<List<Banner>> res) {

        new RetrofitAsync<List<Banner>>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getBanners();
            }

            @Override
            protected List<Banner> parseResponse(String response) throws Exception {
                return Parser.parseBanners(response);
            }
        };
    }

    /**
     * Parsed by Parser.parseCountCoupon into a CountValidCoupon.
     */
    public void countValidCoupon(ResponseHandler<CountValidCoupon> res) {
        new RetrofitAsync<CountValidCoupon>(res) {
            @Override
            protected Call<String> getCall() {
                return couponsApi.getCountValidCoupons();
            }

            @Override
            protected CountValidCoupon parseResponse(String response) throws Exception {
                return Parser.parseCountCoupon(response);
            }
        };
    }

    // Runs the call in the background and reports the parsed result or error on the main thread
    abstract class RetrofitAsync<R> extends AsyncTask<Void, Void, Void> {
        /**
         * These fields are written in doInBackground and read in onPostExecute. AsyncTask orders
         * the two steps, so each task has exactly one outcome.
         */
        private WSError error;
        private boolean success;
        private R result;
        private ResponseHandler<R> listener;

        /**
         * Calling execute here means creating the object is what fires the request. AsyncTask
         * requires execute on the main thread, so the public Api methods must be called from it,
         * and a task can run only once.
         */
        RetrofitAsync(ResponseHandler<R> listener) {
            this.listener = listener;
            execute();
        }

        protected abstract Call<String> getCall();

        protected abstract R parseResponse(String response) throws Exception;

        @Override
        protected final Void doInBackground(Void... voids) {
            try {
                // A synchronous execute is used because this already runs off the main thread.
                Response<String> response = getCall().execute();
                success = response.isSuccessful();
                if (success) {
                    final String body = response.body();
                    // An exception from parseResponse, including storage writes done there, lands
                    // in the catch. A 2xx reply with an unparseable body is therefore reported as
                    // NO_RESPONSE_WEB_SERVICE.
                    result = parseResponse(body);
                    Logger.d(body);
                } else {
                    // A non-2xx body is turned into a WSError. If reading or parsing it throws,
                    // the catch replaces it with the generic error.
                    String stringError = response.errorBody().string();
                    error = Parser.parseErrors(stringError);
                    Logger.d(stringError);
                }
            } catch (Exception e) {
                Logger.d(e.getMessage());
                // The same code and local message resource cover network failures, timeouts and
                // parse failures.
                error = new WSError();
                error.setCode("NO_RESPONSE_WEB_SERVICE");
                error.setLocalMessage(com.eldebex.custom.R.string.no_response_web_service);
                success = false;
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            // Runs on the main thread and calls exactly one of onSuccess or onError.
            if (success)
                listener.onSuccess(result);
            else
                listener.onError(error);
        }
    }

}
