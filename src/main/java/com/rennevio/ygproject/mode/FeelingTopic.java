/*
 * Parcelable topic record with an id, a label id string, two booleans, a name and a help count.
 * The Parcel constructor reads six values in exactly the order writeToParcel writes them. Booleans
 * travel as single bytes.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 职场，情绪，学业, 等困扰的分类
 */

public class FeelingTopic implements Parcelable{


    public int id;
    public String labelId;
    public boolean marrow;
    public String topicName;
    public int helpCount;
    public boolean existQuestion;

    /**
     * Order matters: int, String, byte, String, int, byte. Reading a byte where an int was written
     * would shift every later field.
     */
    public FeelingTopic(Parcel in) {
        id = in.readInt();
        labelId = in.readString();
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0.
        marrow = in.readByte() != 0;
        topicName = in.readString();
        helpCount = in.readInt();
        existQuestion = in.readByte() != 0;
    }

    public static final Creator<FeelingTopic> CREATOR = new Creator<FeelingTopic>() {
        @Override
        public FeelingTopic createFromParcel(Parcel in) {
            return new FeelingTopic(in);
        }

        @Override
        public FeelingTopic[] newArray(int size) {
            return new FeelingTopic[size];
        }
    };

    /**
     * Returns the helpCount field despite the different name. helpCount and existQuestion have no
     * setters, so they are filled only from a Parcel or by assigning the public fields.
     */
    public int getHelperCount() {
        return helpCount;
    }

    public int getId() {
        return id;
    }

    public String getLabelId() {
        return labelId;
    }

    public boolean getMarrow() {
        return marrow;
    }

    public String getTopicName() {
        return topicName;
    }

    public boolean isExistQuestion() {
        return existQuestion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setMarrow(boolean marrow) {
        this.marrow = marrow;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(labelId);
        // Parcel has no boolean write used here, so true becomes 1 and false becomes 0. The
        // constructor decodes this with != 0.
        dest.writeByte((byte) (marrow ? 1 : 0));
        dest.writeString(topicName);
        dest.writeInt(helpCount);
        dest.writeByte((byte) (existQuestion ? 1 : 0));
    }
}
