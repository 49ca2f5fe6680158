package com.rennevio.ygproject.mode;

/**
 * A menu entry: icon is a url; drawableIcon is the local picture shown when icon is empty.
 */
public class HomeMenuMode {
    public String name;
    public String icon;
    public int drawableIcon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getDrawableIcon() {
        return drawableIcon;
    }
}
