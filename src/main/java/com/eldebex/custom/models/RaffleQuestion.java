/*
 * Holds one raffle form question: its name, its slug, whether it is required, its type and its
 * choices. It carries them through a Parcel, using the same field order on write and on read.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A question of a raffle's form. type is "text", "single" or "multiple"; the answer is sent under
 * slug. options stays null when the server sends none.
 */
public class RaffleQuestion implements Parcelable {
    private String name;
    private String slug;
    private boolean required;
    private String type;
    private List<String> options;

    public RaffleQuestion() {
    }

    protected RaffleQuestion(Parcel in) {
        name = in.readString();
        slug = in.readString();
        // The required flag travels as one byte; nonzero reads as true.
        required = in.readByte() != 0;
        type = in.readString();
        // writeStringList writes a marker for a null list, so createStringArrayList gives back
        // null for a question sent without options, keeping the null that the class comment
        // allows.
        options = in.createStringArrayList();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * Stored as given, with no copy, so a caller that later changes its list also changes the
     * question's options.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeString(type);
        dest.writeStringList(options);
    }

    public static final Creator<RaffleQuestion> CREATOR = new Creator<RaffleQuestion>() {
        @Override
        public RaffleQuestion createFromParcel(Parcel in) {
            return new RaffleQuestion(in);
        }

        @Override
        public RaffleQuestion[] newArray(int size) {
            return new RaffleQuestion[size];
        }
    };
}
