package com.rennevio.ygproject.mode;

/**
 * The play address of one chapter, from /course/getUrl/{id}.
 */
public class MediaMode {
    public String url;

    public String getUrl() {
        return url;
    }
}
