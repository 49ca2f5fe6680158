/*
 * Holds one carousel entry: the picture address, a background colour string, an int forward type
 * and the forward content. Forward type and content both have setters.
 */
package com.rennevio.ygproject.mode;

/**
 * 描述:轮播图
 */
public class BannerMode {

    public String pictureUrl;
    public String backgroundColor;
    public int forwardType;

    public String forwardContent;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * This field has no setter, so only direct field assignment fills it.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public String getForwardContent() {
        return forwardContent;
    }

    public void setForwardContent(String forwardContent) {
        this.forwardContent = forwardContent;
    }

}
