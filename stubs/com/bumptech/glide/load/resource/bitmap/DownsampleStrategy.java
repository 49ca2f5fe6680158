// Stand-in for Glide 4 (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy): kept on the options only.
package com.bumptech.glide.load.resource.bitmap;

/**
 * These constants lack Glide's scaling methods and only mark a choice.
 */
public abstract class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy() { };
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy() { };
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy() { };
    public static final DownsampleStrategy NONE = new DownsampleStrategy() { };
}
