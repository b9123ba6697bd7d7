/*
 * Describes one category node with its parent link, sort position and child flag, and carries it
 * between screens as a Parcelable. Categories compares parent ids against ids to walk the tree and
 * sorts the nodes by position.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A node of the coupon category tree. parent_id is -1 for a root. Stored with Gson by Storage and
 * passed as a Parcelable extra.
 */
public class Category implements Parcelable {
    private int id;
    private String name;
    private String slug;
    private String color;
    private String icon;
    /**
     * Categories.getChildrenOrSelf matches this against other categories' ids, so a wrong value
     * hides the node from its parent's level.
     */
    private int parent_id;
    private int position;
    private boolean has_children;

    public Category() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. The ints, strings and the
     * byte must line up one for one, or the later fields take the wrong values.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        slug = in.readString();
        color = in.readString();
        icon = in.readString();
        parent_id = in.readInt();
        position = in.readInt();
        // The flag travels as a byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true.
        has_children = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getParentId() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean hasChildren() {
        return has_children;
    }

    public void setHas_children(boolean has_children) {
        this.has_children = has_children;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeString(color);
        dest.writeString(icon);
        dest.writeInt(parent_id);
        dest.writeInt(position);
        dest.writeByte((byte) (has_children ? 1 : 0));
    }

    /**
     * Used by getParcelableExtra and similar readers to rebuild a Category from its parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
