/*
 * Groups the live sessions of public classes under one date value.
 */
package com.rennevio.ygproject.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *  公开课列表名
 */

public class PublicClassMode implements Serializable {
    public long date;//时间
    /**
     * Serializing this object serializes the list with it, so every LiveMode in the list must also
     * be serializable, or writing throws NotSerializableException.
     */
    public ArrayList<LiveMode> liveList;//课程列表

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public ArrayList<LiveMode> getLiveList() {
        return liveList;
    }

    public void setLiveList(ArrayList<LiveMode> liveList) {
        this.liveList = liveList;
    }
}
