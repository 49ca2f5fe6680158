// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.BodyRequest): a JSON body set by upJson, otherwise
// the params as a form body (DELETE: as query); common params are dropped once upJson is set.
package com.lzy.okgo.request.base;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected String json;

    public BodyRequest(String url, String method) {
        super(url, method);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return (R) this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(okhttp3.Request.Builder builder) {
        if (json != null) {
            return builder.url(url).method(method, RequestBody.create(JSON, json));
        }
        if ("DELETE".equals(method)) {
            return builder.url(urlWithParams()).delete();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (java.util.Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return builder.url(url).method(method, form.build());
    }
}
