/*
 * Pairs a float discounted price with an int type code. Both are public fields, and the accessors
 * only read or write them.
 */
package com.rennevio.ygproject.mode.resource;

public class DiscountsCourseType {

    public float discountsPrice;
    public int type;


    public float getDiscountsPrice() {
        return discountsPrice;
    }

    public int getType() {
        return type;
    }

    public void setDiscountsPrice(float discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
