/*
 * A coupon's type, amount and explanation, with a validity window from startTime to endTime. Every
 * field is read through a getter and none has a setter.
 */
package com.rennevio.ygproject.mode.resource;

import java.io.Serializable;

/**
 * A coupon of a course; times are epoch milliseconds.
 */
public class CouponMode implements Serializable {
    public int type;
    /**
     * A float, so fractional amounts are held as their nearest binary value.
     */
    public float amount;
    public String explain;
    public long startTime;
    public long endTime;

    public int getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }

    public String getExplain() {
        return explain;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
