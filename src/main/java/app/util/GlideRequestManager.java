/*
 * A Glide RequestManager whose as() builds GlideRequestBuilder instances. Because of this,
 * asBitmap, asDrawable, asGif and the load overloads can narrow their return types with casts.
 * setRequestOptions converts plain RequestOptions into GlideRequestOptions before storing them.
 * ImageLoader.with obtains an instance of this class by casting the result of Glide.with.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide imageRequestManager,
                                  Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Arguments pass through unchanged to Glide's RequestManager.
        super(imageRequestManager, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in asBitmap, asDrawable, asGif and load hold
     * only if the superclass creates its builders through this method.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<ResourceType>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequestBuilder<Drawable> load(Uri uri) {
        // Cast to the Drawable builder. This holds when the superclass builds it through as() and
        // the builder's load(Uri) returns itself.
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * Narrows the superclass load(String) to this builder type.
     */
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions toApply) {
        // Options that are already of this class are stored directly.
        if (toApply instanceof GlideRequestOptions) {
            super.setRequestOptions(toApply);
        } else {
            // Any other options are copied into a fresh GlideRequestOptions through apply, so the
            // stored object's option methods return GlideRequestOptions.
            super.setRequestOptions(new GlideRequestOptions().apply(toApply));
        }
    }
}
