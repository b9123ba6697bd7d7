package com.eldebex.custom.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.eldebex.custom.Compat;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.fragment.BaseFragment;
import com.eldebex.custom.fragment.FragmentResolver;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.MenuDItem;
import com.eldebex.custom.models.WSError;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's centre: a side menu built from the server's menu items, each opening its section in
 * the content container. The categories load first, so shortcut items can be checked.
 */
public class MainActivity extends BaseActivity {

    private DrawerLayout drawer;
    private LinearLayout menuList;

    private Categories categories = new Categories();
    private List<MenuDItem> menuItems = new ArrayList<>();

    private MenuDItem currentItem;
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = findViewById(R.id.drawer_layout);
        menuList = findViewById(R.id.drawer_menu);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Not forced, so online the categories come from the server and are stored for
        // CategoryFragment.
        ManagerData.with(this).getCategories(categoriesResponse, false);
    }

    /**
     * Either way the menu loads next; without categories every shortcut item is left out.
     */
    private ResponseHandler<Categories> categoriesResponse = new ResponseHandler<Categories>() {
        @Override
        public void onSuccess(Categories response) {
            categories = response;
            ManagerData.with(MainActivity.this).getMenu(menuResponse);
        }

        @Override
        public void onError(WSError error) {
            ManagerData.with(MainActivity.this).getMenu(menuResponse);
        }
    };

    /**
     * A failed request falls back on the stored menu, which never fails.
     */
    private ResponseHandler<List<MenuDItem>> menuResponse = new ResponseHandler<List<MenuDItem>>() {
        @Override
        public void onSuccess(List<MenuDItem> response) {
            showMenu(response);
        }

        @Override
        public void onError(WSError error) {
            ManagerData.with(MainActivity.this).getMenuOffline(this);
        }
    };

    /**
     * Keeps the items FragmentResolver accepts, adds a drawer row for each and opens the default
     * one.
     */
    private void showMenu(List<MenuDItem> items) {
        menuItems.clear();
        menuList.removeAllViews();
        for (final MenuDItem item : items) {
            if (!FragmentResolver.validMenuItem(item, categories))
                continue;
            menuItems.add(item);

            View row = getLayoutInflater().inflate(R.layout.item_menu, menuList, false);
            ((TextView) row.findViewById(R.id.menu_item_icon)).setText(Compat.fromHtml(item.getIcon()));
            ((TextView) row.findViewById(R.id.menu_item_title)).setText(item.getTitle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawer.closeDrawer(GravityCompat.START);
                    openItem(item);
                }
            });
            menuList.addView(row);
        }
        launchMainFragment();
    }

    private void openItem(MenuDItem item) {
        currentItem = item;
        currentFragment = FragmentResolver.getFragmentByMenuDItem(item, categories);
        setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, currentFragment).commit();
    }

    /**
     * The item marked as default, else the first one; null while the menu has not loaded.
     */
    private MenuDItem getDefaultItem() {
        for (MenuDItem item : menuItems) {
            if (item.isDefault())
                return item;
        }
        return menuItems.isEmpty() ? null : menuItems.get(0);
    }

    public void launchMainFragment() {
        MenuDItem item = getDefaultItem();
        if (item != null)
            openItem(item);
    }

    public void showHistory() {
        showSection("HISTORY", R.string.section_history);
    }

    public void showNews() {
        showSection("NEWS", R.string.section_news);
    }

    /**
     * Opens the menu's native item with that target, or, when the menu has none, the same
     * section under the given title.
     */
    private void showSection(String target, int title) {
        for (MenuDItem item : menuItems) {
            if ("native".equals(item.getType()) && target.equals(item.getTarget())) {
                openItem(item);
                return;
            }
        }
        openItem(new MenuDItem(getString(title), "native", target, "", "", "", -1, false));
    }

    /**
     * Back closes the drawer, then goes to the open section, then to the default item, and only
     * then leaves.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        if (currentFragment != null && currentFragment.onBackPressed())
            return;
        MenuDItem defaultItem = getDefaultItem();
        if (defaultItem != null && currentItem != defaultItem) {
            openItem(defaultItem);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only a section already added gets the state, since it may reload its views.
     */
    @Override
    protected void connectionChanged() {
        if (currentFragment != null && currentFragment.isAdded())
            currentFragment.connectionChanged(isOnline());
    }
}
