/*
 * Retrofit interface for the account endpoints: mail login, code-based login, Facebook login,
 * registration with or without a promo code, session check, profile read and update, password
 * recovery and push token update. Each method returns the raw response body as a Call<String>, so
 * callers must parse the text themselves. Field keys and relative routes are constants so the
 * annotations can share them. POST bodies are form-url-encoded, and the session-bound calls pass
 * the access token as a query parameter.
 */
package com.eldebex.custom.data.apiV1;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface LoginApi {

    String FORM_NAME                = "name";
    String FORM_SURNAME             = "surname";
    String FORM_FACEBOOK_TOKEN      = "facebook_token";
    /**
     * Only passwordReset sends the address under "email"; every other call sends it under "mail"
     * through FORM_MAIL.
     */
    String FORM_EMAIL               = "email";
    /**
     * FORM_DNI and FORM_CODE share the key "code", so the document number in oldLogin and the
     * promo code in emailWithPromoCodeRegister go out under the same field name.
     */
    String FORM_DNI                 = "code";
    String FORM_PASSWORD            = "password";
    String FORM_OS                  = "os";
    /**
     * The argument named uuid is sent under "fingerprint".
     */
    String FORM_UUID                = "fingerprint";
    /**
     * Each login, registration and token update call sends the push token under "device_token",
     * along with "os" and "fingerprint".
     */
    String FORM_GOOGLE_API_TOKEN    = "device_token";
    String QUERY_ACCESS_TOKEN       = "token";
    String FORM_SEX                 = "gender";
    String FORM_MAIL                = "mail";
    String FORM_BIRTH_DATE          = "birth_date";
    String FORM_CODE                = "code";

    String ROUTE_CHECK_USER         = "users/check";
    String ROUTE_RESET_PASSWORD     = "users/recovery";
    String ROUTE_REGISTER           = "register";
    String ROUTE_LOGIN              = "login/email";
    String ROUTE_OLD_LOGIN          = "login";
    /**
     * facebookLogin posts here, so Facebook sign-in and sign-up share one route.
     */
    String ROUTE_REGISTER_FACEBOOK  = "login/facebook";
    String ROUTE_USER_ME            = "users/me";
    String ROUTE_USER_UPDATE        = "users/update";


    @FormUrlEncoded
    @POST(ROUTE_LOGIN)
    Call<String> emailLogin(@Field(FORM_MAIL) String email, @Field(FORM_PASSWORD) String password, @Field(FORM_GOOGLE_API_TOKEN) String token, @Field(FORM_OS)String os,
                            @Field(FORM_UUID)String uuid);


    @FormUrlEncoded
    @POST(ROUTE_REGISTER)
    Call<String> emailRegister(@Field(FORM_NAME) String name, @Field(FORM_SURNAME) String surname, @Field(FORM_MAIL) String mail, @Field(FORM_SEX) String gender,
                               @Field(FORM_BIRTH_DATE)String birth, @Field(FORM_PASSWORD)String password, @Field(FORM_GOOGLE_API_TOKEN)String token,@Field(FORM_OS)String os,
                               @Field(FORM_UUID)String uuid);


    /**
     * Posts to the same route as emailRegister, but sends the promo code under "code" where
     * emailRegister sends gender.
     */
    @FormUrlEncoded
    @POST(ROUTE_REGISTER)
    Call<String> emailWithPromoCodeRegister(@Field(FORM_NAME) String name, @Field(FORM_SURNAME) String surname, @Field(FORM_MAIL) String mail, @Field(FORM_CODE) String promoCode,
                               @Field(FORM_BIRTH_DATE)String birth, @Field(FORM_PASSWORD)String password, @Field(FORM_GOOGLE_API_TOKEN)String token,@Field(FORM_OS)String os,
                               @Field(FORM_UUID)String uuid);



    @FormUrlEncoded
    @POST(ROUTE_REGISTER_FACEBOOK)
    Call<String> facebookLogin(@Field(FORM_FACEBOOK_TOKEN) String token, @Field(FORM_GOOGLE_API_TOKEN) String gcmToken, @Field(FORM_OS)String os,
                               @Field(FORM_UUID)String uuid);


    @FormUrlEncoded
    @POST(ROUTE_OLD_LOGIN)
    Call<String> oldLogin(@Field(FORM_DNI) String dni, @Field(FORM_GOOGLE_API_TOKEN) String token, @Field(FORM_OS)String os, @Field(FORM_UUID)String uuid);

    @GET(ROUTE_CHECK_USER)
    Call<String> isLogged(@Query(QUERY_ACCESS_TOKEN)String  token);

    @GET(ROUTE_USER_ME)
    Call<String> userData(@Query(QUERY_ACCESS_TOKEN) String token);

    /**
     * The token travels in the query string while the profile fields go in the form body. The
     * route is shared with updateFCMToken.
     */
    @FormUrlEncoded
    @POST(ROUTE_USER_UPDATE)
    Call<String> updateUserData(@Query(QUERY_ACCESS_TOKEN) String token, @Field(FORM_NAME) String name, @Field(FORM_SURNAME) String surname, @Field(FORM_MAIL) String mail, @Field(FORM_SEX) String sex, @Field(FORM_BIRTH_DATE) String birthDay);

    @FormUrlEncoded
    @POST(ROUTE_RESET_PASSWORD)
    Call<String> passwordReset(@Field(FORM_EMAIL) String email);

    /**
     * Shares ROUTE_USER_UPDATE with updateUserData but sends only the device token, OS and
     * fingerprint fields.
     */
    @FormUrlEncoded
    @POST(ROUTE_USER_UPDATE)
    Call<String> updateFCMToken(@Query(QUERY_ACCESS_TOKEN) String token, @Field(FORM_GOOGLE_API_TOKEN) String firebaseToken, @Field(FORM_OS)String os, @Field(FORM_UUID)String uuid);
}
