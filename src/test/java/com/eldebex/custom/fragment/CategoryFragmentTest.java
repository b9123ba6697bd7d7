/*
 * Walks the category tree reached from the main screen. The test first adds a second child under
 * Cafés y dulces to the stored tree. Choosing the Gastronomía shortcut then lists two top-level
 * categories, and tapping down reaches a leaf whose coupons can be searched. Each back press
 * climbs one level until the main coupons section returns, and the title follows each level.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.local.Storage;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.Category;

import org.junit.Test;

public class CategoryFragmentTest extends AppTest {

    @Test
    public void shortcutWalksTreeToLeafCouponsWithSearchAndBackWalksUp() {
        MainActivity main = start(MainActivity.class);
        // a second child under Cafés y dulces, in the tree the main screen stored
        waitFor(() -> section(main) != null);
        Categories[] tree = {null};
        // Reads the tree the main screen already stored; the child added next goes under id 4 and
        // is saved back before the shortcut is chosen.
        ManagerData.with(app).getCategories(handler(c -> tree[0] = c), true);
        waitFor(() -> tree[0] != null);
        Category desserts = new Category();
        desserts.setId(10);
        desserts.setName("Postres");
        desserts.setParent_id(4);
        desserts.setPosition(1);
        desserts.setColor("");
        desserts.setIcon("");
        tree[0].add(desserts);
        new Storage(app).saveCategories(tree[0]);
        choose(main, "Gastronomía");
        RecyclerView categories = main.findViewById(R.id.categories_recycler);
        // Only the two top-level categories under the shortcut are shown.
        waitFor(() -> categories.getChildCount() == 2);
        assertTrue(texts(categories.getChildAt(0)).contains("Cafés y dulces"));
        assertTrue(texts(categories.getChildAt(1)).contains("Restaurantes"));
        assertEquals("Gastronomía", main.getTitle().toString());
        categories.getChildAt(0).performClick();
        // After the tap, the added child Postres is listed, while the child at index 0 is the one
        // the next tap opens.
        waitFor(() -> texts(categories).contains("Postres"));
        categories.getChildAt(0).performClick();
        RecyclerView coupons = main.findViewById(R.id.coupons_list);
        waitFor(() -> texts(coupons).contains("Helado de regalo"));
        // The leaf Heladerías holds one coupon and gives the screen its title.
        assertEquals(1, coupons.getAdapter().getItemCount());
        assertEquals("Heladerías", main.getTitle().toString());
        TextView empty = main.findViewById(R.id.empty_message);
        ((EditText) main.findViewById(R.id.search_text)).setText("cine");
        // A search that matches no coupon shows the empty message instead of rows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_coupons_for_search), empty.getText().toString());
        main.onBackPressed();
        // The first back leaves the coupons and shows the categories again at the parent level.
        assertEquals(View.VISIBLE, main.findViewById(R.id.categories_container).getVisibility());
        assertEquals("Cafés y dulces", main.getTitle().toString());
        main.onBackPressed();
        // The second back climbs to the shortcut's top level and lists its categories again.
        waitFor(() -> texts(categories).contains("Restaurantes"));
        assertEquals("Gastronomía", main.getTitle().toString());
        main.onBackPressed();
        idle(0);
        // Back from the top level returns to the MainCoupons section.
        assertEquals(MainCoupons.class, section(main).getClass());
    }
}
