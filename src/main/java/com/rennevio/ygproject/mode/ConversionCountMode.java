/*
 * Holds two int counters, today's and the total. Each reads 0 until it is set and has a plain
 * getter and setter.
 */
package com.rennevio.ygproject.mode;

public class ConversionCountMode {

    /**
     * todayCount : 0
     * totalCount : 0
     */

    public int todayCount;
    public int totalCount;

    public int getTodayCount() {
        return todayCount;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
