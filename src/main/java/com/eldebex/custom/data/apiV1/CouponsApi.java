/*
 * Declares the coupons service routes as Retrofit methods that return raw response text. Api
 * builds this interface with a client that appends the token and count to every URL and parses the
 * strings itself. Routes have no leading slash, so they resolve under the base address.
 */
package com.eldebex.custom.data.apiV1;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface CouponsApi {

    /**
     * Query parameter name under which AddJwtTokenInterceptor appends the stored access token.
     */
    String QUERY_ACCESS_TOKEN = "token";
    String ROUTE_FAQ = "faq";
    String ROUTE_COUPONS = "cupones?withRestricted=true";
    String ROUTE_VISIBLE_COUPONS = "cupones";
    String ROUTE_COUPON = "cupones/{id}";
    String ROUTE_COUPON_OFFICES = "cupones/{id}/sucursales";
    String ROUTE_BRANCHES = "branches";
    String ROUTE_REQUEST_CODE = "cupones/{id}/codigo";
    String ROUTE_NEWS = "news";
    String ROUTE_MENU = "mobile/info";
    String ROUTE_ORDERS = "orders";
    String ROUTE_CONTACT_SUBJECTS = "contactsubject";
    String ROUTE_CATEGORIES = "categories";
    String ROUTE_PROMO_CODE = "promotionalCodes/{code}/order";
    String ROUTE_CONTACT_SEND = "contactmessage";
    String ROUTE_RAFFLES = "raffles";
    String ROUTE_RAFFLE_PARTICIPATE = "raffles/{id}/participants";
    String ROUTE_BANNERS = "banners?type=mobile";

    String EMAIL = "email";
    String MESSAGE = "message";
    String SUBJECT_ID = "contact_subject_id";
    /**
     * Used as a GET route, though it is grouped with the form field names.
     */
    String COUNT_VALID_COUPON = "count-valid-coupon";


    @GET(ROUTE_FAQ)
    Call<String> getFAQ();

    /**
     * Adds category_id after the fixed withRestricted query. For example, id 4 gives
     * "cupones?withRestricted=true&category_id=4".
     */
    @GET(ROUTE_COUPONS)
    Call<String> getCouponsByCategory(@Query("category_id") int id);

    @GET(ROUTE_COUPONS)
    Call<String> getCoupons();

    @GET(ROUTE_VISIBLE_COUPONS)
    Call<String> getVisibleCoupons();

    @GET(ROUTE_COUPON)
    Call<String> getCoupon(@Path("id") int id);

    @GET(ROUTE_COUPON_OFFICES)
    Call<String> getCouponBranches(@Path("id") int id);

    @GET(ROUTE_BRANCHES)
    Call<String> getBranches();

    @GET(ROUTE_ORDERS)
    Call<String> getOrders();

    @POST(ROUTE_REQUEST_CODE)
    Call<String> requestCoupon(@Path("id") int id);

    @GET(ROUTE_NEWS)
    Call<String> getNews(@Query("count") int count);

    @GET(ROUTE_NEWS)
    Call<String> getNews();

    @GET(ROUTE_MENU)
    Call<String> getMenu();

    @GET(ROUTE_CATEGORIES)
    Call<String> getCategories();

    @POST(ROUTE_PROMO_CODE)
    Call<String> postPromoCode(@Path("code") String code);

    @GET(ROUTE_CONTACT_SUBJECTS)
    Call<String> getContactSubjects();

    /**
     * Form-encoded, so the three values are sent as email, message and contact_subject_id fields
     * in the body.
     */
    @FormUrlEncoded
    @POST(ROUTE_CONTACT_SEND)
    Call<String> postContactMessage(@Field(EMAIL) String email, @Field(MESSAGE) String message, @Field(SUBJECT_ID) int subjectId);

    @GET(ROUTE_RAFFLES)
    Call<String> getRaffles();

    /**
     * Concatenation gives "raffles/{id}", and the id fills the path segment.
     */
    @GET(ROUTE_RAFFLES + "/{id}")
    Call<String> getRaffle(@Path("id") int id);

    /**
     * The JSON content type is set explicitly because the scalars converter sends the String body
     * as given.
     */
    @Headers("Content-Type: application/json")
    @POST(ROUTE_RAFFLE_PARTICIPATE)
    Call<String> participateOnRaffle(@Path("id") int raffleId, @Body String jsonForm);

    @GET(ROUTE_BANNERS)
    Call<String> getBanners();

    @GET(COUNT_VALID_COUPON)
    Call<String> getCountValidCoupons();


}
