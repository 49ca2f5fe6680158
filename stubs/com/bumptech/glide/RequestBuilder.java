// Stand-in for Glide 4 (com.bumptech.glide.RequestBuilder): holds the model and options of one load; into()
// and submit() run it: the model (http(s) URL, file path, Uri, resource id) is read and decoded off the main
// thread, the bitmap transformation applied, and the result set on the view on the main thread.
// Members this app calls or overrides only.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> implements Cloneable {
    final Glide glide;
    final RequestManager requestManager;
    final Class<TranscodeType> transcodeClass;
    final Context context;
    Object model;
    RequestListener<TranscodeType> requestListener;
    RequestBuilder<TranscodeType> thumbnailBuilder;
    TransitionOptions<?, ? super TranscodeType> transitionOptions;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        apply(requestManager.getDefaultRequestOptions());
    }

    RequestBuilder<TranscodeType> loadGeneric(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        return loadGeneric(model);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return loadGeneric(string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return loadGeneric(uri);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadGeneric(resourceId);
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        this.requestListener = listener;
        return this;
    }

    /** Kept only: the stand-in shows the full result without a thumbnail first. */
    public RequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        this.thumbnailBuilder = thumbnailRequest;
        return this;
    }

    /** Kept only: the stand-in sets results without an animation. */
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        this.transitionOptions = transitionOptions;
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(final ImageView view) {
        final ViewTarget<ImageView, TranscodeType> target = new ViewTarget<>(view);
        final RequestBuilder<TranscodeType> request = clone();
        synchronized (glide.viewRequests) {
            glide.viewRequests.put(view, request);
        }
        if (placeholderDrawable != null) view.setImageDrawable(placeholderDrawable);
        else if (placeholderId != 0) view.setImageResource(placeholderId);
        else view.setImageDrawable(null);
        // Sizes are read once, when into() is called; before layout they are 0, and the load then
        // uses the image's own size, whereas Glide waits for the view to be measured.
        final int width = overrideWidth > 0 ? overrideWidth : view.getWidth();
        final int height = overrideHeight > 0 ? overrideHeight : view.getHeight();
        glide.executor.execute(() -> {
            TranscodeType result = null;
            Exception error = null;
            try {
                result = request.loadResource(width, height);
            } catch (Exception e) {
                error = e;
            }
            final TranscodeType loaded = result;
            final Exception failure = error;
            glide.mainHandler.post(() -> {
                synchronized (glide.viewRequests) {
                    if (glide.viewRequests.get(view) != request) return;
                    glide.viewRequests.remove(view);
                }
                request.deliver(view, target, loaded, failure);
            });
        });
        return target;
    }

    void deliver(ImageView view, Target<TranscodeType> target, TranscodeType result, Exception error) {
        if (error == null) {
            // The listener always gets DataSource.REMOTE and isFirstResource true, even for files,
            // resources and repeat loads, while Glide reports the actual source.
            if (requestListener != null && requestListener.onResourceReady(result, model, target, DataSource.REMOTE, true)) return;
            if (result instanceof Bitmap) view.setImageBitmap((Bitmap) result);
            else if (result instanceof Drawable) view.setImageDrawable((Drawable) result);
            return;
        }
        GlideException e = new GlideException("Failed to load resource " + model, error);
        if (requestListener != null && requestListener.onLoadFailed(e, model, target, true)) return;
        int errorDrawable = model == null && fallbackId != 0 ? fallbackId : errorId;
        if (errorDrawable != 0) view.setImageResource(errorDrawable);
    }

    public FutureTarget<TranscodeType> submit() {
        return submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public FutureTarget<TranscodeType> submit(int width, int height) {
        final RequestFutureTarget<TranscodeType> future = new RequestFutureTarget<>();
        final RequestBuilder<TranscodeType> request = clone();
        final int w = overrideWidth > 0 ? overrideWidth : width;
        final int h = overrideHeight > 0 ? overrideHeight : height;
        glide.executor.execute(() -> {
            try {
                future.done(request.loadResource(w, h), null);
            } catch (Exception e) {
                future.done(null, e);
            }
        });
        return future;
    }

    /** Reads, decodes and transforms the model into the transcode class; runs off the main thread. */
    @SuppressWarnings("unchecked")
    TranscodeType loadResource(int width, int height) throws IOException {
        if (model == null) throw new IOException("Model is null");
        Bitmap bitmap;
        if (model instanceof Integer) {
            int id = (Integer) model;
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
            if (bitmap == null) {
                Drawable drawable = context.getDrawable(id);
                if (transformation == null && transcodeClass != Bitmap.class) return (TranscodeType) drawable;
                bitmap = drawableToBitmap(drawable);
            }
        } else {
            byte[] bytes = fetch(model);
            // The image is decoded at full size, while Glide downsamples to the target size, so
            // large images take more memory here.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) throw new IOException("Cannot decode " + model);
        }
        if (transformation != null) {
            bitmap = transformation.transform(context, new BitmapResource(bitmap, null),
                    width > 0 ? width : bitmap.getWidth(), height > 0 ? height : bitmap.getHeight()).get();
        }
        if (transcodeClass == Bitmap.class) return (TranscodeType) bitmap;
        // asGif gets a GifDrawable built from one decoded bitmap, which is the first frame of a
        // GIF, and non-GIF images load too; Glide decodes every frame and fails on non-GIF data.
        if (transcodeClass == GifDrawable.class) return (TranscodeType) new GifDrawable(context.getResources(), bitmap);
        return (TranscodeType) new BitmapDrawable(context.getResources(), bitmap);
    }

    static Bitmap drawableToBitmap(Drawable drawable) {
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Each load reads and decodes the model again, because there is no memory or disk cache here
     * as there is in Glide.
     */
    byte[] fetch(Object model) throws IOException {
        String s = model.toString();
        if (s.startsWith("http://") || s.startsWith("https://")) {
            try (Response response = glide.client.newCall(new Request.Builder().url(s).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code() + " for " + s);
                return response.body().bytes();
            }
        }
        InputStream in;
        if (model instanceof Uri || s.startsWith("content:") || s.startsWith("file:") || s.startsWith("android.resource:")) {
            in = context.getContentResolver().openInputStream(model instanceof Uri ? (Uri) model : Uri.parse(s));
        } else {
            in = new FileInputStream(model instanceof File ? (File) model : new File(s));
        }
        if (in == null) throw new IOException("Cannot open " + s);
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    static final class RequestFutureTarget<R> implements FutureTarget<R> {
        final CountDownLatch latch = new CountDownLatch(1);
        volatile R result;
        volatile Exception error;
        volatile boolean cancelled;

        void done(R result, Exception error) {
            this.result = result;
            this.error = error;
            latch.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (isDone()) return false;
            cancelled = true;
            // Cancelling only releases waiting get() calls with a CancellationException, and the
            // load keeps running on the pool; Glide clears the request.
            latch.countDown();
            return true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isDone() {
            return latch.getCount() == 0;
        }

        @Override
        public R get() throws InterruptedException, ExecutionException {
            latch.await();
            return report();
        }

        @Override
        public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            if (!latch.await(timeout, unit)) throw new TimeoutException();
            return report();
        }

        R report() throws ExecutionException {
            if (cancelled) throw new java.util.concurrent.CancellationException();
            if (error != null) throw new ExecutionException(error);
            return result;
        }
    }
}
