/*
 * Holds one course entry: the cover, title, mentor name, status, study count, tags, a list price
 * and a price. All fields are public and have matching accessors.
 */
package com.rennevio.ygproject.mode.resource;

import java.util.List;

public  class CourseLists {

    public String coverUrl;  //封面
    /**
     * Stored as a float, but its setter takes an int.
     */
    public float linePrice;
    public String mentorName;
    public float price;
    public int status; //状态
    public int studyCount;
    public List<ResourceTag> tags;  //标签
    public String title;

    public String getCoverUrl() {
        return coverUrl;
    }

    public float getLinePrice() {
        return linePrice;
    }

    public String getMentorName() {
        return mentorName;
    }

    public float getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public List<ResourceTag> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The int argument widens to float, so a value set here is always whole. For example,
     * setLinePrice(99) stores 99.0f. A fractional price can only be written to the field directly.
     */
    public void setLinePrice(int linePrice) {
        this.linePrice = linePrice;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    /**
     * The same int-to-float widening applies here, so setPrice(19) stores 19.0f.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setTags(List<ResourceTag> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
