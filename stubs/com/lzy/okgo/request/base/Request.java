// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request) over okhttp 3; members this app calls only.
// Common params and headers are copied when the request is built. execute(callback): onStart on the
// calling thread; HTTP 404 or >= 500 -> onError with HttpException.NET_ERROR(); otherwise
// convertResponse on the okhttp thread (a throw -> onError); onSuccess/onCacheSuccess/onError/onFinish
// are posted to the main looper. The cache keeps the body's bytes, so each hit converts a fresh copy
// (as the library's stored entries are read back anew).
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    /** In-memory cache: key -> {body bytes, expiry time in ms or -1 for never, media type}. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    protected String url;
    protected String method;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected Converter<T> converter;

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
        params.put(OkGo.getInstance().getCommonParams());
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R params(String key, boolean value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** The url with the params as query. */
    protected String urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    protected abstract okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder);

    public okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return generateRequest(builder).build();
    }

    /** Blocking; the caller must be off the main thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(build()).execute();
    }

    /** Blocking run through the converter, as adapters use it. */
    protected Response<T> executeConverted() throws IOException {
        okhttp3.Response raw = execute();
        if (raw.code() == 404 || raw.code() >= 500) {
            return Response.error(false, raw, HttpException.NET_ERROR());
        }
        try {
            return Response.success(false, converter.convertResponse(raw), raw);
        } catch (Throwable t) {
            return Response.error(false, raw, t);
        }
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        // Adapted calls skip cacheMode here and always go to the network; OkGo runs them through
        // the cache policy.
        return adapter.adapt(this::executeConverted);
    }

    private String cacheKeyOrUrl() {
        return cacheKey != null ? cacheKey : urlWithParams();
    }

    public void execute(Callback<T> callback) {
        converter = callback;
        callback.onStart(this);
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            // Entries live only in this process's memory; OkGo keeps them in its database, so they
            // last across restarts.
            Object[] entry = CACHE.get(cacheKeyOrUrl());
            if (entry != null && ((long) entry[1] < 0 || (long) entry[1] > System.currentTimeMillis())) {
                try {
                    T body = callback.convertResponse(new okhttp3.Response.Builder().request(build()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("cache").body(ResponseBody.create((MediaType) entry[2], (byte[]) entry[0])).build());
                    deliver(callback, Response.success(true, body, null), true);
                    return;
                } catch (Throwable t) {
                    CACHE.remove(cacheKeyOrUrl());
                }
            }
        }
        OkGo.getInstance().getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                deliver(callback, Response.error(false, null, e), false);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                if (raw.code() == 404 || raw.code() >= 500) {
                    raw.close();
                    deliver(callback, Response.error(false, raw, HttpException.NET_ERROR()), false);
                    return;
                }
                Response<T> response;
                try {
                    ResponseBody copy = raw.peekBody(Long.MAX_VALUE);
                    T body = callback.convertResponse(raw);
                    response = Response.success(false, body, raw);
                    if (cacheMode != CacheMode.NO_CACHE) {
                        long expiry = cacheTime < 0 ? -1 : System.currentTimeMillis() + cacheTime;
                        CACHE.put(cacheKeyOrUrl(), new Object[]{copy.bytes(), expiry, copy.contentType()});
                    }
                } catch (Throwable t) {
                    response = Response.error(false, raw, t);
                } finally {
                    raw.close();
                }
                deliver(callback, response, false);
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response, boolean fromCache) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (fromCache) {
                callback.onCacheSuccess(response);
            } else if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
