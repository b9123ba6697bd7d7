package com.eldebex.custom.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The flat list of all categories, with lookups that walk it as a tree through the parent ids.
 */
public class Categories extends ArrayList<Category> {

    /**
     * The category with that id, or null when there is none.
     */
    public Category getById(int id) {
        for (Category category : this) {
            if (category.getId() == id) {
                return category;
            }
        }
        return null;
    }

    /**
     * The level to show under a category: its children, or the category alone when it has none,
     * so the caller always gets at least one entry.
     */
    public Categories getChildrenOrSelf(Category parent) {
        Categories result = new Categories();
        for (Category category : this) {
            if (category.getParentId() == parent.getId()) {
                result.add(category);
            }
        }
        if (result.isEmpty()) {
            result.add(parent);
        }
        return result;
    }

    /**
     * Sorts in place by ascending position.
     */
    public void sortByPosition() {
        Collections.sort(this, new Comparator<Category>() {
            @Override
            public int compare(Category a, Category b) {
                return Integer.compare(a.getPosition(), b.getPosition());
            }
        });
    }
}
