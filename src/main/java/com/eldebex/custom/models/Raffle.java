/*
 * Holds a raffle's texts, dates, form questions, winners and whether the user takes part, and
 * carries all of it through a Parcel, with the two lists nested through their own CREATORs.
 * isActive is the only logic: it parses the two active dates with Constants.SERVER_DATETIME_FORMAT
 * and checks the current time against them. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldebex.custom.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A raffle with its form questions and, once ended, its winners. The dates are strings in
 * Constants.SERVER_DATETIME_FORMAT. Passed as a Parcelable extra.
 */
public class Raffle implements Parcelable {
    private int id;
    private String name;
    private String description;
    private String image;
    private String activeFrom;
    private String activeTo;
    private String publishedAt;
    /**
     * Both lists start empty, so a Raffle built with the no-argument constructor gives back empty
     * lists, not null, until a setter replaces them.
     */
    private List<RaffleQuestion> questions = new ArrayList<>();
    private List<RaffleWinner> winners = new ArrayList<>();
    private boolean takingPart;

    public Raffle() {
    }

    protected Raffle(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        activeFrom = in.readString();
        activeTo = in.readString();
        publishedAt = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so after a
        // round trip these lists can be null.
        questions = in.createTypedArrayList(RaffleQuestion.CREATOR);
        winners = in.createTypedArrayList(RaffleWinner.CREATOR);
        // The participation flag comes as one byte; nonzero means true.
        takingPart = in.readByte() != 0;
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

    public void setActiveFrom(String activeFrom) {
        this.activeFrom = activeFrom;
    }

    public String getActiveTo() {
        return activeTo;
    }

    public void setActiveTo(String activeTo) {
        this.activeTo = activeTo;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public List<RaffleQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<RaffleQuestion> questions) {
        this.questions = questions;
    }

    public List<RaffleWinner> getWinners() {
        return winners;
    }

    public void setWinners(List<RaffleWinner> winners) {
        this.winners = winners;
    }

    public boolean isTakingPart() {
        return takingPart;
    }

    public void setTakingPart(boolean takingPart) {
        this.takingPart = takingPart;
    }

    /**
     * True while now lies between activeFrom and activeTo. A missing or unreadable date counts as
     * not active.
     */
    public boolean isActive() {
        // The catch below covers only ParseException, so a null date must not reach parse.
        if (activeFrom == null || activeTo == null) return false;
        // A new SimpleDateFormat is built on each call with the default locale and time zone, so
        // the dates are read as local time.
        SimpleDateFormat format = new SimpleDateFormat(Constants.SERVER_DATETIME_FORMAT);
        try {
            Date now = new Date();
            // Both ends are inclusive, because !before and !after hold when now equals the bound.
            // With activeFrom at 10:00 and activeTo at 12:00, a check at exactly 12:00 gives true
            // and one at 12:01 gives false.
            return !now.before(format.parse(activeFrom)) && !now.after(format.parse(activeTo));
        } catch (ParseException e) {
            // A date the format cannot read makes the raffle inactive rather than failing the
            // caller.
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(activeFrom);
        dest.writeString(activeTo);
        dest.writeString(publishedAt);
        dest.writeTypedList(questions);
        dest.writeTypedList(winners);
        dest.writeByte((byte) (takingPart ? 1 : 0));
    }

    public static final Creator<Raffle> CREATOR = new Creator<Raffle>() {
        @Override
        public Raffle createFromParcel(Parcel in) {
            return new Raffle(in);
        }

        @Override
        public Raffle[] newArray(int size) {
            return new Raffle[size];
        }
    };
}
