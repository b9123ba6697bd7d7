/*
 * Holds an obtained code with its texts, its dates and its coupon, and carries them through a
 * Parcel, with the coupon nested through its own CREATOR. equals and hashCode look only at code,
 * so two orders with the same code count as one in sets, lists and lookups whatever their other
 * fields hold. toString hands back the coupon's text.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A code obtained for a coupon. Passed as a Parcelable extra and stored with Gson by Storage,
 * where an order is identified by its code.
 */
public class Order implements Parcelable {
    private String code;
    private String presentationText;
    private String orderedAt;
    private String expiresAt;
    private Coupon coupon;

    public Order() {
    }

    protected Order(Parcel in) {
        code = in.readString();
        presentationText = in.readString();
        orderedAt = in.readString();
        expiresAt = in.readString();
        // readTypedObject pairs with writeTypedObject, which writes a marker telling whether a
        // coupon follows, so a null coupon comes back as null instead of breaking the read.
        coupon = in.readTypedObject(Coupon.CREATOR);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPresentationText() {
        return presentationText;
    }

    public void setPresentationText(String presentationText) {
        this.presentationText = presentationText;
    }

    public void setOrderedAt(String orderedAt) {
        this.orderedAt = orderedAt;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Order)) return false;
        // Orders whose code is null are equal to each other, since Objects.equals treats two nulls
        // as equal; hashCode gives 0 for them, which keeps the two methods in step.
        return Objects.equals(code, ((Order) o).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }

    /**
     * The history search matches an order by its coupon's text.
     */
    @Override
    public String toString() {
        // With no coupon this gives the text "null" rather than throwing.
        return String.valueOf(coupon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(presentationText);
        dest.writeString(orderedAt);
        dest.writeString(expiresAt);
        dest.writeTypedObject(coupon, flags);
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
