/*
 * Static helpers that turn raw JSON response bodies into model objects with org.json. The
 * package-visible entry points take a String, build a JSONObject or JSONArray, and pass nested
 * objects to private overloads that take a JSONObject. Most list parsers read one array under a
 * fixed key ("data", "results", "response" or "sections") and return an empty list when that key
 * is absent or the array is empty. Most fields use opt* reads, which fall back to defaults. The
 * get* reads in parseMetadata, parseSubjects, parseBanner, parseCountCoupon and parseOrderCoupon
 * instead throw JSONException on missing keys.
 */
package com.eldebex.custom.data.apiV1;

import com.eldebex.custom.models.Banner;
import com.eldebex.custom.models.Branch;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.CodeStrategyConfig;
import com.eldebex.custom.models.CountValidCoupon;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.DisplayInfo;
import com.eldebex.custom.models.MenuDItem;
import com.eldebex.custom.models.MetaData;
import com.eldebex.custom.models.MicroTag;
import com.eldebex.custom.models.New;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.models.Question;
import com.eldebex.custom.models.Raffle;
import com.eldebex.custom.models.RaffleQuestion;
import com.eldebex.custom.models.RaffleWinner;
import com.eldebex.custom.models.Subject;
import com.eldebex.custom.models.User;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Parser {

    /**
     * Walks meta, then upgrades, then android, and getJSONObject throws JSONException if any level
     * is missing. Both versions arrive as strings and go through Integer.parseInt, so "42" becomes
     * 42. A non-numeric string throws NumberFormatException instead.
     */
    static MetaData parseMetadata(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);
        jsonObject = jsonObject.getJSONObject("meta");
        jsonObject = jsonObject.getJSONObject("upgrades");
        jsonObject = jsonObject.getJSONObject("android");

        MetaData upgrade = new MetaData();
        upgrade.setRecVersion(Integer.parseInt(jsonObject.getString("recommendedVersion")));
        upgrade.setMinVersion(Integer.parseInt(jsonObject.getString("minVersion")));
        return upgrade;
    }

    /**
     * Text and code come from the "success" wrapper itself, while expiry, order time and coupon
     * come from the "order" object nested inside it.
     */
    static Order parseObtainedCoupon(String json) throws Exception{

        Order order = new Order();
        JSONObject jsonObject = new JSONObject(json);
        jsonObject = jsonObject.optJSONObject("success");
        JSONObject objectOrder = jsonObject.optJSONObject("order"); // order
        order.setPresentationText(jsonObject.optString("texto_sms"));
        order.setCode(jsonObject.optString("codigo", ""));
        order.setExpiresAt(objectOrder.optString("expires_at", ""));
        // An absent ordered_at becomes the four-letter text "null", not a Java null. An absent
        // expires_at becomes "".
        order.setOrderedAt(objectOrder.optString("ordered_at", "null"));
        order.setCoupon(parseCoupon(objectOrder.optJSONObject("cupon")));
        return order;
    }

    /**
     * Returns null for null input so parseOrders can skip the element. Missing code and ordered_at
     * become the text "null", expires_at becomes "", and texto_sms falls back to a fixed default
     * sentence.
     */
    private static Order parseOrder(JSONObject jsonObject){

        if (jsonObject == null)
            return null;

        Order order = new Order();
        order.setCode(jsonObject.optString("code", "null"));
        order.setOrderedAt(jsonObject.optString("ordered_at", "null"));
        order.setExpiresAt(jsonObject.optString("expires_at", ""));
        order.setPresentationText(jsonObject.optString("texto_sms", "Presentá este código al momento de realizar tu compra"));
        order.setCoupon(parseCoupon(jsonObject.optJSONObject("cupon")));


        return order;
    }

    /**
     * Reads the "data" array. An element that is not an object makes optJSONObject return null,
     * parseOrder passes that null on, and the loop drops it. For example, [{...}, 5] yields one
     * order.
     */
    static List<Order> parseOrders(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.optJSONArray("data");

        List<Order> orders = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){

            return orders;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            Order order = parseOrder(jsonArray.optJSONObject(i));
            if (order != null)
                orders.add(order);
        }

        return orders;
    }

    /**
     * The token sits under data.token, and optString yields "" when the token key is absent.
     */
    static String parseToken(String json) throws JSONException{

        JSONObject jsonResponse = new JSONObject(json);

        return  jsonResponse.optJSONObject("data").optString("token");
    }

    /**
     * Builds the JSONObject and delegates to the private overload, so both paths fill the same
     * fields.
     */
    static Coupon parseCoupon(String json) throws JSONException{

        return parseCoupon(new JSONObject(json));
    }

    /**
     * The id falls back to -1 when it is absent or not numeric. Strings fall back to "" and
     * booleans to false. Photos are reduced to URL strings by parsePhoto. The microtag may be
     * null, but display info and code strategy config are always non-null objects.
     */
    private static Coupon parseCoupon(JSONObject object) {

        Coupon coupon = new Coupon();
        coupon.setId(object.optInt("id", -1));

        coupon.setName(object.optString("nombre"));
        coupon.setImportant(object.optBoolean("destacado"));
        coupon.setDiscount(object.optString("descuento"));
        coupon.setExpireDate(object.optString("expires_at"));
        coupon.setDescriptionShort(object.optString("descripcion_breve"));
        coupon.setDescription(object.optString("descripcion_micrositio"));
        coupon.setLegal(object.optString("legales"));
        coupon.setDisabled(object.optBoolean("disabled"));
        coupon.setAvaiableAt(object.optString("available_at"));
        coupon.setCodeStrategy(object.optString("code_strategy"));

        coupon.setPhotoMain(parsePhoto(object.optJSONObject("foto_principal")));
        coupon.setPhotoSecondary(parsePhoto(object.optJSONObject("foto_apaisada")));
        coupon.setMicroTag(parseMicroTag(object.optJSONObject("microtag")));
        coupon.setDisplayInfo(parseDisplayInfo(object.optJSONObject("display_info")));
        coupon.setCodeStrategyConfig(parseCodeStrategyConfig(object.optJSONObject("code_strategy_config")));
        coupon.setType(object.optString("type"));

        return coupon;
    }

    /**
     * Always returns an object. With null input the fields keep the constructor defaults. With an
     * object, an absent limit becomes -1.
     */
    private static CodeStrategyConfig parseCodeStrategyConfig(JSONObject json) {
        CodeStrategyConfig codeStrategyConfig = new CodeStrategyConfig();
        if(json!=null) {
            codeStrategyConfig.setLimit(json.optInt("limit", -1));
            codeStrategyConfig.setUnique_text(json.optString("unique_text"));
        }
        return codeStrategyConfig;
    }

    /**
     * Returns a non-null DisplayInfo even when the key is absent, so callers can read it without a
     * null check.
     */
    private static DisplayInfo parseDisplayInfo(JSONObject json) {
        DisplayInfo displayInfo = new DisplayInfo();
        if(json!=null) {
            displayInfo.setActionText(json.optString("call_to_action_text"));
            displayInfo.setHideBranches(json.optBoolean("hide_branches"));
        }
        return displayInfo;
    }

    /**
     * Reads the "results" array and maps each element through parseCoupon.
     */
    static List<Coupon> parseCoupons(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);

        JSONArray jsonArray = jsonObject.optJSONArray("results");

        List<Coupon> coupons = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){

            return coupons;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            Coupon coupon = parseCoupon(jsonArray.optJSONObject(i));
            if (coupon != null)
                coupons.add(coupon);
        }

        return coupons;
    }

    /**
     * Returns null when the coupon has no microtag object. When the object exists, an absent
     * "text" falls back to ":(".
     */
    private static MicroTag parseMicroTag(JSONObject jsonObject){

        MicroTag microtag = null;

        if (jsonObject != null){

            microtag = new MicroTag();
            microtag.setText(jsonObject.optString("text", ":("));
            microtag.setImage(parsePhoto(jsonObject.optJSONObject("image")));
            microtag.setIcon(jsonObject.optString("icon"));
        }

        return microtag;
    }

    /**
     * Returns null for null input, which parseBranches uses to skip elements. Missing coordinates
     * become 0.0.
     */
    private static Branch parseBranch(JSONObject jsonObject){

        Branch branch = null;

        if (jsonObject != null){

            branch = new Branch();

            branch.setName(jsonObject.optString("nombre"));
            branch.setAddress(jsonObject.optString("direccion"));
            branch.setNumberPhone(jsonObject.optString("telefono"));
            branch.setLatitude(jsonObject.optDouble("latitud", 0.0));
            branch.setLongitude(jsonObject.optDouble("longitud", 0.0));
        }
        return branch;
    }

    /**
     * This body is a top-level array rather than an object wrapping one, so new JSONArray throws
     * if the text starts with "{". Non-object elements are skipped.
     */
    static ArrayList<Branch> parseBranches(String json) throws JSONException{

        JSONArray jsonArray = new JSONArray(json);
        ArrayList<Branch> branches = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            Branch branch = parseBranch(jsonArray.optJSONObject(i));

            if (branch != null)
                branches.add(branch);
        }

        return branches;
    }

    /**
     * Only the "original" URL is kept from a photo object. With no photo object the result is "",
     * never null.
     */
    private static String parsePhoto(JSONObject jsonObject){

        String url = "";

        if (jsonObject != null)
            url = jsonObject.optString("original");

        return url;
    }

    /**
     * Each element wraps its content under "faq". When that key is absent an empty Question is
     * returned, so the list keeps one entry per element.
     */
    private static Question parseQuestion(JSONObject jsonObject){

        Question question = new Question();

        jsonObject = jsonObject.optJSONObject("faq");

        if (jsonObject == null)
            return question;

        question.setAnswer(jsonObject.optString("answer"));
        question.setQuestion(jsonObject.optString("question"));

         return question;
    }

    /**
     * Reads the "response" array.
     */
    static List<Question> parseQuestions(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);

        JSONArray jsonArray = jsonObject.optJSONArray("response");

        List<Question> questions = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){

            return questions;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            Question question = parseQuestion(jsonArray.optJSONObject(i));
            if (question != null)
                questions.add(question);
        }

        return questions;
    }

    /**
     * Null input yields an empty New rather than null, so parseNews adds an entry for every array
     * element, including non-object ones.
     */
    private static New parseNew(JSONObject jsonObject){

        New item = new New();

        if (jsonObject == null)
            return item;

        item.setTitle(jsonObject.optString("title"));
        item.setDescription(jsonObject.optString("description"));
        item.setImage(jsonObject.optString("image"));

        return item;
    }

    static List<New> parseNews(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.optJSONArray("results");

        List<New> news = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){

            return news;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            news.add(parseNew(jsonArray.optJSONObject(i)));
        }

        return news;
    }

    /**
     * Reads the "sections" array, and every element adds one entry to the list.
     */
    static List<MenuDItem> parseMenuItems(String json) throws JSONException {

        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.optJSONArray("sections");

        List<MenuDItem> menuItems = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0){

            return menuItems;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            menuItems.add(parseMenuItem(jsonArray.optJSONObject(i)));
        }

        return menuItems;
    }

    /**
     * Absent keys fall back to a fixed title, type "native", target "coupons" and a fixed icon.
     * The shortcut falls back to -1 and default to false.
     */
    private static MenuDItem parseMenuItem(JSONObject jsonObject){

        MenuDItem item = new MenuDItem();
        item.setTitle(jsonObject.optString("title", "Beneficios"));
        item.setType(jsonObject.optString("type", "native"));
        item.setTarget(jsonObject.optString("target", "coupons"));
        item.setIcon(jsonObject.optString("icon", "&#xf055;"));
        item.setScript(jsonObject.optString("script"));
        item.setAdUnit(jsonObject.optString("adUnit"));
        item.setDefault(jsonObject.optBoolean("default"));
        item.setShortcut(jsonObject.optInt("shortcut",-1));

        return item;
    }

    /**
     * Reads the "data" array and adds every element, without a null filter.
     */
    static List<Category> parseCategories(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.optJSONArray("data");

        List<Category> categories = new ArrayList<>();


        if (jsonArray == null || jsonArray.length() == 0){

            return categories;
        }

        Category category;

        for (int i = 0; i < jsonArray.length(); i++){

            category = parseCategory(jsonArray.optJSONObject(i));
            categories.add(category);
        }

        return categories;
    }



    /**
     * Package-visible so other parsers can reuse it on nested objects. An absent parent_id becomes
     * -1, position becomes 0 and id becomes 0.
     */
    static Category parseCategory(JSONObject jsonObject){

        Category category = new Category();

            category.setId(jsonObject.optInt("id"));
            category.setName(jsonObject.optString("name"));
            category.setSlug(jsonObject.optString("slug"));
            category.setColor(jsonObject.optString("color"));
            category.setIcon(jsonObject.optString("icon"));
            category.setParent_id(jsonObject.optInt("parent_id", -1)); // si tiene padre
            category.setPosition(jsonObject.optInt("position", 0));
            category.setHas_children(jsonObject.optBoolean("has_children"));

        return category;
    }

    /**
     * Reads code and message from the "error" object. When a "detail" object is present, it is
     * parsed with the same field names as a user profile and attached as the error payload.
     */
    static WSError parseErrors(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);

        jsonObject = jsonObject.optJSONObject("error");

        WSError error = new WSError();
        error.setCode(jsonObject.optString("code"));
        error.setMessage(jsonObject.optString("message"));

        JSONObject detail = jsonObject.optJSONObject("detail");
        // Without a detail object the data stays at whatever WSError starts with.
        if(detail!=null) {
            WSError.WSErrorData<User> data = new WSError.WSErrorData<>(parseUserData(detail));
            error.setData(data);
        }

        return error;
    }

    /**
     * Builds the JSONObject and delegates to the private overload.
     */
    static User parseUserData(String json) throws JSONException{

        return parseUserData(new JSONObject(json));
    }

    /**
     * Maps name, surname, birth_date, mail and gender, and any absent key becomes "".
     */
    private static User parseUserData(JSONObject jsonObject) {
        User user = new User();
        user.setName(jsonObject.optString("name"));
        user.setSurname(jsonObject.optString("surname"));
        user.setBirthdate(jsonObject.optString("birth_date"));
        user.setMail(jsonObject.optString("mail"));
        user.setGender(jsonObject.optString("gender"));
        return user;
    }

    /**
     * getJSONObject throws JSONException when "data" is missing. Otherwise the detail text is
     * returned, or "" when detail is absent.
     */
    static String promoCodeSuccess(String json) throws JSONException{

        JSONObject data = new JSONObject(json).getJSONObject("data");
        return   data!=null ? data.optString("detail") : null;
    }


    /**
     * Strict reading: a missing "data" array, or an element that is not an object, throws
     * JSONException instead of being skipped.
     */
    static List<Subject> parseSubjects(String json) throws JSONException {
        JSONArray subjectList = new JSONObject(json).getJSONArray("data");
        ArrayList<Subject> subjects = new ArrayList<>();
        for (int i = 0; i < subjectList.length(); i++) {
            subjects.add(parseSubject(subjectList.getJSONObject(i)));
        }
        return subjects;
    }

    /**
     * An absent id becomes 0 and an absent name becomes "".
     */
    private static Subject parseSubject(JSONObject json) {
        Subject subject = new Subject();
        subject.setName(json.optString("name"));
        subject.setId(json.optInt("id"));

        return subject;
    }

    /**
     * Reads the "data" array. A non-object element still adds an empty Raffle, because parseRaffle
     * returns one for null.
     */
    static List<Raffle> parseRaffles(String json) throws JSONException{

        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        List<Raffle> raffles = new ArrayList<>();

        if (jsonArray == null || jsonArray.length() == 0)
            return raffles;

        for (int i = 0; i < jsonArray.length(); i++)
            raffles.add(parseRaffle(jsonArray.optJSONObject(i)));

        return raffles;
    }

    public static Raffle parseRaffle(String data) throws JSONException{
        return parseRaffle(new JSONObject(data));
    }

    /**
     * published_at goes through the local optString, so an absent or JSON null value stays null
     * while other strings fall back to "". Questions and winners are always non-null lists.
     */
    private static Raffle parseRaffle(JSONObject object) {

        Raffle raffle = new Raffle();

        if (object == null)
            return raffle;

        raffle.setId(object.optInt("id"));
        raffle.setName(object.optString("name"));
        raffle.setDescription(object.optString("description"));
        raffle.setImage(object.optString("image"));
        raffle.setActiveFrom(object.optString("active_from"));
        raffle.setActiveTo(object.optString("active_to"));
        raffle.setPublishedAt(optString(object, "published_at"));
        raffle.setQuestions(parseRaffleQuestions(object.optJSONArray("questions")));
        raffle.setWinners(parseRaffleWinners(object.optJSONArray("winners")));
        raffle.setTakingPart(object.optBoolean("user_has_participated"));

        return raffle;
    }

    /**
     * A null array gives an empty list. Each element adds an entry, and a non-object element adds
     * an empty question.
     */
    private static List<RaffleQuestion> parseRaffleQuestions(JSONArray jsonArray) {

        List<RaffleQuestion> raffleQuestions = new ArrayList<>();

        if (jsonArray == null)
            return raffleQuestions;

        for (int i = 0; i < jsonArray.length(); i++)
            raffleQuestions.add(parseRaffleQuestion(jsonArray.optJSONObject(i)));

        return raffleQuestions;
    }

    /**
     * Same shape as parseRaffleQuestions: a null array gives an empty list, and each element adds
     * an entry.
     */
    private static List<RaffleWinner> parseRaffleWinners(JSONArray jsonArray) {

        List<RaffleWinner> raffleWinners = new ArrayList<>();

        if (jsonArray == null)
            return raffleWinners;

        for (int i = 0; i < jsonArray.length(); i++)
            raffleWinners.add(parseRaffleWinner(jsonArray.optJSONObject(i)));

        return raffleWinners;
    }

    private static RaffleQuestion parseRaffleQuestion(JSONObject jsonObject) {

        RaffleQuestion question = new RaffleQuestion();

        if (jsonObject == null)
            return question;

        question.setName(jsonObject.optString("name"));
        question.setSlug(jsonObject.optString("slug"));
        question.setRequired(jsonObject.optBoolean("required"));
        question.setType(jsonObject.optString("type"));

        // Options are set only when the key holds an array. An absent key or a null leaves the
        // options unset.
        JSONArray optionsJSONArray = jsonObject.optJSONArray("options");
        if(optionsJSONArray != null){
            List<String> options = new ArrayList<>();
            for(int i = 0;i < optionsJSONArray.length();i++){
                // optString turns non-string entries into their text form, so 3 becomes "3".
                options.add(optionsJSONArray.optString(i));
            }
            question.setOptions(options);
        }

        return question;
    }

    /**
     * The personal fields use the local optString, so absent or JSON null values stay null rather
     * than "". An absent id becomes 0.
     */
    private static RaffleWinner parseRaffleWinner(JSONObject jsonObject) {

        RaffleWinner winner = new RaffleWinner();

        if (jsonObject == null)
            return winner;

        winner.setId(jsonObject.optInt("id"));
        winner.setDni(optString(jsonObject, "dni"));
        winner.setName(optString(jsonObject, "name"));
        winner.setSurname(optString(jsonObject, "surname"));
        winner.setMail(optString(jsonObject, "mail"));

        return winner;
    }

    /**
     * Reads the "data" array, and parseBanner throws JSONException when any element lacks a
     * numeric id.
     */
    static List<Banner> parseBanners(String json) throws JSONException{

        List<Banner> banners = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(json);
        JSONArray jsonArray = jsonObject.optJSONArray("data");

        if (jsonArray == null || jsonArray.length() == 0)
            return banners;

        for (int i = 0; i < jsonArray.length(); i++)
            banners.add(parseBanner(jsonArray.optJSONObject(i)));

        return banners;
    }

    private static Banner parseBanner(JSONObject jsonObject) throws JSONException {

        Banner banner = new Banner();
        // The id is required, while type, image and url become null when absent or JSON null.
        banner.setId(jsonObject.getInt("id"));
        banner.setType(optString(jsonObject, "type"));
        banner.setImage(optString(jsonObject, "image"));
        banner.setUrl(optString(jsonObject, "url"));

        return banner;
    }

    /**
     * The count and the trigger flag are read at the top level and both are required. getInt and
     * getBoolean throw JSONException when a key is absent or has the wrong type.
     */
    static CountValidCoupon parseCountCoupon(String data) throws JSONException{

        CountValidCoupon countValidCoupon = new CountValidCoupon();
        JSONObject jsonObject = new JSONObject(data);
        countValidCoupon.setCount(jsonObject.getInt("count"));
        countValidCoupon.setHasTrigger(jsonObject.getBoolean("hasTrigger"));

        return countValidCoupon;
    }

    /**
     * id, cupon_id and user_id are required and throw when absent. pin and type become null when
     * absent. The coupon is attached only when a "cupon" object exists.
     */
    private static CountValidCoupon.OrderCoupon parseOrderCoupon(JSONObject jsonObject) throws JSONException {

        CountValidCoupon.OrderCoupon orderCoupon = new CountValidCoupon.OrderCoupon();
        orderCoupon.setId(jsonObject.getInt("id"));
        orderCoupon.setPin(optString(jsonObject, "pin"));
        orderCoupon.setType(optString(jsonObject, "type"));
        orderCoupon.setCupon_id(jsonObject.getInt("cupon_id"));
        orderCoupon.setUser_id(jsonObject.getInt("user_id"));
        JSONObject cuponObject = jsonObject.optJSONObject("cupon");
        if(cuponObject!=null) {
            Coupon coupon = parseCoupon(cuponObject);
            orderCoupon.setCupon(coupon);
        }


        return orderCoupon;
    }

    // Returns null for missing or JSON null values instead of the "null" string.
    private static String optString(JSONObject jsonObject, String key){
        // Any present non-null value, such as a number, is returned as its text form.
        return jsonObject.isNull(key) ? null : jsonObject.optString(key);
    }

    /**
     * Returns data.detail, or "" when the detail key is absent.
     */
    public static String parseRaffleParticipantStatus(String data) throws JSONException {
        return new JSONObject(data).optJSONObject("data").optString("detail");
    }

}
