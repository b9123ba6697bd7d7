/*
 * Holds a news item's title, description and image, and carries it through a Parcel. The Parcel
 * constructor, reached through CREATOR, reads the three strings in the order writeToParcel writes
 * them.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item. Passed as a Parcelable extra to the screen that shows it.
 */
public class New implements Parcelable {
    private String title;
    private String description;
    private String image;

    public New() {
    }

    /**
     * Order matters: all three fields are strings and nothing in the Parcel marks which is which,
     * so swapping two reads here would quietly swap those fields.
     */
    protected New(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
    }

    /**
     * The platform uses this to rebuild the item from an extra; newArray only makes an empty array
     * of the given size.
     */
    public static final Creator<New> CREATOR = new Creator<New>() {
        @Override
        public New createFromParcel(Parcel in) {
            return new New(in);
        }

        @Override
        public New[] newArray(int size) {
            return new New[size];
        }
    };
}
