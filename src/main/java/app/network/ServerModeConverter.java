/*
 * Converts an OkGo response into the BaseServerMode subtype named by a Type, throwing
 * CodeException for HTTP error statuses and for envelopes that report failure.
 */
package app.network;

import com.lzy.okgo.convert.Converter;
import net.gardanex.CodeException;
import app.util.JsonParser;

import com.rennevio.ygproject.base.BaseServerMode;

import java.lang.reflect.Type;
import java.net.ConnectException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** 将响应体转换为 BaseServerMode */
public class ServerModeConverter<T extends BaseServerMode> implements Converter<T> {

    private Type type;

    public ServerModeConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        int code = response.code();
        // Only codes above 300 are rejected, so 300 itself goes on to parsing while 404 becomes a
        // CodeException with code 404.
        if (code > 300) {
            throw new CodeException("网络异常", response.code());
        } else {
            ResponseBody body = response.body();
            if (body == null) {
                throw new ConnectException();
            }
            T data = JsonParser.getInstance().fromJsonReader(body.charStream(), type);
            if (data == null) {
                throw new Exception("Parse json failed,data is null");
            }
            if (!data.isSuccess()) {
                // Carries the server's message and error code to the caller's error handling.
                throw new CodeException(data.getResultMsg(), data.getErrorCode());
            }
            return data;
        }
    }
}
