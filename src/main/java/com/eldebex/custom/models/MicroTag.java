/*
 * Carries the texts of a coupon's small image tag through a Parcel. writeToParcel and the Parcel
 * constructor keep text, image and icon in one fixed order, so a field added to one must be added
 * at the same place in the other.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The small tag over a coupon's image: a text, or an icon glyph when icon is not blank.
 */
public class MicroTag implements Parcelable {
    private String text;
    private String image;
    private String icon;

    public MicroTag() {
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them; a null string that was
     * written reads back as null.
     */
    protected MicroTag(Parcel in) {
        text = in.readString();
        image = in.readString();
        icon = in.readString();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(image);
        dest.writeString(icon);
    }

    public static final Creator<MicroTag> CREATOR = new Creator<MicroTag>() {
        @Override
        public MicroTag createFromParcel(Parcel in) {
            return new MicroTag(in);
        }

        @Override
        public MicroTag[] newArray(int size) {
            return new MicroTag[size];
        }
    };
}
