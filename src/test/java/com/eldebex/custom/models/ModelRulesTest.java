/*
 * Checks two model rules on hand-built objects: a Raffle counts as active only when now lies
 * inside its start and end strings, and Categories finds items by id and gives a parent's
 * children, or the item itself when it has none.
 */
package com.eldebex.custom.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModelRulesTest {

    @Test
    public void raffleIsActiveOnlyInsideItsWindow() {
        assertTrue(raffle("2020-01-01 00:00:00", "2099-12-31 23:59:59").isActive());
        assertFalse(raffle("2023-01-01 00:00:00", "2023-03-31 23:59:59").isActive());
        assertFalse(raffle("2099-01-01 00:00:00", "2099-12-31 23:59:59").isActive());
        // Dates without a time of day fail the check, although this window would hold now.
        assertFalse(raffle("2020-01-01", "2099-12-31").isActive());
        assertFalse(raffle(null, "2099-12-31 23:59:59").isActive());
    }

    @Test
    public void categoriesWalkAsTree() {
        Categories all = new Categories();
        // Id 2 has parent -1 and is the parent of 3 (position 1) and 4 (position 0).
        all.add(category(2, -1, 0));
        all.add(category(3, 2, 1));
        all.add(category(4, 2, 0));
        assertEquals(3, all.getById(3).getId());
        assertNull(all.getById(9));
        Categories children = all.getChildrenOrSelf(all.getById(2));
        // Sorting by position puts 4 (position 0) ahead of 3 (position 1), the reverse of the
        // order they were added in.
        children.sortByPosition();
        assertEquals(4, children.get(0).getId());
        assertEquals(3, children.get(1).getId());
        // Category 3 has no children, so the call gives a list holding 3 itself.
        assertEquals(all.getById(3), all.getChildrenOrSelf(all.getById(3)).get(0));
    }

    private static Raffle raffle(String from, String to) {
        Raffle raffle = new Raffle();
        raffle.setActiveFrom(from);
        raffle.setActiveTo(to);
        return raffle;
    }

    private static Category category(int id, int parent, int position) {
        Category category = new Category();
        category.setId(id);
        category.setParent_id(parent);
        category.setPosition(position);
        return category;
    }
}
