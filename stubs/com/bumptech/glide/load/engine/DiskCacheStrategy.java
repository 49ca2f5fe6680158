// Stand-in for Glide 4 (com.bumptech.glide.load.engine.DiskCacheStrategy): the stand-in keeps no disk cache.
package com.bumptech.glide.load.engine;

/**
 * Empty markers here; Glide's own constants decide what gets cached.
 */
public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() { };
}
