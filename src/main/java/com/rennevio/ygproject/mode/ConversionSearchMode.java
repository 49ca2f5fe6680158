/*
 * Holds one search response: a list of dialogue entries and two boolean flags. The flag fields are
 * named isBeyondNum and isBuy, and their setters drop the "is" prefix.
 */
package com.rennevio.ygproject.mode;

import java.util.ArrayList;

public class ConversionSearchMode {

    /**
     * data : [{"sceneName":"","dialogName":"","dialogContent":""}]
     * isBeyondNum : true
     * isBuy : true
     */

    public boolean isBeyondNum;
    public boolean isBuy;
    /**
     * Stays null until it is set, since no list is created here.
     */
    public ArrayList<ConversionContentMode> data;

    public boolean isBeyondNum() {
        return isBeyondNum;
    }

    public void setBeyondNum(boolean beyondNum) {
        isBeyondNum = beyondNum;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public ArrayList<ConversionContentMode> getData() {
        return data;
    }

    public void setData(ArrayList<ConversionContentMode> data) {
        this.data = data;
    }

}
