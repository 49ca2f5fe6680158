/*
 * Parcelable question record. It carries scalar fields, strings and two nested PersonInfo objects.
 * writeToParcel and the Parcel constructor must stay in the same field order, including the nested
 * objects. There are no setters, so fields change only through the Parcel constructor or direct
 * assignment.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求的问题
 */

public class HelpQuestion implements Parcelable{


    public boolean distribution;
    public int id;
    public String question;
    public String reply;
    public int status;
    public int topicId;
    public PersonInfo userInfo;
    public PersonInfo mentorInfo;
    public long createTime;
    public String topicTitle;
    public String labelName;
    public String wx;


    /**
     * Reads twelve values in the order writeToParcel writes them: byte, int, two Strings, two
     * ints, two Parcelables, long, three Strings. Adding a field means inserting it at the same
     * position in both methods.
     */
    public HelpQuestion(Parcel in) {
        distribution = in.readByte() != 0;
        id = in.readInt();
        question = in.readString();
        reply = in.readString();
        status = in.readInt();
        topicId = in.readInt();
        // PersonInfo's class loader is passed so the nested object's class can be resolved while
        // reading. A null written by writeParcelable reads back here as null.
        userInfo = in.readParcelable(PersonInfo.class.getClassLoader());
        mentorInfo = in.readParcelable(PersonInfo.class.getClassLoader());
        // Read with readLong to match writeLong. Reading it as an int would misalign topicTitle
        // and every string after it.
        createTime = in.readLong();
        topicTitle = in.readString();
        labelName = in.readString();
        wx = in.readString();
    }

    public static final Creator<HelpQuestion> CREATOR = new Creator<HelpQuestion>() {
        @Override
        public HelpQuestion createFromParcel(Parcel in) {
            return new HelpQuestion(in);
        }

        @Override
        public HelpQuestion[] newArray(int size) {
            return new HelpQuestion[size];
        }
    };

    public boolean isDistribution() {
        return distribution;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getReply() {
        return reply;
    }

    public int getStatus() {
        return status;
    }

    public int getTopicId() {
        return topicId;
    }

    public PersonInfo getUserInfo() {
        return userInfo;
    }

    public PersonInfo getMentorInfo() {
        return mentorInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getWx() {
        return wx;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // distribution becomes a 1 or 0 byte, and the constructor decodes it with != 0.
        dest.writeByte((byte) (distribution ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(reply);
        dest.writeInt(status);
        dest.writeInt(topicId);
        // The flags given to this method are passed on to each nested PersonInfo write.
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(mentorInfo, flags);
        dest.writeLong(createTime);
        dest.writeString(topicTitle);
        dest.writeString(labelName);
        dest.writeString(wx);
    }
}
