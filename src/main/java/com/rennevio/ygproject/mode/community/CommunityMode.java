/*
 * Represents one community post for passing between Android components through Parcelable. It
 * holds the counts, text, creation time, comments, image and video lists, the author's UserInfo,
 * the users who praised the post and two boolean flags. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, because a parcel has no field names. The nested
 * comments and UserInfo are written and rebuilt through their own Parcelable code.
 */
package com.rennevio.ygproject.mode.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CommunityMode implements Parcelable {
    public int commentCount;
    public String content;
    public long createTime;
    public ArrayList<DynamicComments> dynamicComments;
    public int id;
    public ArrayList<String> imageList;
    public int likeCount;
    public boolean isPraise;
    public String wx;
    public boolean attention;

    public UserInfo userInfo;
    public ArrayList<String> videoList;
    public ArrayList<String> dynamicPraiseUser;

    /**
     * This is the only constructor, so every instance is rebuilt from a parcel. Values are read
     * back in the order writeToParcel wrote them. If a field is inserted on only one side, every
     * value after it is read into the wrong field.
     */
    public CommunityMode(Parcel in) {
        commentCount = in.readInt();
        content = in.readString();
        createTime = in.readLong();
        // Uses DynamicComments.CREATOR to rebuild each comment, matching writeTypedList on the
        // write side. A list written as null comes back as null, not empty.
        dynamicComments = in.createTypedArrayList(DynamicComments.CREATOR);
        id = in.readInt();
        imageList = in.createStringArrayList();
        likeCount = in.readInt();
        // Passing UserInfo's class loader lets the parcel resolve the nested Parcelable written by
        // writeParcelable.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        videoList = in.createStringArrayList();
        dynamicPraiseUser=in.createStringArrayList();
          // Booleans travel as one byte. writeToParcel sends 1 or 0, and any nonzero byte reads as
          // true.
          isPraise = in.readByte() != 0;
          wx = in.readString();
          attention = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild posts. newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<CommunityMode> CREATOR = new Creator<CommunityMode>() {
        @Override
        public CommunityMode createFromParcel(Parcel in) {
            return new CommunityMode(in);
        }

        @Override
        public CommunityMode[] newArray(int size) {
            return new CommunityMode[size];
        }
    };

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ArrayList<DynamicComments> getDynamicComments() {
        return dynamicComments;
    }

    public ArrayList<String> getDynamicPraiseUser() {
        return dynamicPraiseUser;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ArrayList<String> getVideoList() {
        return videoList;
    }

    public String getWx() {
        return wx;
    }

    public boolean isAttention() {
        return attention;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDynamicComments(ArrayList<DynamicComments> dynamicComments) {
        this.dynamicComments = dynamicComments;
    }

    public void setDynamicPraiseUser(ArrayList<String> dynamicPraiseUser) {
        this.dynamicPraiseUser = dynamicPraiseUser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideoList(ArrayList<String> videoList) {
        this.videoList = videoList;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentCount);
        dest.writeString(content);
        dest.writeLong(createTime);
        dest.writeTypedList(dynamicComments);
        dest.writeInt(id);
        dest.writeStringList(imageList);
        dest.writeInt(likeCount);
        // The flags are forwarded so UserInfo can apply the same write options to itself.
        dest.writeParcelable(userInfo, flags);
        dest.writeStringList(videoList);
        dest.writeStringList(dynamicPraiseUser);
        dest.writeByte((byte) (isPraise?1:0));
        dest.writeString(wx);
        dest.writeByte((byte) (attention?1:0));
    }
}
