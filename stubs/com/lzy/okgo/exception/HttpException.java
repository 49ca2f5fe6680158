// Stand-in for OkGo 3.x (com.lzy.okgo.exception.HttpException).
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(String message) {
        super(message);
        this.code = 0;
    }

    /** What OkGo reports for an HTTP 404 or 5xx; its code is 0. */
    public static HttpException NET_ERROR() {
        return new HttpException("network error! http response code is 404 or 5xx!");
    }

    public int code() {
        return code;
    }
}
