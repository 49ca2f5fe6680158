/*
 * Narrows Glide's RequestBuilder so that chained option calls return GlideRequestBuilder rather
 * than the base type, and a chain started from GlideRequestManager keeps the subclass. Most
 * overrides delegate to the superclass and cast its result. Such a cast succeeds only while the
 * superclass hands back this builder or another instance of this class. A handful instead delegate
 * and then return this.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * TranscodeType is the resource type the request finally delivers, e.g. Drawable for builders
 * obtained from asDrawable.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * GlideRequestManager.as creates these, passing its own fields and itself.
     */
    public GlideRequestBuilder(Glide manager, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(manager, requestManager, transcodeClass, context);
    }

    /**
     * listener and load(Uri, Object, String) return this rather than the superclass result, so the chain always
     * continues on this same builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        super.listener(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the given options into this builder's options; the cast needs the superclass to
        // return this builder.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns a separate builder; the cast relies on the copy having this runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> type) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(type);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy value) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy value) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fallback(int resourceId) {
        // The resource id shown when the model passed to load is null.
        return (GlideRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int value) {
        // The resource id shown when the load fails.
        return (GlideRequestBuilder<TranscodeType>) super.error(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer value) {
        // Loads an Android resource id. Unlike load(Uri), it casts the superclass result instead
        // of returning this.
        return (GlideRequestBuilder<TranscodeType>) super.load(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object value) {
        // Catch-all for model types that the typed overloads do not cover.
        super.load(value);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        // Glide interprets the string model, typically a URL or a file path.
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height in pixels fix the decoded size instead of taking the target view's
        // size.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        // The resource id shown while the load is in progress.
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority value) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(value);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key value) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value) {
        // Scales the target size, e.g. 0.5 on a 200×100 view loads at 100×50.
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        // Passing true bypasses the memory cache for this request only.
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    /**
     * Returns this, ignoring any object the superclass's thumbnail returns.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> requestBuilder) {
        // The given builder's request runs alongside the main one, and its result is shown until
        // the main request finishes.
        super.thumbnail(requestBuilder);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> value) {
        // Applies a Bitmap transformation to the decoded image.
        return (GlideRequestBuilder<TranscodeType>) super.transform(value);
    }

    /**
     * Returns this the same way; the options type must accept TranscodeType.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        super.transition(options);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
