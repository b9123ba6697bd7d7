/*
 * Turns a menu item into the fragment to show, after checking that the item can be resolved. The
 * item's type picks the route. Url items get a web content fragment with the address and a script.
 * Native items name a constant of the private enum, which builds a new fragment. Shortcut items
 * open a category or a single coupon by id. The result is null for an invalid item or for a type
 * the switch does not handle.
 */
package com.eldebex.custom.fragment;

import android.os.Bundle;

import com.eldebex.custom.Constants;
import com.eldebex.custom.models.Categories;
import com.eldebex.custom.models.MenuDItem;

public class FragmentResolver {

    private static final String CATEGORY = "category";
    private static final String COUPON = "coupon";
    private static final String WEBVIEW = "url";
    private static final String NATIVE = "native";
    private static final String SHORTCUT = "shortcut";

    public static BaseFragment getFragmentByMenuDItem(MenuDItem item, Categories categories) {
        if (!validMenuItem(item, categories)) {
            return null;
        }
        // A string switch compares with equals, so the type must match a constant exactly,
        // including case. Any other type falls through to null.
        switch (item.getType()) {
            case WEBVIEW:
                return getWebFragment(item);
            case NATIVE:
                return getNativeFragment(item);
            case SHORTCUT:
                return getShortcutFragment(item);
        }
        return null;
    }

    private static BaseFragment getNativeFragment(MenuDItem item) {
        // valueOf needs the exact constant name: for example, target "FAQ" gives the FAQ screen,
        // while "faq" would throw IllegalArgumentException, which the validity check above rules
        // out. The menu item's ad unit is passed on to the new fragment.
        BaseFragment result = FragmentResolverEnum.valueOf(item.getTarget()).getFragment();
        result.setAdUnit(item.getAdUnit());
        return result;
    }

    private static BaseFragment getWebFragment(MenuDItem item) {
        BaseFragment result = new WebContent();
        Bundle b = new Bundle();
        b.putString(Constants.URL, item.getTarget());
        b.putString(Constants.SCRIPT, item.getScript());
        result.setArguments(b);
        return result;
    }

    private static BaseFragment getShortcutFragment(MenuDItem item) {
        String target = item.getTarget();
        // Stays null for any target other than category or coupon. In that case the bundle is
        // built but not attached.
        BaseFragment result = null;
        if (CATEGORY.equals(target)) {
            result = new CategoryFragment();
        } else if (COUPON.equals(target)) {
            result = new CouponLauncher();
        }
        Bundle b = new Bundle();
        // CouponLauncher reads this int back under the same key.
        b.putInt(Constants.OBJECT_ID, item.getShortcut());
        if (result != null) {
            result.setArguments(b);
        }

        return result;
    }

    public static boolean validMenuItem(MenuDItem item, Categories categories) {
        if (SHORTCUT.equals(item.getType())) {
            // A coupon shortcut's id is a coupon's. Any other shortcut item is valid only when its
            // shortcut id matches a known category.
            return COUPON.equals(item.getTarget()) || categories.getById(item.getShortcut()) != null;
        }
        // A non-shortcut item is valid when its type is url, or when its target names an enum
        // constant, whatever its type.
        return WEBVIEW.equals(item.getType()) || fragmentExists(item);
    }

    private static boolean fragmentExists(MenuDItem item) {
        // valueOf is used as a lookup: it returns for a known name and throws
        // IllegalArgumentException for an unknown one, which is mapped to false.
        try {
            FragmentResolverEnum.valueOf(item.getTarget());
            return true;
        } catch (IllegalArgumentException e) {

        }
        return false;
    }

    /**
     * Each constant builds a new fragment instance on every call, so no fragment is shared between
     * menu items.
     */
    private enum FragmentResolverEnum {
        COUPONS {
            @Override
            public BaseFragment getFragment() {
                return new MainCoupons();
            }
        }, VISIBLE_COUPONS {
            @Override
            public BaseFragment getFragment() {
                return new VisibleCoupons();
            }
        }, NEWS {
            @Override
            public BaseFragment getFragment() {
                return new News();
            }
        }, HISTORY {
            @Override
            public BaseFragment getFragment() {
                return new History();
            }
        }, FAQ {
            @Override
            public BaseFragment getFragment() {
                return new FAQ();
            }
        }, LEGALS {
            @Override
            public BaseFragment getFragment() {
                return new Legals();
            }
        }, BRANCHES {
            @Override
            public BaseFragment getFragment() {
                return new Branches();
            }
        }, PROMOTIONAL_CODES {
            @Override
            public BaseFragment getFragment() {
                return new PromotionalCode();
            }
        }, CONTACT {
            @Override
            public BaseFragment getFragment() {
                return new ContactMessageFragment();
            }
        }, RAFFLES {
            @Override
            public BaseFragment getFragment() {
                return new Raffles();
            }
        };

        public abstract BaseFragment getFragment();
    }
}
