package com.rennevio.ygproject.mode;

/**
 * Html text of a course introduction or an e-book chapter.
 */
public class InfoContent {
    public String content;

    public String getContent() {
        return content;
    }
}
