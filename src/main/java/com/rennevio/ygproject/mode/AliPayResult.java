/*
 * Holds a payment result either as a bare status string or as a map of fields. Only the keys
 * resultStatus, result and memo are copied from the map, and any other keys are ignored. payMethod
 * and wapPayUrl are never filled by a constructor; they change only through their setters.
 */
package com.rennevio.ygproject.mode;

import android.text.TextUtils;

import java.util.Map;

public class AliPayResult {
    public String memo; // 提示信息
    public String result;// 返回信息
    public String resultStatus;// 响应码
    public int payMethod;
    public String wapPayUrl; // 支付宝支付链接

    public AliPayResult(String rawResult) {
        // Only the status is set here; memo and result stay null.
        this.resultStatus = rawResult;

    }

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves every field at its default (null strings, payMethod 0).
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getWapPayUrl() {
        return wapPayUrl;
    }

    public void setWapPayUrl(String wapPayUrl) {
        this.wapPayUrl = wapPayUrl;
    }

    @Override
    public String toString() {
        // Formats the three reply fields with braces around each, so a null field prints as
        // {null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }
}
