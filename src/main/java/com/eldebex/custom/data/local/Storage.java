/*
 * Persists the app's local state in two places: small values such as the access token, login flag,
 * device id and push token go into one private SharedPreferences file, while orders, menu entries
 * and categories are kept as JSON arrays in private internal files through Gson. Saving a whole
 * list rewrites its file, and saving a single item first reads the file, changes the list in
 * memory, then writes it back. Callers read through AsyncTask, so the file is read on a background
 * thread and the result is delivered on the main thread. IO failures are logged and swallowed, so
 * a missing or unreadable file reads as an empty list.
 */
package com.eldebex.custom.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.MenuDItem;
import com.eldebex.custom.models.Order;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Storage {
    private static final String LOGIN_TOKEN = "access_token";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String LOGIN_TOKEN_SAVED = "is_registered";
    /**
     * Name of the preferences file that holds every key below except the three JSON file names.
     */
    private static final String SHARED_PREFERENCES_FILENAME = "eldebexCustom";
    /**
     * Flag stored once old preferences have been copied in, so the migration stops running after
     * it succeeds.
     */
    private static final String NEW_FILE = "NEW_FILE";
    private static final String UUIDs = "uuid";
    private static final String ORDERS = "orders.json";
    private static final String MENU = "menu.json";
    private static final String CATEGORIES = "categories.json";
    private SharedPreferences preferences;
    private Context context;

    public Storage(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(SHARED_PREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes token and flag in one edit so they change together; apply saves to disk later, but
     * reads through this instance see the new values at once.
     */
    private void saveLoginData(String token, boolean isLogin) {
        preferences.edit()
                .putString(LOGIN_TOKEN, token)
                .putBoolean(LOGIN_TOKEN_SAVED, isLogin)
                .apply();
    }

    public void saveToken(String newToken) {
        preferences.edit().putString(LOGIN_TOKEN, newToken).apply();
    }

    public String getAccessToken() {
        // Returns an empty string, not null, when no token is stored; unLogin also stores an empty
        // string.
        return preferences.getString(LOGIN_TOKEN, "");
    }

    public String getUUID() {
        // The id is created on the first call and stored, so later calls return the same value
        // until app data is cleared.
        String uid = preferences.getString(UUIDs, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString(UUIDs, uid).apply();
        }
        return uid;
    }

    public void login(String token) {
        saveLoginData(token, true);
    }

    public void unLogin() {
        saveLoginData("", false);
    }

    public boolean isLoginTokenSaved() {
        return preferences.getBoolean(LOGIN_TOKEN_SAVED, false);
    }

    /**
     * Keeps the newest order first and at most 100 entries: with 100 stored, the new order goes to
     * index 0, the list grows to 101, and index 100, the oldest, is dropped. An order already
     * present by equals is neither moved nor written again.
     */
    public void saveOrder(Order order) {
        ArrayList<Order> orders = getOrders();
        if (orders.contains(order)) {
            return;
        }
        orders.add(0, order);
        if (orders.size() > 100) {
            orders.remove(orders.size() - 1);
        }
        saveOrders(orders);
    }

    /**
     * Same newest-first, 100-entry rule as saveOrder, applied to the menu file.
     */
    public void saveMenu(MenuDItem item) {
        ArrayList<MenuDItem> menu = getMenu();
        if (menu.contains(item)) {
            return;
        }
        menu.add(0, item);
        if (menu.size() > 100) {
            menu.remove(menu.size() - 1);
        }
        // Resolves to the List overload, which rewrites menu.json.
        saveMenu(menu);
    }

    public void saveOrders(List<Order> orders) {
        // Overwrites the whole file with one JSON array; an empty list writes [] so later reads
        // give an empty list.
        writeBytesToFile(ORDERS, new Gson().toJson(orders).getBytes());
    }

    public void saveMenu(List<MenuDItem> menu) {
        writeBytesToFile(MENU, new Gson().toJson(menu).getBytes());
    }

    public void saveCategories(List<Category> categories) {
        writeBytesToFile(CATEGORIES, new Gson().toJson(categories).getBytes());
    }

    public void clearOrders() {
        saveOrders(new ArrayList<Order>());
    }

    public void clearMenu() {
        saveMenu(new ArrayList<MenuDItem>());
    }

    /**
     * Reads synchronously on the calling thread; when readFile returns null for a missing file,
     * the empty list built first is returned.
     */
    private ArrayList<Order> getOrders() {
        ArrayList<Order> orders = new ArrayList<>();
        String text = readFile(ORDERS);
        if (text != null) {
            // TypeToken keeps the element type so Gson builds Order objects rather than maps; for
            // a List target Gson creates an ArrayList, which this assignment relies on.
            Type type = new TypeToken<List<Order>>() {
            }.getType();
            orders = new Gson().fromJson(text, type);
        }
        return orders;
    }

    private ArrayList<MenuDItem> getMenu() {
        ArrayList<MenuDItem> menu = new ArrayList<>();
        String text = readFile(MENU);
        if (text != null) {
            Type type = new TypeToken<List<MenuDItem>>() {
            }.getType();
            menu = new Gson().fromJson(text, type);
        }
        return menu;
    }

    /**
     * Unlike the other readers, it copies the parsed list into a Categories object with addAll.
     */
    private Categories getCategories() {
        Categories categories = new Categories();
        String text = readFile(CATEGORIES);
        if (text != null) {
            Type type = new TypeToken<List<Category>>() {
            }.getType();
            categories.addAll(new Gson().fromJson(text, type));
        }
        return categories;
    }

    /**
     * Only onSuccess is ever called; a read failure reaches the handler as an empty list, not as
     * an error.
     */
    public void getOrders(final ResponseHandler<List<Order>> responseHandler) {
        new AsyncTask<Void, Void, List<Order>>() {
            @Override
            protected List<Order> doInBackground(Void... params) {
                return getOrders();
            }

            @Override
            protected void onPostExecute(List<Order> orders) {
                responseHandler.onSuccess(orders);
            }
        }.execute();
    }

    public void getMenu(final ResponseHandler<List<MenuDItem>> responseHandler) {
        new AsyncTask<Void, Void, List<MenuDItem>>() {
            @Override
            protected List<MenuDItem> doInBackground(Void... params) {
                return getMenu();
            }

            @Override
            protected void onPostExecute(List<MenuDItem> menu) {
                // An empty or missing menu file falls back to the built-in entries, which are
                // returned but not written to disk.
                if (menu.isEmpty()) {
                    responseHandler.onSuccess(getDefaultMenu());
                } else {
                    responseHandler.onSuccess(menu);
                }
            }
        }.execute();
    }

    public void getCategories(final ResponseHandler<Categories> responseHandler) {
        new AsyncTask<Void, Void, Categories>() {
            @Override
            protected Categories doInBackground(Void... params) {
                return getCategories();
            }

            @Override
            protected void onPostExecute(Categories categories) {
                responseHandler.onSuccess(categories);
            }
        }.execute();
    }

    /**
     * Five fixed native entries in display order; only the first has its last boolean set to true.
     */
    private List<MenuDItem> getDefaultMenu() {
        List<MenuDItem> menu = new ArrayList<>();
        MenuDItem item;
        item = new MenuDItem("BENEFICIOS", "native", "COUPONS", "&#xf02b;", "", "", -1, true);
        menu.add(item);
        item = new MenuDItem("NOVEDADES", "native", "NEWS", "&#xf0a1;", "", "", -1, false);
        menu.add(item);
        item = new MenuDItem("HISTORIAL", "native", "HISTORY", "&#xf187;", "", "", -1, false);
        menu.add(item);
        item = new MenuDItem("PREGUNTAS FRECUENTES", "native", "FAQ", "&#xf059;", "", "", -1, false);
        menu.add(item);
        item = new MenuDItem("BASES Y CONDICIONES", "native", "LEGALS", "&#xf02d;", "", "", -1, false);
        menu.add(item);
        return menu;
    }


    /**
     * Returns null when the file cannot be opened or read, which callers treat as no data. A
     * newline is appended after every line, so the text ends in one; Gson ignores that whitespace.
     */
    private String readFile(String fileName) {
        String ret = null;
        try (FileInputStream fis = context.openFileInput(fileName)) {
            InputStreamReader inputStreamReader = new InputStreamReader(fis, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            ret = sb.toString();
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
        return ret;
    }

    private void writeBytesToFile(String fileName, byte[] content) {
        // MODE_PRIVATE truncates and replaces any existing file of this name.
        try (FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            fos.write(content);
        } catch (IOException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The done flag is set only when a matching old file is found, so with none present the
     * directory is scanned again on every call.
     */
    public void checkForOldPreferencesFile() {
        if (preferences.getBoolean(NEW_FILE, false)) {
            return;
        }
        // SharedPreferences files are stored as XML under dataDir/shared_prefs.
        File sharedPrefsDir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        if (!sharedPrefsDir.exists() || !sharedPrefsDir.isDirectory()) {
            return;
        }
        String result = "";
        // Stops at the first file name ending in the suffix.
        for (String prefsName : sharedPrefsDir.list()) {
            if (prefsName.endsWith(".data.ManagerData.xml")) {
                result += prefsName;
                Logger.e("File ok", prefsName);
                break;
            }
        }
        if (!result.isEmpty()) {
            // getSharedPreferences takes the name without the .xml extension, so it is stripped
            // first.
            copySharedPreferences(context, result.replace(".xml", ""));
            preferences.edit().putBoolean(NEW_FILE, true).apply();
        }
    }

    /**
     * Copies entries of the five plain types into this file, overwriting keys of the same name;
     * values of other types, such as string sets, are skipped. All puts go out in one apply.
     */
    private void copySharedPreferences(Context context, String prefsName) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor copy = preferences.edit();
        Map<String, ?> keys = pref.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                copy.putString(key, (String) value);
            } else if (value instanceof Integer) {
                copy.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                copy.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                copy.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                copy.putBoolean(key, (Boolean) value);
            }
        }
        copy.apply();
    }

    public void saveFCMToken(String token) {
        preferences.edit().putString(FCM_TOKEN, token).apply();
    }

    public String getFCMToken() {
        // Returns null, not an empty string, when no push token has been saved.
        return preferences.getString(FCM_TOKEN, null);
    }
}
