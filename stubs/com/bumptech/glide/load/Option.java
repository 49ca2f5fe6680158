// Stand-in for Glide 4 (com.bumptech.glide.load.Option): a named option value kept on the request options.
package com.bumptech.glide.load;

public final class Option<T> {
    final String key;
    final T defaultValue;

    Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }
}
