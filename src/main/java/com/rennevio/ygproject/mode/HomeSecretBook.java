/*
 * Serializable data holder for a home-page item, shaped like the JSON sample below: title,
 * introduction and picture, mentor and mentor-team names and pictures, list and current prices, a
 * default count, a reply text and a weChat field, each with a getter and setter. Because it is
 * Serializable, an instance can be put into an Intent or Bundle as an extra.
 */
package com.rennevio.ygproject.mode;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class HomeSecretBook implements Serializable{
    /**
     * defaultCount : 0
     * id : 0
     * introduce : string
     * linePrice : 0
     * mentorName : string
     * mentorPicture : string
     * mentorTeamName : string
     * mentorTeamPicture : string
     * pictureUrl : string
     * price : 0
     * replyContent : string
     * title : string
     * weChat : string
     */

    public int defaultCount;
    /**
     * Primitive fields keep 0 when the JSON omits them, so a missing id cannot be told apart from
     * an id of 0.
     */
    public int id;
    public String introduce;
    /**
     * Prices are float, so a value such as 9.9 is held only approximately; round or format it
     * before display or comparison.
     */
    public float linePrice;
    public String mentorName;
    public String mentorPicture;
    public String mentorTeamName;
    public String mentorTeamPicture;
    public String pictureUrl;
    public float price;
    public String replyContent;
    public String title;
    public String weChat;

    public int getDefaultCount() {
        return defaultCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public float getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(float linePrice) {
        this.linePrice = linePrice;
    }

    public String getMentorName() {
        return mentorName;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public String getMentorPicture() {
        return mentorPicture;
    }

    public void setMentorPicture(String mentorPicture) {
        this.mentorPicture = mentorPicture;
    }

    public String getMentorTeamName() {
        return mentorTeamName;
    }

    public void setMentorTeamName(String mentorTeamName) {
        this.mentorTeamName = mentorTeamName;
    }

    public String getMentorTeamPicture() {
        return mentorTeamPicture;
    }

    public void setMentorTeamPicture(String mentorTeamPicture) {
        this.mentorTeamPicture = mentorTeamPicture;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeChat() {
        return weChat;
    }

    public void setWeChat(String weChat) {
        this.weChat = weChat;
    }
}
