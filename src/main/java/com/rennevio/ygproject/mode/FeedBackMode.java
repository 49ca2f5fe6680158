package com.rennevio.ygproject.mode;

/**
 * A feedback message with an optional uploaded picture, posted to /account/feedback.
 */
public class FeedBackMode {
    public String message;
    public String imageUrl;

    public FeedBackMode(String message, String imageUrl) {
        this.message = message;
        this.imageUrl = imageUrl;
    }
}
