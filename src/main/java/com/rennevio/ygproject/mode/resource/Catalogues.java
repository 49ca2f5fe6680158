/*
 * One chapter of a course that can travel through a Parcel or Java serialization. The Parcel
 * constructor reads ten values in field order, and writeToParcel writes them in that same order
 * with the same widths: int, three strings, long, two ints, two bytes, int. Setters exist only for
 * infoTitle, praiseCount, praise and collect; the other fields change only through the public
 * fields.
 */
package com.rennevio.ygproject.mode.resource;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * One chapter of a course. freeSee 1 means it can be opened without buying. Parcelable and
 * Serializable so a chapter list can travel in an Intent either way.
 */
public class Catalogues implements Parcelable, Serializable {
    public int id;
    public String infoTitle;
    public String infoCover;
    public String info;
    public long mediaTime;
    public int actualReadCount;
    public int praiseCount;
    public boolean praise;
    public boolean collect;
    /**
     * An int rather than a boolean, so values other than 1, such as 0, leave the chapter locked.
     */
    public int freeSee;

    public Catalogues(Parcel in) {
        id = in.readInt();
        infoTitle = in.readString();
        infoCover = in.readString();
        info = in.readString();
        // Read as a long to match writeLong. A width mismatch here would shift every value read
        // after it.
        mediaTime = in.readLong();
        actualReadCount = in.readInt();
        praiseCount = in.readInt();
        // The booleans travel as bytes: any nonzero byte reads back as true. For example, praise
        // true is written as 1 and read back as true, while 0 reads back as false.
        praise = in.readByte() != 0;
        collect = in.readByte() != 0;
        freeSee = in.readInt();
    }

    public static final Creator<Catalogues> CREATOR = new Creator<Catalogues>() {
        @Override
        public Catalogues createFromParcel(Parcel in) {
            return new Catalogues(in);
        }

        @Override
        public Catalogues[] newArray(int size) {
            return new Catalogues[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoCover() {
        return infoCover;
    }

    public String getInfo() {
        return info;
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public int getActualReadCount() {
        return actualReadCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getFreeSee() {
        return freeSee;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    /**
     * Sets the count directly; it is not kept in step with praise.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(infoTitle);
        dest.writeString(infoCover);
        dest.writeString(info);
        dest.writeLong(mediaTime);
        dest.writeInt(actualReadCount);
        dest.writeInt(praiseCount);
        // Writes exactly 1 or 0, matching the nonzero test in the constructor.
        dest.writeByte((byte) (praise ? 1 : 0));
        dest.writeByte((byte) (collect ? 1 : 0));
        dest.writeInt(freeSee);
    }
}
