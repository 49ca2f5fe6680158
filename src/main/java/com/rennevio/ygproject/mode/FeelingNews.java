/*
 * Parcelable pair of strings, head and msg. The Parcel constructor and writeToParcel form a
 * matched pair, and the CREATOR uses them to round-trip an instance.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class FeelingNews implements Parcelable{

    public String head;
    public String msg;

    /**
     * Reads head and then msg, the same order writeToParcel uses. If the two were swapped on one
     * side only, the strings would come back exchanged.
     */
    public FeelingNews(Parcel in) {
        head = in.readString();
        msg = in.readString();
    }

    public static final Creator<FeelingNews> CREATOR = new Creator<FeelingNews>() {
        @Override
        public FeelingNews createFromParcel(Parcel in) {
            return new FeelingNews(in);
        }

        @Override
        public FeelingNews[] newArray(int size) {
            return new FeelingNews[size];
        }
    };

    public String getHead() {
        return head;
    }

    public String getMsg() {
        return msg;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null head or msg is written as a null string and reads back as null.
        dest.writeString(head);
        dest.writeString(msg);
    }
}
