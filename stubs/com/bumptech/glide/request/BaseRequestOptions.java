// Stand-in for Glide 4 (com.bumptech.glide.request.BaseRequestOptions): the options a request is made with
// (size, placeholder, error, bitmap transformation ...); setters return the same object unless it is locked.
// Members this app calls or overrides only.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    protected int overrideWidth = -1, overrideHeight = -1;
    protected int placeholderId, errorId, fallbackId;
    protected Drawable placeholderDrawable;
    protected Priority priority = Priority.NORMAL;
    protected DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    protected DownsampleStrategy downsampleStrategy;
    protected boolean skipMemoryCache, useUnlimitedSourceGeneratorsPool, isAutoCloneEnabled, isLocked;
    protected Key signature;
    protected float sizeMultiplier = 1f;
    protected Transformation<Bitmap> transformation;
    protected boolean transformationOptional;
    protected Class<?> resourceClass = Object.class;
    protected Map<Option<?>, Object> options = new HashMap<>();

    T self() {
        return (T) this;
    }

    /** The object a setter changes: a clone when auto-clone is on, else this one unless it is locked. */
    T target() {
        if (isAutoCloneEnabled) return clone();
        if (isLocked) throw new IllegalStateException("You cannot modify locked T, consider clone()");
        return self();
    }

    /**
     * Glide tracks which fields were set, but this stub copies a field only when it differs from
     * its default. An explicit NORMAL priority, AUTOMATIC cache strategy or false skipMemoryCache
     * in o therefore changes nothing, and useUnlimitedSourceGeneratorsPool is never copied.
     */
    public T apply(BaseRequestOptions<?> o) {
        BaseRequestOptions<?> t = target();
        if (o.overrideWidth != -1) {
            t.overrideWidth = o.overrideWidth;
            t.overrideHeight = o.overrideHeight;
        }
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            t.placeholderId = o.placeholderId;
            t.placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0) t.errorId = o.errorId;
        if (o.fallbackId != 0) t.fallbackId = o.fallbackId;
        if (o.priority != Priority.NORMAL) t.priority = o.priority;
        if (o.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) t.diskCacheStrategy = o.diskCacheStrategy;
        if (o.downsampleStrategy != null) t.downsampleStrategy = o.downsampleStrategy;
        if (o.signature != null) t.signature = o.signature;
        if (o.transformation != null) {
            t.transformation = o.transformation;
            t.transformationOptional = o.transformationOptional;
        }
        if (o.resourceClass != Object.class) t.resourceClass = o.resourceClass;
        t.skipMemoryCache |= o.skipMemoryCache;
        t.sizeMultiplier = o.sizeMultiplier != 1f ? o.sizeMultiplier : t.sizeMultiplier;
        t.options.putAll(o.options);
        return (T) t;
    }

    /**
     * Glide throws when auto-clone is turned on for options that are already locked; this stub
     * does not check.
     */
    public T autoClone() {
        lock();
        isAutoCloneEnabled = true;
        return self();
    }

    public T lock() {
        isLocked = true;
        return self();
    }

    @Override
    public T clone() {
        try {
            BaseRequestOptions<?> result = (BaseRequestOptions<?>) super.clone();
            result.options = new HashMap<>(options);
            result.isLocked = false;
            result.isAutoCloneEnabled = false;
            return (T) result;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Glide's centerCrop and fitCenter also set a matching downsample strategy; these only set the
     * transformation.
     */
    public T centerCrop() {
        return transform(new CenterCrop(), false);
    }

    public T fitCenter() {
        return transform(new FitCenter(), false);
    }

    public T circleCrop() {
        return transform(new CircleCrop(), false);
    }

    public T optionalCenterCrop() {
        return transform(new CenterCrop(), true);
    }

    /**
     * This uses FitCenter where Glide uses CenterInside, so images smaller than the target are
     * scaled up here.
     */
    public T optionalCenterInside() {
        return transform(new FitCenter(), true);
    }

    public T optionalCircleCrop() {
        return transform(new CircleCrop(), true);
    }

    public T transform(Transformation<Bitmap> transformation) {
        return transform(transformation, false);
    }

    T transform(Transformation<Bitmap> transformation, boolean optional) {
        BaseRequestOptions<?> t = target();
        t.transformation = transformation;
        t.transformationOptional = optional;
        return (T) t;
    }

    public T decode(Class<?> resourceClass) {
        BaseRequestOptions<?> t = target();
        t.resourceClass = resourceClass;
        return (T) t;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        BaseRequestOptions<?> t = target();
        t.diskCacheStrategy = strategy;
        return (T) t;
    }

    public T downsample(DownsampleStrategy strategy) {
        BaseRequestOptions<?> t = target();
        t.downsampleStrategy = strategy;
        return (T) t;
    }

    public T error(int resourceId) {
        BaseRequestOptions<?> t = target();
        t.errorId = resourceId;
        return (T) t;
    }

    public T fallback(int resourceId) {
        BaseRequestOptions<?> t = target();
        t.fallbackId = resourceId;
        return (T) t;
    }

    public T override(int width, int height) {
        BaseRequestOptions<?> t = target();
        t.overrideWidth = width;
        t.overrideHeight = height;
        return (T) t;
    }

    public T placeholder(int resourceId) {
        BaseRequestOptions<?> t = target();
        t.placeholderId = resourceId;
        t.placeholderDrawable = null;
        return (T) t;
    }

    public T placeholder(Drawable drawable) {
        BaseRequestOptions<?> t = target();
        t.placeholderDrawable = drawable;
        t.placeholderId = 0;
        return (T) t;
    }

    public T priority(Priority priority) {
        BaseRequestOptions<?> t = target();
        t.priority = priority;
        return (T) t;
    }

    /**
     * This stub accepts a null option or value; Glide rejects both with a null check.
     */
    public <Y> T set(Option<Y> option, Y value) {
        BaseRequestOptions<?> t = target();
        t.options.put(option, value);
        return (T) t;
    }

    public T signature(Key signature) {
        BaseRequestOptions<?> t = target();
        t.signature = signature;
        return (T) t;
    }

    /**
     * Any value is accepted here; Glide throws IllegalArgumentException outside 0 to 1.
     */
    public T sizeMultiplier(float sizeMultiplier) {
        BaseRequestOptions<?> t = target();
        t.sizeMultiplier = sizeMultiplier;
        return (T) t;
    }

    public T skipMemoryCache(boolean skip) {
        BaseRequestOptions<?> t = target();
        t.skipMemoryCache = skip;
        return (T) t;
    }

    public T useUnlimitedSourceGeneratorsPool(boolean flag) {
        BaseRequestOptions<?> t = target();
        t.useUnlimitedSourceGeneratorsPool = flag;
        return (T) t;
    }
}
