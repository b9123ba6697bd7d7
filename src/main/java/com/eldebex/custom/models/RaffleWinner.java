/*
 * Holds a winner's id and personal text fields, and carries them through a Parcel. The id goes
 * first as an int, then the four strings follow in one fixed order shared by writeToParcel and the
 * Parcel constructor.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A winner of an ended raffle. The text fields are null when the server leaves them out.
 */
public class RaffleWinner implements Parcelable {
    private int id;
    private String dni;
    private String name;
    private String surname;
    private String mail;

    public RaffleWinner() {
    }

    protected RaffleWinner(Parcel in) {
        // The id is read first because writeToParcel writes it first; every later read depends on
        // that position.
        id = in.readInt();
        dni = in.readString();
        name = in.readString();
        surname = in.readString();
        mail = in.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDni(String dni) {
        this.dni = dni;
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

    public void setMail(String mail) {
        this.mail = mail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null text fields are written as null strings and read back as null, matching the class
        // comment.
        dest.writeInt(id);
        dest.writeString(dni);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(mail);
    }

    public static final Creator<RaffleWinner> CREATOR = new Creator<RaffleWinner>() {
        @Override
        public RaffleWinner createFromParcel(Parcel in) {
            return new RaffleWinner(in);
        }

        @Override
        public RaffleWinner[] newArray(int size) {
            return new RaffleWinner[size];
        }
    };
}
