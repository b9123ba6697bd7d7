/*
 * Constants shared across the app. They cover keys for Intent extras and fragment arguments,
 * analytics category and action labels, request and permission codes, password length bounds, and
 * the date patterns and sex codes used with the server.
 */
package com.eldebex.custom;

public class Constants {
    public static final String OLD_MESSAGE_KEY = "price";
    public static final String MESSAGE_KEY = "message";
    public static final String VIEW_KEY = "view";

    /**
     * Analytics values passed to sendHit; EldebexApp uses the action string as the Firebase event
     * name, so renaming one starts a new event series.
     */
    public static final String ACTION_OPEN = "Marca_Eldebex_Custom";

    public static final String ACTION_VISIT_NEWS = "Novedades";
    public static final String ACTION_VISIT_COUPONS = "Lista_de_cupones";
    public static final String ACTION_VISIT_COUPON_OBTAINED = "Orden";
    public static final String ACTION_VISIT_RAFFLES = "Sorteos";
    public static final String ACTION_VISIT_HISTORY = "Historial";
    public static final String ACTION_VISIT_FAQ = "FAQ";
    public static final String ACTION_VISIT_COUPON = "Cupon";
    public static final String ACTION_VISIT_BRANCHES = "Sucursales";
    public static final String ACTION_VISIT_IFRAME = "IFRAME";

    /**
     * Categories pair with the actions above in sendHit. For example, BranchesActivity sends
     * CATEGORY_VISIT_SECTION with ACTION_VISIT_BRANCHES, using the coupon name as the label.
     */
    public static final String CATEGORY_APP_START = "Apertura_de_App";
    public static final String CATEGORY_VISIT = "Visitas_por_beneficio";
    public static final String CATEGORY_VISIT_SECTION = "Visitas_por_seccion";
    public static final String CATEGORY_OBTAIN = "Obtencion_de_beneficio";

    /**
     * Keys for Parcelable data passed between screens. BranchesActivity reads its Coupon by COUPON
     * and hands the branch list to its fragments under BRANCHES, so the two ends must use the same
     * key.
     */
    public static final String RAFFLE = "com.eldebex.custom.raffle.data";
    public static final String USER_DATA = "com.eldebex.custom.coupon.user_data";
    public static final String COUPON = "com.eldebex.custom.coupon.data";
    public static final String BRANCHES = "com.eldebex.custom.url.branches";
    public static final String COUPON_VIEW = "coupon";
    public static final String URL = "com.eldebex.custom.url.data";
    public static final String ORDER = "com.eldebex.custom.order.data";
    public static final String NEW = "com.eldebex.custom.new.data";
    public static final String SCRIPT = "com.eldebex.custom.script.data";

    public static final String OBJECT_ID = "object_id";
    public static final String OBJECT_ID_KEY = "object_id_key";
    public static final String FROM_NOTIFICATION = "from_notification";

    public static final String LOGIN_REQUEST_RESULT = "com.eldebex.custom.login_token";
    public static final String PASSWORD_RESET_MAIL = "com.eldebex.custom.showcasereset_password_mail";

    public static final int LOGIN_REQUEST_CODE = 3456;


    public static final String TERMS_AND_CONDITIONS = "https://showcase.appvendor.example/tyc";


    /**
     * The two permission codes differ, so a single permission result callback can tell a location
     * request from a camera request.
     */
    public static final int PERMISSION_LOCATION = 12;
    public static final int PERMISSION_CAMERA = 13;

    /**
     * Lower and upper password length bounds, 3 and 16 characters.
     */
    public static final int PASSWORD_LENGTH_MIN = 3;
    public static final int PASSWORD_LENGTH_MAX = 16;

    /**
     * HH is the 24-hour field, so a mid-afternoon time is written as 15:30:00, not 03:30:00. The
     * date-only pattern drops the time part entirely.
     */
    public static final String SERVER_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Index 0 is M and index 1 is F, so any code that picks a value by position depends on this
     * order.
     */
    public static final String[] SERVER_SEX_ARRAY = {"M", "F"};
}
