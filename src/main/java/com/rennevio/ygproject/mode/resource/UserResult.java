/*
 * Carries a text content and a list of picture strings between Android components through a
 * Parcel. writeToParcel writes content and then picture, and the Parcel constructor reads them
 * back in that same order, so the two must be changed together.
 */
package com.rennevio.ygproject.mode.resource;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserResult implements Parcelable {
    public String content;
    public ArrayList<String> picture;

    /**
     * The platform uses this to rebuild instances through the Parcel constructor, and to allocate
     * typed arrays.
     */
    public static final Creator<UserResult> CREATOR = new Creator<UserResult>() {
        @Override
        public UserResult createFromParcel(Parcel source) {
            return new UserResult(source);
        }

        @Override
        public UserResult[] newArray(int size) {
            return new UserResult[size];
        }
    };


    public String getContent() {
        return content;
    }

    public ArrayList<String> getPicture() {
        return picture;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicture(ArrayList<String> picture) {
        this.picture = picture;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeStringList(picture);
    }

    public UserResult(Parcel in) {
        content = in.readString();
        // createStringArrayList reads what writeStringList wrote, so a null picture list comes
        // back as null.
        picture = in.createStringArrayList();

    }


}
