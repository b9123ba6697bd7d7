/*
 * Carries everything the coupon screens show: names, texts, photos, flags, availability and three
 * nested objects. It moves between activities as a Parcelable, with the parcel constructor reading
 * fields back in the order writeToParcel writes them. toString gives the upper-cased text that
 * searches compare against.
 */
package com.eldebex.custom.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A benefit the user can obtain a code for. Passed as a Parcelable extra and stored with Gson
 * inside its orders. microTag may be null; displayInfo and codeStrategyConfig come from the parser
 * non-null.
 */
public class Coupon implements Parcelable {
    private int id;
    private String name;
    private boolean important;
    private String discount;
    private String expireDate;
    private String descriptionShort;
    private String description;
    private String legal;
    private boolean disabled;
    private String avaiableAt;
    private String codeStrategy;
    private String photoMain;
    private String photoSecondary;
    /**
     * Of the three nested objects, this is the one whose null OrderActivity checks; that screen
     * hides the micro tag view when it is null.
     */
    private MicroTag microTag;
    private DisplayInfo displayInfo;
    private CodeStrategyConfig codeStrategyConfig;
    private String type;

    public Coupon() {
    }

    /**
     * Reads thirteen plain fields, then the three typed objects, then the type string, in the same
     * order writeToParcel uses. Each boolean comes back from a byte, where any nonzero value means
     * true.
     */
    protected Coupon(Parcel in) {
        id = in.readInt();
        name = in.readString();
        important = in.readByte() != 0;
        discount = in.readString();
        expireDate = in.readString();
        descriptionShort = in.readString();
        description = in.readString();
        legal = in.readString();
        disabled = in.readByte() != 0;
        avaiableAt = in.readString();
        codeStrategy = in.readString();
        photoMain = in.readString();
        photoSecondary = in.readString();
        // readTypedObject first reads the presence marker that writeTypedObject wrote, so a null
        // micro tag comes back as null. Each nested creator must match the type written at that
        // slot.
        microTag = in.readTypedObject(MicroTag.CREATOR);
        displayInfo = in.readTypedObject(DisplayInfo.CREATOR);
        codeStrategyConfig = in.readTypedObject(CodeStrategyConfig.CREATOR);
        // type is written last and read last, after the nested objects; any added field must take
        // the same slot in both methods.
        type = in.readString();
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

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getAvaiableAt() {
        return avaiableAt;
    }

    public void setAvaiableAt(String avaiableAt) {
        this.avaiableAt = avaiableAt;
    }

    public void setCodeStrategy(String codeStrategy) {
        this.codeStrategy = codeStrategy;
    }

    public String getPhotoMain() {
        return photoMain;
    }

    public void setPhotoMain(String photoMain) {
        this.photoMain = photoMain;
    }

    public String getPhotoSecondary() {
        return photoSecondary;
    }

    public void setPhotoSecondary(String photoSecondary) {
        this.photoSecondary = photoSecondary;
    }

    public MicroTag getMicroTag() {
        return microTag;
    }

    public void setMicroTag(MicroTag microTag) {
        this.microTag = microTag;
    }

    public DisplayInfo getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }

    public CodeStrategyConfig getCodeStrategyConfig() {
        return codeStrategyConfig;
    }

    public void setCodeStrategyConfig(CodeStrategyConfig codeStrategyConfig) {
        this.codeStrategyConfig = codeStrategyConfig;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The text coupon searches match: name and short description, upper-cased, so a search that
     * upper-cases only its query still matches regardless of case.
     */
    @Override
    public String toString() {
        // For example, name "Pizza 2x1" with short description "Any size" gives "PIZZA 2X1 ANY
        // SIZE"; a null part appears as the upper-cased word NULL.
        return (name + " " + descriptionShort).toUpperCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (important ? 1 : 0));
        dest.writeString(discount);
        dest.writeString(expireDate);
        dest.writeString(descriptionShort);
        dest.writeString(description);
        dest.writeString(legal);
        dest.writeByte((byte) (disabled ? 1 : 0));
        dest.writeString(avaiableAt);
        dest.writeString(codeStrategy);
        dest.writeString(photoMain);
        dest.writeString(photoSecondary);
        // writeTypedObject writes a 0 marker for null, and otherwise a 1 followed by the object's
        // own writeToParcel; the matching readTypedObject calls depend on this.
        dest.writeTypedObject(microTag, flags);
        dest.writeTypedObject(displayInfo, flags);
        dest.writeTypedObject(codeStrategyConfig, flags);
        dest.writeString(type);
    }

    /**
     * Rebuilds coupons for getParcelableExtra and for Parcelable arrays; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
