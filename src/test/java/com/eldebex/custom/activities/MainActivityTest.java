/*
 * Robolectric tests of the main screen's drawer menu and its sections, where each menu row opens a
 * fragment and sets the screen title. The menu comes from the server when online, from a built-in
 * default when offline with nothing stored, and otherwise from Storage. The second test depends on
 * order: its online start must leave the server menu stored for the offline start that follows.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.data.local.Storage;
import com.eldebex.custom.fragment.FAQ;
import com.eldebex.custom.fragment.History;
import com.eldebex.custom.fragment.MainCoupons;
import com.eldebex.custom.fragment.News;
import com.eldebex.custom.models.MenuDItem;

import org.junit.Test;

import java.util.Arrays;

public class MainActivityTest extends AppTest {

    /**
     * Rows are added asynchronously, so the count is read only after at least one row exists.
     */
    private static int rows(MainActivity main) {
        ViewGroup menu = main.findViewById(R.id.drawer_menu);
        waitFor(() -> menu.getChildCount() > 0);
        return menu.getChildCount();
    }

    /**
     * section(main) yields the fragment being shown; the title checked is the activity's title,
     * not the fragment's.
     */
    private static void assertSection(MainActivity main, Class<?> type, String title) {
        assertEquals(type, section(main).getClass());
        assertEquals(title, main.getTitle().toString());
    }

    @Test
    public void serverMenuOpensDefaultThenItemsAndBackWalksHome() {
        MainActivity main = start(MainActivity.class);
        // 13 rows is the size of the server menu in the test data, and the default section is
        // MainCoupons titled "Beneficios".
        assertEquals(13, rows(main));
        assertSection(main, MainCoupons.class, "Beneficios");
        choose(main, "Preguntas frecuentes");
        assertSection(main, FAQ.class, "Preguntas frecuentes");
        // Back from a section other than the default returns to the default section instead of
        // closing the screen.
        main.onBackPressed();
        idle(0);
        assertSection(main, MainCoupons.class, "Beneficios");
        EditText search = main.findViewById(R.id.search_text);
        search.setText("cine");
        // While the search field has text, back clears it and keeps the screen; only the next back
        // finishes it.
        main.onBackPressed();
        assertEquals("", search.getText().toString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineUsesDefaultThenStoredMenuAndSectionHearsConnection() {
        // The active network is saved before going offline so the shadow can restore it later.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        goOffline();
        MainActivity first = start(MainActivity.class);
        // The 5 rows and the upper-case "BENEFICIOS" title come from the built-in default menu,
        // not from the server's.
        assertEquals(5, rows(first));
        assertSection(first, MainCoupons.class, "BENEFICIOS");
        waitForSection(first);
        shadowOf(cm).setActiveNetworkInfo(network);
        MainActivity second = start(MainActivity.class);
        assertEquals(13, rows(second));
        waitForSection(second);
        // Offline again, the menu still has 13 rows, so it is read from what the online start
        // stored.
        goOffline();
        MainActivity main = start(MainActivity.class);
        assertEquals(13, rows(main));
        choose(main, "Preguntas frecuentes");
        // The view is captured once, so the section must update that same view in place when the
        // connection returns.
        View view = section(main).getView();
        assertEquals(app.getString(R.string.no_internet), ((TextView) view.findViewById(R.id.error_message)).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Restoring the network alone does not notify the app; the connectivity broadcast is what
        // makes the FAQ section load its list.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> texts(view.findViewById(R.id.list)).contains("¿Cómo obtengo un código?"));
    }

    @Test
    public void storedMenuWithoutCategoriesDropsShortcutsAndSectionsOpenByName() {
        // The stored menu holds a native FAQ entry and a category shortcut. With the server
        // stopped the stored menu is used, the shortcut is dropped because no categories are
        // available, and 1 row remains.
        new Storage(app).saveMenu(Arrays.asList(
                new MenuDItem("Ayuda frecuente", "native", "FAQ", "", "", "", -1, false),
                new MenuDItem("Gastronomía", "shortcut", "category", "", "", "", 2, false)));
        server.stop();
        MainActivity main = start(MainActivity.class);
        assertEquals(1, rows(main));
        assertSection(main, FAQ.class, "Ayuda frecuente");
        // showNews and showHistory open sections that are not in the menu and are titled from
        // string resources; launchMainFragment goes back to the FAQ section, which is the default
        // here.
        main.showNews();
        idle(0);
        assertSection(main, News.class, app.getString(R.string.section_news));
        main.showHistory();
        idle(0);
        assertSection(main, History.class, app.getString(R.string.section_history));
        main.launchMainFragment();
        idle(0);
        assertSection(main, FAQ.class, "Ayuda frecuente");
    }
}
