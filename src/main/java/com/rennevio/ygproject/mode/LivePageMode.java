/*
 * One page of a paged live-list response: the LiveMode rows, the total count and whether a
 * previous page exists.
 */
package com.rennevio.ygproject.mode;

import java.util.ArrayList;

public class LivePageMode {

    public ArrayList<LiveMode> list;
    public int total;
    public boolean hasPreviousPage;

    public ArrayList<LiveMode> getList() {
        return list;
    }

    public void setList(ArrayList<LiveMode> list) {
        this.list = list;
    }
}
