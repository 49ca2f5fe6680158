/*
 * Represents one row of a live-stream list and also carries the room name, stream URLs, mentor
 * details and counters that a player screen reads. getItemType chooses among three row kinds for a
 * multi-type adapter, using only header and isLive. The object can be copied between components in
 * two ways: as a Parcelable, through writeToParcel and the Parcel constructor, which must keep the
 * same field order, or through Java serialization. The CountDownTimer is left out of both paths,
 * so a restored copy has no timer and one has to be attached again with setContDownTimer.
 */
package com.rennevio.ygproject.mode;

import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveMode implements MultiItemEntity, Parcelable, Serializable {

    /**
     * It is parcelled and settable, but getItemType does not read it; the row kind comes from
     * header and isLive.
     */
    public int type;
    /**
     * A non-empty header turns the object into a section header row, whatever the other fields
     * hold.
     */
    public String header;
    /**
     * It is marked transient because CountDownTimer is not Serializable, and including it would
     * make Java serialization throw NotSerializableException. writeToParcel also skips it, and
     * Gson skips transient fields by default.
     */
    public transient CountDownTimer contDownTimer;
    /**
     * attentionCount : 0
     * coverUrl : string
     * id : 0
     * isAttention : true
     * isCollect : true
     * isLive : true
     * mentorAttentionCount : 0
     * mentorName : string
     * mentorPictureUrl : string
     * mentorTeamIntroduce : string
     * mentorTeamPicture : string
     * mentorUuid : string
     * roomName : string
     * rtmpPullUrl : string
     * hlsPullUrl : string
     * startTime : 0
     * title : string
     * watchCount : 0
     */

    public int attentionCount;
    public String coverUrl;
    public int id;
    public boolean isAttention;
    public boolean isCollect;
    public boolean isLive;
    public int mentorAttentionCount;
    public String mentorName;
    public String mentorPictureUrl;
    public String mentorTeamIntroduce;
    public String mentorTeamPicture;
    public String mentorUuid;
    public String roomName;
    public String rtmpPullUrl;
    public String hlsPullUrl;
    /**
     * startTime and endTime are longs written with writeLong, so the full 64-bit value survives
     * parcelling.
     */
    public long startTime;
    public long endTime;
    public String title;
    public int watchCount;
    /**
     * String lists are parcelled with writeStringList and read with createStringArrayList. A null
     * list comes back as null and an empty list as empty.
     */
    public ArrayList<String> wxList;
    public ArrayList<String> likeIcon;

    public int initLikeCount;
    public int initCount;
    public String shareUrl;
    public String courseColumnName;
    public String recordPlayUrl;
    public ArrayList<String> courseware;
    /**
     * It is accessed as isRecord() and setRecord(), while the other booleans use getIs/setIs
     * names.
     */
    public boolean isRecord;

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public ArrayList<String> getWxList() {
        return wxList;
    }

    public ArrayList<String> getLikeIcon() {
        return likeIcon;
    }

    public void setLikeIcon(ArrayList<String> likeIcon) {
        this.likeIcon = likeIcon;
    }

    public String getRecordPlayUrl() {
        return recordPlayUrl;
    }

    public void setRecordPlayUrl(String recordPlayUrl) {
        this.recordPlayUrl = recordPlayUrl;
    }

    public ArrayList<String> getCourseware() {
        return courseware;
    }

    public void setCourseware(ArrayList<String> courseware) {
        this.courseware = courseware;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getInitLikeCount() {
        return initLikeCount;
    }

    public void setInitLikeCount(int initLikeCount) {
        this.initLikeCount = initLikeCount;
    }

    public int getInitCount() {
        return initCount;
    }

    public void setInitCount(int initCount) {
        this.initCount = initCount;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCourseColumnName() {
        return courseColumnName;
    }

    public void setCourseColumnName(String courseColumnName) {
        this.courseColumnName = courseColumnName;
    }

    public String getHeader() {
        return header;
    }

    public CountDownTimer getContDownTimer() {
        return contDownTimer;
    }

    public void setContDownTimer(CountDownTimer contDownTimer) {
        this.contDownTimer = contDownTimer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;

    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean attention) {
        isAttention = attention;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean getIsLive() {
        return isLive;
    }

    public void setIsLive(boolean live) {
        isLive = live;
    }

    public int getMentorAttentionCount() {
        return mentorAttentionCount;
    }

    public void setMentorAttentionCount(int mentorAttentionCount) {
        this.mentorAttentionCount = mentorAttentionCount;
    }

    public String getMentorName() {
        return mentorName;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public String getMentorPictureUrl() {
        return mentorPictureUrl;
    }

    public void setMentorPictureUrl(String mentorPictureUrl) {
        this.mentorPictureUrl = mentorPictureUrl;
    }

    public String getMentorTeamIntroduce() {
        return mentorTeamIntroduce;
    }

    public void setMentorTeamIntroduce(String mentorTeamIntroduce) {
        this.mentorTeamIntroduce = mentorTeamIntroduce;
    }

    public String getMentorTeamPicture() {
        return mentorTeamPicture;
    }

    public void setMentorTeamPicture(String mentorTeamPicture) {
        this.mentorTeamPicture = mentorTeamPicture;
    }

    public String getMentorUuid() {
        return mentorUuid;
    }

    public void setMentorUuid(String mentorUuid) {
        this.mentorUuid = mentorUuid;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this write order is the format itself. The Parcel
        // constructor must read the same types in exactly this sequence, and inserting a field
        // here without the matching read shifts every later value.
        dest.writeInt(this.attentionCount);
        dest.writeString(this.coverUrl);
        dest.writeInt(this.id);
        // Each boolean goes out as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isAttention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mentorAttentionCount);
        dest.writeString(this.mentorName);
        dest.writeString(this.mentorPictureUrl);
        dest.writeString(this.mentorTeamIntroduce);
        dest.writeString(this.mentorTeamPicture);
        dest.writeString(this.mentorUuid);
        dest.writeString(this.roomName);
        dest.writeString(this.rtmpPullUrl);
        dest.writeString(this.hlsPullUrl);
        dest.writeLong(this.startTime);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.watchCount);

        // The fields after watchCount form a fixed tail ending with isRecord, and the Parcel
        // constructor reads them back at the same positions.
        dest.writeLong(this.endTime);
        dest.writeString(this.header);

        dest.writeStringList(this.wxList);
        dest.writeInt(this.initCount);
        dest.writeInt(this.initLikeCount);
        dest.writeStringList(this.likeIcon);
        dest.writeString(this.shareUrl);
        dest.writeString(this.courseColumnName);
        dest.writeString(this.recordPlayUrl);
        dest.writeStringList(this.courseware);
        dest.writeByte(this.isRecord ? (byte) 1 : (byte) 0);
    }

    /**
     * Builds a header row: only header is set and every other field keeps its Java default (0,
     * false, null). getItemType therefore returns 1 for a non-empty header, and 3 if header is
     * null or empty.
     */
    public LiveMode(String header) {
        this.header = header;
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Type and header are restored too, so a
     * parcelled header row is still a header row after the round trip.
     */
    public LiveMode(Parcel in) {
        this.attentionCount = in.readInt();
        this.coverUrl = in.readString();
        this.id = in.readInt();
        this.isAttention = in.readByte() != 0;
        this.isCollect = in.readByte() != 0;
        this.isLive = in.readByte() != 0;
        this.mentorAttentionCount = in.readInt();
        this.mentorName = in.readString();
        this.mentorPictureUrl = in.readString();
        this.mentorTeamIntroduce = in.readString();
        this.mentorTeamPicture = in.readString();
        this.mentorUuid = in.readString();
        this.roomName = in.readString();
        this.rtmpPullUrl = in.readString();
        this.hlsPullUrl = in.readString();
        this.startTime = in.readLong();
        this.title = in.readString();
        this.type = in.readInt();
        this.watchCount = in.readInt();


        this.endTime = in.readLong();
        this.header = in.readString();
        // createStringArrayList builds a new ArrayList from the parcel data, so the restored list
        // is a separate object from the one written.
        this.wxList = in.createStringArrayList();
        this.initCount = in.readInt();
        this.initLikeCount = in.readInt();
        this.likeIcon = in.createStringArrayList();
        this.shareUrl = in.readString();
        this.courseColumnName = in.readString();
        this.recordPlayUrl = in.readString();
        this.courseware = in.createStringArrayList();
        this.isRecord = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the Android framework calls it to rebuild instances and typed arrays
     * from a Parcel.
     */
    public static final Creator<LiveMode> CREATOR = new Creator<LiveMode>() {
        @Override
        public LiveMode createFromParcel(Parcel source) {
            return new LiveMode(source);
        }

        @Override
        public LiveMode[] newArray(int size) {
            return new LiveMode[size];
        }
    };

    /**
     * Returns the row kind for the multi-type adapter: 1 for a header, 2 for a live room, 3
     * otherwise. For example, header "Today" with isLive true gives 1, because the header check
     * runs first. Header null or "" with isLive true gives 2, and with isLive false gives 3.
     */
    @Override
    public int getItemType() {
        // TextUtils.isEmpty is true for both null and "", so an empty header counts as no header.
        if (!TextUtils.isEmpty(getHeader())) {
            return 1;
        } else if (getIsLive()) {
            return 2;
        } else {
            return 3;
        }
    }
}
