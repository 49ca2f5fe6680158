/*
 * A tag name alone; it is Serializable so it can travel inside ResourceDataMode's tags list.
 */
package com.rennevio.ygproject.mode.resource;

import java.io.Serializable;

public class ResourceTag implements Serializable {
    public String name;

    public String getName() {
        return name;
    }
}
