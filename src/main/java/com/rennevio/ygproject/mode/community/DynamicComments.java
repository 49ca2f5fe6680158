/*
 * Represents one comment on a post, with its text, the post and comment ids, and the names, uuids
 * and icon of the writer and of the user replied to. It implements Parcelable so CommunityMode can
 * carry a list of comments inside its own parcel. The constructor and writeToParcel must handle
 * the same eight values in the same order.
 */
package com.rennevio.ygproject.mode.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

//评论
public class DynamicComments implements Parcelable {

    public String content;
    public Date createTime;
    public int dynamicId;
    public int id;
    public String replyUserName;
    public String replyUserUuid;
    public String userIcon;
    public String userName;
    public String userUuid;

    // createTime is not written to the parcel
    public DynamicComments(Parcel in) {
        // Because createTime is skipped on both sides, a comment rebuilt here has a null
        // createTime until setCreateTime is called.
        content = in.readString();
        dynamicId = in.readInt();
        id = in.readInt();
        replyUserName = in.readString();
        replyUserUuid = in.readString();
        userIcon = in.readString();
        userName = in.readString();
        userUuid = in.readString();
    }

    /**
     * CommunityMode's createTypedArrayList calls this CREATOR once for each comment in its list.
     * newArray only allocates empty slots.
     */
    public static final Creator<DynamicComments> CREATOR = new Creator<DynamicComments>() {
        @Override
        public DynamicComments createFromParcel(Parcel in) {
            return new DynamicComments(in);
        }

        @Override
        public DynamicComments[] newArray(int size) {
            return new DynamicComments[size];
        }
    };

    public String getContent() {
        return content;
    }

    /**
     * Returns null for any comment that came from a parcel, unless it was set afterward, so
     * callers formatting the time must handle null.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getId() {
        return id;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyUserUuid() {
        return replyUserUuid;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReplyUserUuid(String replyUserUuid) {
        this.replyUserUuid = replyUserUuid;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the constructor. dynamicId and id are both ints, so swapping them
        // would parse without error but exchange the two ids.
        dest.writeString(content);
        dest.writeInt(dynamicId);
        dest.writeInt(id);
        dest.writeString(replyUserName);
        dest.writeString(replyUserUuid);
        dest.writeString(userIcon);
        dest.writeString(userName);
        dest.writeString(userUuid);
    }
}
