/*
 * Robolectric test that the category screen, given a Categories entry in the "object_id" extra,
 * takes the category name as its title and lists only that category's coupons, which load
 * asynchronously.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.models.Categories;

import org.junit.Test;

public class CouponsByCategoryTest extends AppTest {

    @Test
    public void listsTheCouponsOfTheCategory() {
        signIn();
        Categories[] categories = {null};
        ManagerData.with(app).getCategories(handler(c -> categories[0] = c), false);
        waitFor(() -> categories[0] != null);
        // The category is read through ManagerData first, so the extra holds the same kind of
        // object the app passes; id 3 is "Restaurantes" in the test data.
        Intent intent = new Intent(app, CouponsByCategory.class).putExtra("object_id", categories[0].getById(3));
        CouponsByCategory screen = start(CouponsByCategory.class, intent);
        assertEquals("Restaurantes", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.coupons_list);
        // The item count is awaited before the texts, since the rows are bound only after the
        // adapter is filled.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        waitFor(() -> texts(list).contains("20% en restaurantes") && texts(list).contains("Café con medialunas"));
    }
}
