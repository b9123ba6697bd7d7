/*
 * Checks how menu items map to fragments. Each upper-case native target maps to one fragment class
 * and passes on the item's ad unit. A url item becomes a web fragment carrying the address and the
 * script. Shortcut items carry an object id, which for categories must match a known category.
 * Lower-case native targets, unknown category ids, unknown shortcut kinds and unknown types give
 * no fragment.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.MenuDItem;

import org.junit.Test;

public class FragmentResolverTest extends AppTest {

    /**
     * Holds a single category with id 2, so shortcut id 2 is known and 9 is not.
     */
    private final Categories categories = new Categories();

    {
        Category category = new Category();
        category.setId(2);
        categories.add(category);
    }

    private BaseFragment resolve(String type, String target, int shortcut) {
        // "go()" is what reaches the web fragment as its script, and "ad-1" is what every native
        // fragment reports as its ad unit; only type, target and shortcut vary between calls.
        return FragmentResolver.getFragmentByMenuDItem(new MenuDItem("T", type, target, "", "go()", "ad-1", shortcut, false), categories);
    }

    private boolean valid(String type, String target, int shortcut) {
        return FragmentResolver.validMenuItem(new MenuDItem("T", type, target, "", "", "", shortcut, false), categories);
    }

    @Test
    public void eachTypeGivesItsFragmentAndArguments() {
        String[] targets = {"COUPONS", "VISIBLE_COUPONS", "NEWS", "HISTORY", "FAQ", "LEGALS", "BRANCHES",
                "PROMOTIONAL_CODES", "CONTACT", "RAFFLES"};
        Class<?>[] types = {MainCoupons.class, VisibleCoupons.class, News.class, History.class, FAQ.class,
                Legals.class, Branches.class, PromotionalCode.class, ContactMessageFragment.class, Raffles.class};
        // targets and types are parallel arrays: the i-th name must give the i-th class.
        for (int i = 0; i < targets.length; i++) {
            BaseFragment fragment = resolve("native", targets[i], -1);
            assertEquals(types[i], fragment.getClass());
            assertEquals("ad-1", fragment.getAdUnit());
        }
        BaseFragment web = resolve("url", "https://example.org/x", -1);
        assertEquals(WebContent.class, web.getClass());
        assertEquals("https://example.org/x", web.getArguments().getString("com.eldebex.custom.url.data"));
        assertEquals("go()", web.getArguments().getString("com.eldebex.custom.script.data"));
        BaseFragment category = resolve("shortcut", "category", 2);
        assertEquals(CategoryFragment.class, category.getClass());
        assertEquals(2, category.getArguments().getInt("object_id"));
        // a coupon shortcut's id is a coupon's, whatever the categories hold
        BaseFragment coupon = resolve("shortcut", "coupon", 9);
        assertEquals(CouponLauncher.class, coupon.getClass());
        assertEquals(9, coupon.getArguments().getInt("object_id"));
    }

    @Test
    public void invalidOrUnknownItemsGiveNoFragment() {
        // Target names match only in upper case, so "coupons" is rejected both by validation and
        // by resolution.
        assertFalse(valid("native", "coupons", -1));
        assertNull(resolve("native", "coupons", -1));
        assertFalse(valid("shortcut", "category", 9));
        assertNull(resolve("shortcut", "category", 9));
        // Branch shortcuts and unknown types pass validation but still resolve to nothing, so
        // validity and resolution are checked separately.
        assertTrue(valid("shortcut", "branch", 2));
        assertNull(resolve("shortcut", "branch", 2));
        assertTrue(valid("other", "FAQ", -1));
        assertNull(resolve("other", "FAQ", -1));
        // Any url target is valid, even one that is not an address.
        assertTrue(valid("url", "cualquiera", -1));
    }
}
