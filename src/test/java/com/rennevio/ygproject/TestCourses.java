package com.rennevio.ygproject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import server.Store;

/**
 * Courses a test adds to the server stand-in's store for the time of the test (ids from 900 up),
 * and the app's OkGo response cache, which lives as long as the JVM, emptied around such tests.
 */
public final class TestCourses {
    public static final int FIRST_ID = 900;

    /** Adds a free course of the given type to a column with the given tags, created hoursAgo hours ago. */
    public static JsonObject add(Store store, int id, int type, int columnId, double hoursAgo, int... tags) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("courseUuid", "t" + id);
        c.addProperty("courseName", "课程" + id);
        c.addProperty("type", type);
        c.addProperty("columnId", columnId);
        JsonArray t = new JsonArray();
        for (int tag : tags) t.add(tag);
        c.add("tags", t);
        c.addProperty("mentorUuid", "m2");
        c.addProperty("chargeType", 1);
        c.addProperty("readCount", id);
        c.addProperty("cover", "/img/t" + id + ".png");
        c.addProperty("createTime", System.currentTimeMillis() - (long) (hoursAgo * 3600_000L));
        c.add("catalogues", new JsonArray());
        synchronized (store) {
            store.seed.getAsJsonArray("courses").add(c);
        }
        return c;
    }

    /** Takes the added courses out of the store again and empties the response cache. */
    public static void removeAdded(Store store) throws Exception {
        synchronized (store) {
            for (Iterator<JsonElement> it = store.seed.getAsJsonArray("courses").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("id").getAsInt() >= FIRST_ID) it.remove();
            }
        }
        clearResponseCache();
    }

    /** Empties the OkGo stand-in's response cache (IF_NONE_CACHE_REQUEST answers kept for 24 h). */
    public static void clearResponseCache() throws Exception {
        Field f = com.lzy.okgo.request.base.Request.class.getDeclaredField("CACHE");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }
}
