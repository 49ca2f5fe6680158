// Stand-in for Aliyun OSS's ClientException (com.alibaba.sdk.android.oss): the request could not be made or read.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
