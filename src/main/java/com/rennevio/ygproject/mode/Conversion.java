/*
 * Holds one piece of content text with an int sex value, using plain getters and setters.
 */
package com.rennevio.ygproject.mode;

public class Conversion {

    /**
     * content : 567856155168
     * sex : 1
     */

    public String content;
    public int sex;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
