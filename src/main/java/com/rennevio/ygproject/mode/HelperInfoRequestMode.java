/*
 * Request body for a help question: course id, question category id, supplementary detail, reward
 * amount, screenshot address and question title, each a public field with a getter and setter,
 * plus a category name that carries @Expose exclusion flags.
 */
package com.rennevio.ygproject.mode;

import com.google.gson.annotations.Expose;

/**
 * 帮助信息请求
 */

public class HelperInfoRequestMode {
    public Integer topicId; //课程id
    /**
     * This is a primitive int, so an unset category is sent as 0. The Integer fields topicId and
     * income instead stay null when unset.
     */
    public int labelId; //问题分类id
    public String detail; //问题补充说明
    public Integer income; //打赏金额
    public String picture;//截屏地址
    public String questionTitle;//问题标题
    @Expose(serialize = false, deserialize = false)
    public String labelName;//问题分类名称

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getIncome() {
        return income;
    }

    public void setIncome(Integer income) {
        this.income = income;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public HelperInfoRequestMode() {
    }
}
