package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person on a help card: the asker or the answering mentor. Parcelable because its holder travels in an Intent.
 */
public class PersonInfo implements Parcelable {
    public String head;
    public String name;

    public PersonInfo(Parcel in) {
        head = in.readString();
        name = in.readString();
    }

    public static final Creator<PersonInfo> CREATOR = new Creator<PersonInfo>() {
        @Override
        public PersonInfo createFromParcel(Parcel in) {
            return new PersonInfo(in);
        }

        @Override
        public PersonInfo[] newArray(int size) {
            return new PersonInfo[size];
        }
    };

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(head);
        dest.writeString(name);
    }
}
