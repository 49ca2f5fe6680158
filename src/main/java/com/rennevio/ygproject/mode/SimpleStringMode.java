package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An id and a name: a column, tab or tag. Parcelable so a tab list can travel in an Intent.
 */
public class SimpleStringMode implements Parcelable, Serializable {
    public int id;
    public String name;

    public SimpleStringMode(String name) {
        this.name = name;
    }

    public SimpleStringMode(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<SimpleStringMode> CREATOR = new Creator<SimpleStringMode>() {
        @Override
        public SimpleStringMode createFromParcel(Parcel in) {
            return new SimpleStringMode(in);
        }

        @Override
        public SimpleStringMode[] newArray(int size) {
            return new SimpleStringMode[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
    }
}
