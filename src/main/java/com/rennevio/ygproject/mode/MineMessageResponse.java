/*
 * Parcelable holder for one message entry, shaped like the JSON sample below: content and title,
 * mentor and head pictures, course type and type-info ids, team id, a wx field, message type,
 * unread count and two timestamps. writeToParcel and the Parcel constructor carry all fourteen
 * fields in the same order, so the object passes between Android components with every value
 * intact. unreadCount is the only field with a setter; the others change only through their public
 * fields.
 */
package com.rennevio.ygproject.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class MineMessageResponse implements Parcelable {


    /**
     * content : string
     * mentorHead : string
     * createTime : 0
     * headUrl : string
     * title : string
     * courseType : 0
     * courseTypeInfoId : 0
     * mentorName : string
     * teamUuid : string
     * unreadCount : 0
     * wx : string
     * messageType : 0
     * lastTime : 0
     */
    public int id;
    public String content;
    public String mentorHead;
    public long createTime;
    public String headUrl;
    public String title;
    public int courseType;
    public int courseTypeInfoId;
    public String mentorName;
    public String teamUuid;
    public int unreadCount;
    public String wx;
    public int messageType;
    public long lastTime;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getMentorHead() {
        return mentorHead;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getCourseTypeInfoId() {
        return courseTypeInfoId;
    }

    public String getMentorName() {
        return mentorName;
    }

    public String getTeamUuid() {
        return teamUuid;
    }

    public String getWx() {
        return wx;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * This is the only declared constructor, so the class has no no-argument constructor. It reads
     * in exactly the order writeToParcel writes, and a field added on one side without the
     * matching step on the other makes every later read return shifted data.
     */
    public MineMessageResponse(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.mentorHead = in.readString();
        // Both timestamps travel as longs through writeLong and readLong, so their full 64-bit
        // values survive.
        this.createTime = in.readLong();
        this.headUrl = in.readString();
        this.title = in.readString();
        this.courseType =in.readInt();
        this.courseTypeInfoId = in.readInt();
        this.mentorName = in.readString();
        this.teamUuid = in.readString();
        this.unreadCount = in.readInt();
        this.wx = in.readString();
        this.messageType = in.readInt();
        this.lastTime = in.readLong();
    }
    /**
     * Required by Parcelable; the framework calls it to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<MineMessageResponse> CREATOR = new Creator<MineMessageResponse>() {
        @Override
        public MineMessageResponse createFromParcel(Parcel in) {
            return new MineMessageResponse(in);
        }
        @Override
        public MineMessageResponse[] newArray(int size) {
            return new MineMessageResponse[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence starts with id and ends with lastTime, and the constructor follows
        // that same sequence step by step.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.mentorHead);
        dest.writeLong(this.createTime);
        dest.writeString(this.headUrl);
        dest.writeString(this.title);
        dest.writeInt(this.courseType);
        dest.writeInt(this.courseTypeInfoId);
        dest.writeString(this.mentorName);
        dest.writeString(this.teamUuid);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.wx);
        dest.writeInt(this.messageType);
        dest.writeLong(this.lastTime);

    }
}
