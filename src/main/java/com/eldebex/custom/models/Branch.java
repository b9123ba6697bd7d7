/*
 * Holds one store's name, address, phone and coordinates, and moves it between screens as a
 * Parcelable whose constructor reads the fields in the exact order writeToParcel writes them.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store where coupons are used. Travels as a Parcelable list in the branches fragments' arguments.
 */
public class Branch implements Parcelable {
    private String name;
    private String address;
    private String numberPhone;
    /**
     * Both coordinates stay 0.0 unless set, because double fields default to zero; a parcelled
     * branch keeps that value.
     */
    private double latitude;
    private double longitude;

    public Branch() {
    }

    /**
     * Reads name, address, phone, latitude and longitude in that order. A new field has to go in
     * the same place here and in writeToParcel, or every later value is read shifted.
     */
    protected Branch(Parcel in) {
        name = in.readString();
        address = in.readString();
        numberPhone = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumberPhone() {
        return numberPhone;
    }

    public void setNumberPhone(String numberPhone) {
        this.numberPhone = numberPhone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(numberPhone);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Android uses this creator to rebuild branches, and arrays of them, when a list arrives in
     * fragment arguments.
     */
    public static final Creator<Branch> CREATOR = new Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}
