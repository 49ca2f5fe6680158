/*
 * Parcelable label record holding a category id, an id and a name. The CREATOR rebuilds an
 * instance through the Parcel constructor, which must read the fields in the same order
 * writeToParcel writes them.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 情绪标签数据
 */

public class FeelingLabel implements Parcelable{


    public int categoryId;
    public int id;
    public String labelName;

    /**
     * Reads the fields in this order: categoryId, then id, then labelName, matching writeToParcel.
     * If the order changes in one place but not the other, values land in the wrong fields; for
     * example, a written categoryId of 3 would be read as id.
     */
    public FeelingLabel(Parcel in) {
        categoryId = in.readInt();
        id = in.readInt();
        labelName = in.readString();
    }

    /**
     * Android's Parcel reading finds this static field by the name CREATOR. newArray just
     * allocates an empty array of the requested size.
     */
    public static final Creator<FeelingLabel> CREATOR = new Creator<FeelingLabel>() {
        @Override
        public FeelingLabel createFromParcel(Parcel in) {
            return new FeelingLabel(in);
        }

        @Override
        public FeelingLabel[] newArray(int size) {
            return new FeelingLabel[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeInt(id);
        dest.writeString(labelName);
    }
}
