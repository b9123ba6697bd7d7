package com.eldebex.custom.models;

import java.util.Objects;

/**
 * An entry of the side menu. type is "native", "url" or "shortcut"; target names what it opens;
 * shortcut is the id a shortcut points at, -1 for none. Stored with Gson by Storage.
 */
public class MenuDItem {
    private String title;
    private String type;
    private String target;
    private String icon;
    private String script;
    private String adUnit;
    private int shortcut = -1;
    private boolean isDefault;

    public MenuDItem() {
    }

    public MenuDItem(String title, String type, String target, String icon, String script, String adUnit, int shortcut, boolean isDefault) {
        this.title = title;
        this.type = type;
        this.target = target;
        this.icon = icon;
        this.script = script;
        this.adUnit = adUnit;
        this.shortcut = shortcut;
        this.isDefault = isDefault;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public int getShortcut() {
        return shortcut;
    }

    public void setShortcut(int shortcut) {
        this.shortcut = shortcut;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Two items are the same entry when they show the same title and open the same thing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuDItem)) return false;
        MenuDItem item = (MenuDItem) o;
        return shortcut == item.shortcut
                && Objects.equals(title, item.title)
                && Objects.equals(type, item.type)
                && Objects.equals(target, item.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, type, target, shortcut);
    }
}
