/*
 * Gathers a post's text and its image and video keys. It has setters but no getters, so its public
 * fields are the only way to read it back.
 */
package com.rennevio.ygproject.mode.community;

import java.util.ArrayList;

public class Dynamic {

    public String content;
    public ArrayList<String> imageKeys;
    public ArrayList<String> videoKeys;

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageKeys(ArrayList<String> imageKeys) {
        this.imageKeys = imageKeys;
    }

    public void setVideoKeys(ArrayList<String> videoKeys) {
        this.videoKeys = videoKeys;
    }

}
