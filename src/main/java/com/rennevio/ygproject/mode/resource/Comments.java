package com.rennevio.ygproject.mode.resource;

import java.io.Serializable;

/**
 * A user review of a course; mark is the star count.
 */
public class Comments implements Serializable {
    public String name;
    public String content;
    public String pictureUrl;
    public int mark;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getMark() {
        return mark;
    }
}
