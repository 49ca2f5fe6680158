package com.rennevio.ygproject.mode.resource;

import java.io.Serializable;

/**
 * A gift that comes with a course; type 1 is a book, any other a course.
 */
public class Gifts implements Serializable {
    public String name;
    public int type;
    public String pictureUrl;
    public String mentorName;
    public float price;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getMentorName() {
        return mentorName;
    }

    public float getPrice() {
        return price;
    }
}
