// Stand-in for Glide 4 (com.bumptech.glide.Glide): loads run on a small thread pool (URLs fetched with okhttp,
// decoded with BitmapFactory) and their results are set on the main thread; a newer load into the same view
// or clear(view) drops an older one. Members this app calls only.
package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class Glide {
    static volatile Glide glide;

    final Context context;
    final OkHttpClient client = new OkHttpClient();
    final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The latest request started into each view. */
    final Map<View, Object> viewRequests = new WeakHashMap<>();
    final RequestManagerRetriever.RequestManagerFactory factory;

    Glide(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        RequestManagerRetriever.RequestManagerFactory generated = null;
        try {
            generated = (RequestManagerRetriever.RequestManagerFactory) Class.forName("com.bumptech.glide.GeneratedRequestManagerFactory")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ignored) {
            // no generated API: plain RequestManagers
        }
        factory = generated;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) glide = new Glide(context);
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        Glide g = get(context);
        return g.factory != null ? g.factory.build(g, null, null, context) : new RequestManager(g, null, null, context);
    }
}
