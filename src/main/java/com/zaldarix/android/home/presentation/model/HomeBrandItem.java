/*
 * Holds one brand entry for the home list as an immutable value that can travel through a Parcel.
 * equals, hashCode and toString all cover the same ten fields. writeToParcel and
 * Creator.createFromParcel must keep one field order: seven strings, imgIcon, the int viewType,
 * then uuid. Reordering one side without the other would silently swap field values instead of
 * failing.
 */
package com.zaldarix.android.home.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class  HomeBrandItem implements Parcelable {
    /**
     * Android looks up this static field named CREATOR when rebuilding the object from a Parcel.
     */
    public static final Parcelable.Creator<HomeBrandItem> CREATOR = new Creator();
    public final String idManufacturer;
    public final String name;
    public final String active;
    public final String description;
    public final String shortDescription;
    public final String nbProducts;
    public final String linkRewrite;
    public final String imgIcon;
    public final int viewType;
    public final String uuid;

    /**
     * Objects.equals treats two null fields as equal. The comparison stops at the first field that
     * differs. Because the class is final, the instanceof check cannot admit a subclass.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other  instanceof HomeBrandItem)) {
            return false;
        } else {
            HomeBrandItem item = (HomeBrandItem)other;
            if (!Objects.equals(this.idManufacturer, item.idManufacturer)) {
                return false;
            } else if (!Objects.equals(this.name, item.name)) {
                return false;
            } else if (!Objects.equals(this.active, item.active)) {
                return false;
            } else if (!Objects.equals(this.description, item.description)) {
                return false;
            } else if (!Objects.equals(this.shortDescription, item.shortDescription)) {
                return false;
            } else if (!Objects.equals(this.nbProducts, item.nbProducts)) {
                return false;
            } else if (!Objects.equals(this.linkRewrite, item.linkRewrite)) {
                return false;
            } else if (!Objects.equals(this.imgIcon, item.imgIcon)) {
                return false;
            } else if (this.viewType != item.viewType) {
                return false;
            } else {
                return Objects.equals(this.uuid, item.uuid);
            }
        }
    }

    /**
     * Hashes the fields in equals order, each step result*31 + next. For two fields a and b that
     * gives hash(a)*31 + hash(b). Arithmetic wraps on int overflow. A null string counts as 0, as
     * equals lets any of them be null.
     */
    @Override
    public int hashCode() {
        String value = this.idManufacturer;
        int result = value != null ? value.hashCode() : 0;
        result = result * 31;
        value = this.name;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.active;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.description;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.shortDescription;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.nbProducts;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.linkRewrite;
        result += value != null ? value.hashCode() : 0;
        // Folds the last three steps into one expression. viewType is added as a raw int, so items
        // differing only by viewType 2 versus 3 get results that differ by 31 here before the
        // final step.
        result = (result * 31 + Objects.hashCode(this.imgIcon)) * 31 + this.viewType;
        return result * 31 + Objects.hashCode(this.uuid);
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as "null".
        return "HomeBrandItem(idManufacturer=" + this.idManufacturer + ", name=" + this.name + ", active=" + this.active + ", description=" + this.description + ", shortDescription=" + this.shortDescription + ", nbProducts=" + this.nbProducts + ", linkRewrite=" + this.linkRewrite + ", imgIcon=" + this.imgIcon + ", viewType=" + this.viewType + ", uuid=" + this.uuid + ')';
    }

    public HomeBrandItem(String idManufacturer,  String name,  String active,
             String description,  String shortDescription,
             String nbProducts,  String linkRewrite,  String imgIcon, int viewType,  String uuid) {
        this.idManufacturer = idManufacturer;
        this.name = name;
        this.active = active;
        this.description = description;
        this.shortDescription = shortDescription;
        this.nbProducts = nbProducts;
        this.linkRewrite = linkRewrite;
        this.imgIcon = imgIcon;
        this.viewType = viewType;
        this.uuid = uuid;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.idManufacturer);
        out.writeString(this.name);
        out.writeString(this.active);
        out.writeString(this.description);
        out.writeString(this.shortDescription);
        out.writeString(this.nbProducts);
        out.writeString(this.linkRewrite);
        out.writeString(this.imgIcon);
        out.writeInt(this.viewType);
        out.writeString(this.uuid);
    }

    public static final class Creator
            implements
            android.os.Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads happen in constructor parameter
            // order, matching the write order above.
            return new HomeBrandItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of nulls with the given length for Parcel to fill when reading
            // arrays of items.
            return new HomeBrandItem[size];
        }
    }
}
