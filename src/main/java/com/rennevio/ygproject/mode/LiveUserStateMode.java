/*
 * Holds the current user's state in a live room as three flags, allForbidden, forbidden and kick.
 * Each is a primitive boolean, so a flag missing from the parsed JSON reads as false.
 */
package com.rennevio.ygproject.mode;

public class LiveUserStateMode {
    /**
     * allForbidden : true
     * forbidden : true
     * kick : true
     */

    public boolean allForbidden;
    public boolean forbidden;
    public boolean kick;

    public boolean isAllForbidden() {
        return allForbidden;
    }

    public void setAllForbidden(boolean allForbidden) {
        this.allForbidden = allForbidden;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public boolean isKick() {
        return kick;
    }

    public void setKick(boolean kick) {
        this.kick = kick;
    }
}
