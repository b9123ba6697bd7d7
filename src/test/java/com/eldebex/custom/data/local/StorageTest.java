/*
 * Checks the rules Storage keeps, reading back through its asynchronous getters. Saved orders come
 * back newest first, capped at 100, and saving an existing code again changes nothing. The menu
 * falls back to a built-in default until something is saved; saved items then come newest first, a
 * repeated target is not added again, and the list is capped at 100. Categories survive a save and
 * load with all the fields set here.
 */
package com.eldebex.custom.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.Category;
import com.eldebex.custom.models.MenuDItem;
import com.eldebex.custom.models.Order;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class StorageTest extends AppTest {

    private Storage storage;

    @SuppressWarnings("unchecked")
    private <T> T load(Consumer<ResponseHandler<T>> call) {
        Object[] result = {null};
        call.accept(handler(r -> result[0] = r));
        waitFor(() -> result[0] != null);
        return (T) result[0];
    }

    private List<String> targets() {
        List<String> targets = new ArrayList<>();
        // The explicit type argument is needed because a for-each loop gives load nothing to infer
        // T from.
        for (MenuDItem item : this.<List<MenuDItem>>load(storage::getMenu))
            targets.add(item.getTarget());
        return targets;
    }

    private static MenuDItem item(String target) {
        return new MenuDItem(target, "native", target, "", "", "", -1, false);
    }

    private void saveOrder(int code) {
        Order order = new Order();
        order.setCode(String.valueOf(code));
        storage.saveOrder(order);
    }

    @Test
    public void ordersNewestFirstAtMostHundredWithoutDuplicates() {
        storage = new Storage(app);
        for (int i = 1; i <= 100; i++)
            saveOrder(i);
        // Re-saving code 50 leaves 100 orders with 100 still in front, so a duplicate neither adds
        // a row nor moves forward.
        saveOrder(50);
        List<Order> orders = load(storage::getOrders);
        assertEquals(100, orders.size());
        assertEquals("100", orders.get(0).getCode());
        // A new code pushes out the oldest: 101 now leads and 1 is gone, so 2 is last at index 99.
        saveOrder(101);
        orders = load(storage::getOrders);
        assertEquals(100, orders.size());
        assertEquals("101", orders.get(0).getCode());
        assertEquals("2", orders.get(99).getCode());
    }

    @Test
    public void menuFallsBackToDefaultAndKeepsOrderRules() {
        storage = new Storage(app);
        // Before any save, the built-in five-entry menu comes back, and its entries are marked as
        // default.
        assertEquals(Arrays.asList("COUPONS", "NEWS", "HISTORY", "FAQ", "LEGALS"), targets());
        assertTrue(this.<List<MenuDItem>>load(storage::getMenu).get(0).isDefault());
        storage.saveMenu(item("FAQ"));
        storage.saveMenu(item("NEWS"));
        // Same target FAQ with other fields: the list stays NEWS then FAQ, so the repeat neither
        // moves to the front nor adds a row, and the saved items have replaced the defaults.
        storage.saveMenu(new MenuDItem("FAQ", "native", "FAQ", "x", "y()", "ad", -1, true));
        assertEquals(Arrays.asList("NEWS", "FAQ"), targets());
        // 99 more targets make 101 distinct ones; the cap keeps 100, so the oldest, FAQ, drops and
        // NEWS ends last behind T98 first.
        for (int i = 0; i < 99; i++)
            storage.saveMenu(item("T" + i));
        List<String> targets = targets();
        assertEquals(100, targets.size());
        assertEquals("T98", targets.get(0));
        assertEquals("NEWS", targets.get(99));
    }

    @Test
    public void categoriesRoundTrip() {
        storage = new Storage(app);
        // Nothing saved yet gives an empty set of categories rather than null.
        assertTrue(this.<Categories>load(storage::getCategories).isEmpty());
        Category category = new Category();
        category.setId(4);
        category.setName("Cafés");
        category.setParent_id(2);
        category.setPosition(1);
        category.setHas_children(true);
        storage.saveCategories(Collections.singletonList(category));
        // Every field set before saving comes back on the category found by id 4.
        Category back = this.<Categories>load(storage::getCategories).getById(4);
        assertEquals("Cafés", back.getName());
        assertEquals(2, back.getParentId());
        assertEquals(1, back.getPosition());
        assertTrue(back.hasChildren());
    }
}
