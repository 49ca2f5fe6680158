/*
 * Holds the app's single HTTP setup and its request helpers, built on OkGo and OkHttp. initOkGo
 * installs a shared client and common headers, including the login token, and must run before
 * postRx, which relies on OkGo's global configuration. postRx turns a body into JSON, posts it on
 * an IO thread and parses a BaseServerMode envelope. It rejects non-200 statuses and unsuccessful
 * envelopes as CodeException before handing the result to the main thread. parseResponse applies
 * the same checks to a response the caller has already executed.
 */
package app.network;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import net.gardanex.CodeException;
import app.util.AppUtil;
import app.util.JsonParser;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.base.BaseServerMode;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpManager {
    /**
     * The holder class loads only on the first getInstance call, so class initialization creates
     * the singleton lazily and thread-safely.
     */
    private static final class SingletonHolder {
        private static HttpManager INSTANCE = new HttpManager();

        private static HttpManager getInstance() {
            return INSTANCE;
        }
    }

    public static HttpManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private HttpManager() {

    }

    /**
     * Downloads through OkGo's global client; the given FileCallback handles writing the file and
     * reporting the result.
     */
    public void get(String url, com.lzy.okgo.callback.FileCallback httpCallback) {
        OkGo.<java.io.File>get(url)
                .execute(httpCallback);
    }

    /**
     * Cached after the first build, so later initOkGo calls reuse the same client.
     */
    private OkHttpClient client;

    private OkHttpClient getOkHttpClient() {
        if (client != null) {
            return client;
        }

        //设置超时
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        //全局的读取超时时间
        client.readTimeout(60000,TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        client.writeTimeout(60000,TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        client.connectTimeout(60000,TimeUnit.MILLISECONDS);
        // Only HTTP/1.1 is offered, so connections never negotiate HTTP/2.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        client.protocols(protocols);
        client.retryOnConnectionFailure(true);
        //日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor("OkGo");
        // With print level NONE the interceptor passes requests through without logging; raise the
        // level to see traffic.
        interceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        interceptor.setColorLevel(Level.INFO);
        client.addInterceptor(interceptor);
        this.client = client.build();
        return client.build();
    }

    /**
     * Must run before any OkGo request so the client and headers below apply; the token header
     * keeps the value passed here until the common headers are replaced.
     */
    public void initOkGo(String token) {
        com.lzy.okgo.model.HttpHeaders headers = new com.lzy.okgo.model.HttpHeaders();
        headers.put("deviceType", "app");
        headers.put("Content-Type", "application/json");
        headers.put("token", token);
        headers.put("version", AppUtil.getAppVersion());
        // The custom client is installed before init so later requests use its timeouts and
        // protocol settings.
        OkGo.getInstance().setOkHttpClient(getOkHttpClient());//建立客户端
        OkGo okGo = OkGo.getInstance();
        okGo.addCommonHeaders(headers); //全局公共头
        okGo.init(App.getInstance());
    }

    //post请求
    public <T extends BaseServerMode> io.reactivex.disposables.Disposable postRx(String url, Object obj, io.reactivex.functions.Consumer<? super BaseServerMode<T>> onSuccess, io.reactivex.functions.Consumer<? super Throwable> onError) {
        // create emits the JSON body only when subscribed, and subscribeOn makes both the
        // serialization and the blocking execute in map run on an IO thread.
        io.reactivex.disposables.Disposable disposable = io.reactivex.Observable.<String>create(emitter -> emitter.onNext(JsonParser.getInstance().getGson().toJson(obj)))
                .<BaseServerMode<T>>map(s -> {
                    com.lzy.okgo.request.PostRequest postRequest = OkGo.post(StringUtils.appUrlV1(url));
                    postRequest.upJson(s);
                    Response response = postRequest.execute();
                    // Example: a 500 response is closed to free the connection and reaches onError
                    // as a CodeException with code 500.
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        response.close();
                        throw new CodeException("Request error", response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    } else {
                        // The envelope is parsed with the raw type from ServerModeTypeToken, not
                        // with T.
                        BaseServerMode<T> data = JsonParser.getInstance().fromJsonReader(body.charStream(), new ServerModeTypeToken().getType());
                        if (data == null) {
                            throw new Exception("Parse json failed,data is null");
                        }
                        // An envelope that reports failure becomes a CodeException carrying the
                        // server's error code, so onError receives server errors and HTTP errors
                        // the same way.
                        if (!data.isSuccess()) {
                            throw new CodeException("Server error", data.getErrorCode());
                        }
                        return data;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError);

        // Disposing this stops delivery to onSuccess and onError, for example when the screen that
        // started the request goes away.
        return disposable;
    }

    /**
     * Synchronous counterpart of postRx's checks for a response the caller already executed: it
     * returns null for a missing body and throws for a non-200 status, an empty parse or an
     * unsuccessful envelope.
     */
    public <T> BaseServerMode<T> parseResponse(Response response) throws Exception {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            response.close();
            throw new CodeException("Request error", response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        } else {
            BaseServerMode<T> data = JsonParser.getInstance().fromJsonReader(body.charStream(), new TypeToken<BaseServerMode>() {
            }.getType());
            if (data == null) {
                throw new Exception("Prase json failed,data is null");
            }
            if (!data.isSuccess()) {
                throw new CodeException("Server error", data.getErrorCode());
            }
            return data;
        }
    }
}
