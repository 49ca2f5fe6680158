package app.network;

import c.h.a.i.a_2;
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
     * The holder defers creating the instance until getInstance is first called, and class
     * initialization makes it happen once.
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

    public void get(String url, c.h.a.d.c_2 httpCallback) {
        c.h.a.a_2.d(url)
                .h(httpCallback);
    }

    private OkHttpClient client;

    /**
     * Built on the first call; later calls return the cached field. Each timeout is 60 s, and only
     * HTTP/1.1 is offered.
     */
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
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        client.protocols(protocols);
        client.retryOnConnectionFailure(true);
        //日志拦截器
        a_2 interceptor = new a_2("OkGo");
        interceptor.h(a_2.a_3.NONE);
        interceptor.g(Level.INFO);
        client.addInterceptor(interceptor);
        this.client = client.build();
        return client.build();
    }

    /**
     * The token is fixed into the global headers, so a new token needs another call. The client is
     * reused and only the headers are rebuilt.
     */
    public void initOkGo(String token) {
        c.h.a.j.a_2 headers = new c.h.a.j.a_2();
        headers.l("deviceType", "app");
        headers.l("Content-Type", "application/json");
        headers.l("token", token);
        headers.l("version", AppUtil.getVersionName());
        c.h.a.a_2.k().q(getOkHttpClient());//建立客户端
        c.h.a.a_2 okGo = c.h.a.a_2.k();
        okGo.a(headers); //全局公共头
        okGo.n(App.getInstance());
    }

    //post请求
    public <T extends BaseServerMode> d.a.l.b_2 postRx(String url, Object obj, d.a.n.c_2<? super BaseServerMode<T>> onSuccess, d.a.n.c_2<? super Throwable> onError) {
        // The object is serialized to JSON inside the stream, then posted to
        // StringUtils.appUrlV1(url).
        d.a.l.b_2 disposable = d.a.e_2.<String>c(emitter -> emitter.a(JsonParser.getInstance().getGson().toJson(obj)))
                .<BaseServerMode<T>>f(s -> {
                    c.h.a.k.c_2 postRequest = c.h.a.a_2.o(StringUtils.appUrlV1(url));
                    postRequest.A(s);
                    Response response = postRequest.g();
                    // Only 200 counts as success here, which is stricter than ServerModeConverter.
                    // The HTTP status becomes the error code.
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        throw new CodeException("Request error", response.code());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    } else {
                        // Parsed with the raw BaseServerMode type, so the inner data is not bound
                        // to T.
                        BaseServerMode<T> data = JsonParser.getInstance().fromJsonReader(body.charStream(), new ServerModeTypeToken().getType());
                        if (data == null) {
                            throw new Exception("Parse json failed,data is null");
                        }
                        if (!data.isSuccess()) {
                            // Unlike the callbacks, this drops the server's result message and
                            // keeps only its error code.
                            throw new CodeException("Server error", data.getErrorCode());
                        }
                        return data;
                    }
                }).m(d.a.q.a_2.c())
                .g(d.a.k.b.a_2.a())
                .j(onSuccess, onError);

        return disposable;
    }

    /**
     * Same checks as postRx: non-200 throws, an empty body returns null, and an unsuccessful
     * result throws with the server's error code.
     */
    public <T> BaseServerMode<T> parseResponse(Response response) throws Exception {
        if (response.code() != HttpURLConnection.HTTP_OK) {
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
