package com.rennevio.ygproject.mode;

import java.util.ArrayList;

/**
 * A paged result; callers read only the page's items.
 */
public class PagerWrapper<T> {
    public ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }
}
