/*
 * A row for the course, chapter and live lists, where getItemType hands back the type field so a
 * multi-type adapter picks each row's layout from it. Rows parsed from the server fill the content
 * fields, while rows the app builds itself set only a few fields through the setters. Setters
 * exist for id, type, title, infoTitle, createTime, isBought, liveMode, showMore and drawable;
 * everything else is written through the public fields. Because it implements Serializable,
 * serializing a row also walks its tags list and liveMode.
 */
package com.rennevio.ygproject.mode;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A course, chapter or live as the lists show it. The app also builds rows of its own (headers,
 * footers) with type, title, drawable and showMore; type is the list's view type.
 */
public class CourseContentList implements MultiItemEntity, Serializable {
    public int id;
    /**
     * A row whose type is never set keeps 0, and getItemType returns that same 0 as its view type.
     */
    public int type;
    public String title;
    public String infoTitle;
    public String infoCover;
    /**
     * A list of cover urls kept beside the single infoCover string; either may be null if absent.
     */
    public ArrayList<String> infoCovers;
    public String coverUrl;
    public String courseName;
    public String courseUuid;
    public String name;
    public String mentorName;
    public String mentorUuid;
    public String mentorIcon;
    public String mentorPictureUrl;
    public String playUrl;
    /**
     * Amounts are floats, so a decimal such as 0.1 is held only as its nearest binary value.
     */
    public float price;
    public float linePrice;
    public int readCount;
    public int praiseCount;
    public int studyCount;
    /**
     * mediaTime, createTime and historyTime are longs; only createTime has a setter.
     */
    public long mediaTime;
    public long createTime;
    public long historyTime;
    public int chapters;
    public String chaptersName;
    public int courseTypeInfoCount;
    /**
     * Read through isCourseInfoUpdateStatus.
     */
    public boolean courseInfoUpdateStatus;
    public int progress;
    public long classesTime;
    public String classesAddress;
    /**
     * Its getter is named getIsFreeCourse, keeping the field's own prefix.
     */
    public boolean isFreeCourse;
    /**
     * Written by setIsBought, but there is no getter for it, so it is read through the public
     * field.
     */
    public boolean isBought;
    public ArrayList<SimpleStringMode> tags;
    public LiveMode liveMode;
    /**
     * Set through setShowMore on rows the app builds.
     */
    public boolean showMore;
    /**
     * An int, set through setDrawable on rows the app builds.
     */
    public int drawable;
    /**
     * Has a getter but no setter; callers change it through the public field.
     */
    public boolean selected;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoCover() {
        return infoCover;
    }

    public ArrayList<String> getInfoCovers() {
        return infoCovers;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseUuid() {
        return courseUuid;
    }

    public String getName() {
        return name;
    }

    public String getMentorName() {
        return mentorName;
    }

    public String getMentorUuid() {
        return mentorUuid;
    }

    public String getMentorIcon() {
        return mentorIcon;
    }

    public String getMentorPictureUrl() {
        return mentorPictureUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public float getPrice() {
        return price;
    }

    public float getLinePrice() {
        return linePrice;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getHistoryTime() {
        return historyTime;
    }

    public int getChapters() {
        return chapters;
    }

    public String getChaptersName() {
        return chaptersName;
    }

    public int getCourseTypeInfoCount() {
        return courseTypeInfoCount;
    }

    public boolean isCourseInfoUpdateStatus() {
        return courseInfoUpdateStatus;
    }

    public int getProgress() {
        return progress;
    }

    public long getClassesTime() {
        return classesTime;
    }

    public String getClassesAddress() {
        return classesAddress;
    }

    public boolean getIsFreeCourse() {
        return isFreeCourse;
    }

    public ArrayList<SimpleStringMode> getTags() {
        return tags;
    }

    public LiveMode getLiveMode() {
        return liveMode;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIsBought(boolean isBought) {
        this.isBought = isBought;
    }

    public void setLiveMode(LiveMode liveMode) {
        this.liveMode = liveMode;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    /**
     * Required by MultiItemEntity; it returns type, so calling setType also changes which layout
     * the adapter uses for this row.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
