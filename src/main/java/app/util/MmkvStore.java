/*
 * Wraps the default MMKV key-value store behind a lazily created singleton with typed getters and
 * setters. The holder class is first loaded on getInstance, which initializes MMKV with the
 * application context; each method then reads or writes the shared default instance, returning a
 * fixed default or doing nothing when that instance is null.
 */
package app.util;

import com.tencent.mmkv.MMKV;
import com.rennevio.ygproject.App;

public class MmkvStore {
    public final MMKV mmkv;

    public static MmkvStore getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The holder's static field is created when this class is first used, which happens inside
     * getInstance, so App.getContext must already be valid then.
     */
    public final static class InstanceHolder {
        public static MmkvStore instance = new MmkvStore();
        public static MmkvStore get() {
            return instance;
        }
    }

    /**
     * When mmkv is null the getters return false, 0, 0L or an empty string; otherwise missing keys
     * get whatever default MMKV's decode methods return.
     */
    public boolean getBoolean(String key) {
        if (mmkv == null) {
            return false;
        }
        return mmkv.decodeBool(key);
    }

    public int getInt(String key) {
        if (mmkv == null) {
            return 0;
        }
        return mmkv.decodeInt(key);
    }


    public long getLong(String key) {
        if (mmkv == null) {
            return 0L;
        }
        return mmkv.decodeLong(key);
    }


    public String getString(String key) {
        if (mmkv == null) {
            return "";
        }
        return mmkv.decodeString(key);
    }

    public void remove(String key) {
        if (mmkv == null) {
            return;
        }
        mmkv.remove(key);
    }

    public void putBoolean(String key, boolean value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }


    public void putInt(String key, int value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }


    /**
     * The value is boxed, so passing null throws NullPointerException when it is unboxed for
     * encode.
     */
    public void putLong(String key, Long value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    public void putString(String key, String value) {
        if (mmkv == null) {
            return;
        }
        mmkv.encode(key, value);
    }

    /**
     * MMKV must be initialized before defaultMMKV is requested.
     */
    public MmkvStore() {
        MMKV.initialize(App.getContext());
        mmkv = MMKV.defaultMMKV();
    }
}
