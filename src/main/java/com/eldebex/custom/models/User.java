/*
 * Holds the user's profile fields as strings and carries them through a Parcel between screens.
 * The Parcel constructor, reached through CREATOR, reads name, surname, birthdate, mail and gender
 * in the same order writeToParcel writes them.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's profile fields. birthdate is in Constants.SERVER_DATE_FORMAT. Passed as a Parcelable
 * extra between the login screens.
 */
public class User implements Parcelable {
    private String name;
    private String surname;
    private String birthdate;
    private String mail;
    private String gender;

    public User() {
    }

    protected User(Parcel in) {
        name = in.readString();
        surname = in.readString();
        // birthdate stays a string here; nothing in this class parses it or checks it against
        // Constants.SERVER_DATE_FORMAT.
        birthdate = in.readString();
        mail = in.readString();
        gender = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getBirthdate() {
        return birthdate;
    }

    /**
     * Stored as given, with no check of its format.
     */
    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(birthdate);
        dest.writeString(mail);
        dest.writeString(gender);
    }

    /**
     * newArray only makes an empty array of that size; createFromParcel does the reading.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
