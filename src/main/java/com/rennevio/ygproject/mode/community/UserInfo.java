/*
 * Carries a post author's uuid, avatar url and name, and can be written to and rebuilt from a
 * Parcel. The Parcel constructor reads three strings in the order uuid, headUrl, name, and
 * writeToParcel writes them in that same order. A new field has to be added at the same position
 * in both, or every later value shifts.
 */
package com.rennevio.ygproject.mode.community;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a community post. Parcelable because its holder travels in an Intent.
 */
public class UserInfo implements Parcelable {
    public String uuid;
    public String headUrl;
    public String name;

    public UserInfo(Parcel in) {
        uuid = in.readString();
        headUrl = in.readString();
        name = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels the type; newArray
     * sizes arrays for typed-array reads.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeString(uuid);
        dest.writeString(headUrl);
        dest.writeString(name);
    }
}
