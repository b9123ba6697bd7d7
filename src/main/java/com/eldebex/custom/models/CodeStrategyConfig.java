/*
 * Holds a coupon's code limit and unique text and parcels both, writing limit before unique_text
 * and reading them back in the same order.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a coupon's codes are made. limit is -1 when the server sends none; unique_text is shown
 * with the obtained code.
 */
public class CodeStrategyConfig implements Parcelable {
    /**
     * The initializer runs for the no-argument constructor, so -1 stays unless a setter replaces
     * it. The parcel constructor overwrites it with whatever was written, so -1 survives a round
     * trip.
     */
    private int limit = -1;
    private String unique_text;

    public CodeStrategyConfig() {
    }

    protected CodeStrategyConfig(Parcel in) {
        limit = in.readInt();
        unique_text = in.readString();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getUnique_text() {
        return unique_text;
    }

    public void setUnique_text(String unique_text) {
        this.unique_text = unique_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(limit);
        dest.writeString(unique_text);
    }

    public static final Creator<CodeStrategyConfig> CREATOR = new Creator<CodeStrategyConfig>() {
        @Override
        public CodeStrategyConfig createFromParcel(Parcel in) {
            return new CodeStrategyConfig(in);
        }

        @Override
        public CodeStrategyConfig[] newArray(int size) {
            return new CodeStrategyConfig[size];
        }
    };
}
