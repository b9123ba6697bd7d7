/*
 * Holds a coupon's call-to-action text and its branch-hiding flag, and carries them through a
 * Parcel. writeToParcel writes the text and then the flag. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Display options of a coupon: the call-to-action text and whether its branches are hidden.
 */
public class DisplayInfo implements Parcelable {
    private String actionText;
    private boolean hideBranches;

    public DisplayInfo() {
    }

    protected DisplayInfo(Parcel in) {
        actionText = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        hideBranches = in.readByte() != 0;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean isHideBranches() {
        return hideBranches;
    }

    public void setHideBranches(boolean hideBranches) {
        this.hideBranches = hideBranches;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actionText);
        dest.writeByte((byte) (hideBranches ? 1 : 0));
    }

    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {
        @Override
        public DisplayInfo createFromParcel(Parcel in) {
            return new DisplayInfo(in);
        }

        @Override
        public DisplayInfo[] newArray(int size) {
            return new DisplayInfo[size];
        }
    };
}
