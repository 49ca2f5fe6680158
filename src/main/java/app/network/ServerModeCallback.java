/*
 * Adapts OkGo's callback to the server's BaseServerMode envelope. OkGo runs convertResponse on the
 * response, which parses the body into the target type and throws on a missing body, a failed
 * parse or an unsuccessful envelope. onError then maps whatever was thrown to a code and message
 * for ErrorHandler, so an envelope error code of 401 also signs the user out.
 */
package app.network;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import net.gardanex.CodeException;
import app.util.JsonParser;

import com.google.gson.internal.$Gson$Types;
import com.rennevio.ygproject.base.BaseServerMode;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ServerModeCallback<T extends BaseServerMode> extends AbsCallback<T> {

    /**
     * Target type for parsing, taken either from the subclass's type argument or passed in
     * directly.
     */
    private Type type;

    /**
     * Works only from a subclass that names its type argument; otherwise getSuperclassTypeArgument
     * throws.
     */
    protected ServerModeCallback() {
        type = getSuperclassTypeArgument(getClass());
    }

    public ServerModeCallback(Type type) {
        this.type = type;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        Throwable throwable = response.getException();
        if (throwable == null) {
            return;
        }
        // An unresolvable host and a refused connection are both reported as no network with code
        // -1; timeouts use -2.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            ErrorHandler.handleError(-1, "无网络连接");
        } else if (throwable instanceof SocketTimeoutException) {
            ErrorHandler.handleError(-2, "网络连接超时");
        } else if (throwable instanceof HttpException) {
            ErrorHandler.handleError(((HttpException) throwable).code(), throwable.getMessage());
        } else if (throwable instanceof CodeException) {
            ErrorHandler.handleError(((CodeException) throwable).getCode(), throwable.getMessage());
        } else {
            ErrorHandler.handleError(response.code(), "Unknown Error");
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body is raised as ConnectException, so onError shows it as no network.
            throw new ConnectException();
        }
        // string() reads the whole body into memory and closes it.
        String json = body.string();
        T data = (T) JsonParser.getInstance().fromJsonString(json, type);
        if (data == null) {
            throw new Exception("Parse json failed,data is null");
        }
        if (!data.isSuccess()) {
            // Carries the server's own message, so onError toasts it unless the code is 401.
            throw new CodeException(data.getResultMsg(), data.getErrorCode());
        }
        return data;
    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {
        super.onStart(request);
    }

    // 取子类声明的泛型参数作为解析类型
    private Type getSuperclassTypeArgument(Class<?> subclass) {
        // Example: for an anonymous new ServerModeCallback<Foo>(){} this is
        // ServerModeCallback<Foo>, and index 0 yields Foo.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
