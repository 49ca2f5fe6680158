/*
 * Generic server response: a success flag, an error code and a message alongside the typed data
 * payload.
 */
package com.rennevio.ygproject.base;

import java.io.Serializable;

public class BaseServerMode<T> implements Serializable {
    public boolean isSuccess;
    public int errorCode;
    public String resultMsg;
    public T data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getData() {
        return data;
    }
}
