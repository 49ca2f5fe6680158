/*
 * Holds two flags that say which payment channels an order may use: aliStatus for Alipay and
 * wxStatus for WeChat Pay, each true when that channel is open.
 */
package com.rennevio.ygproject.mode;

/**
 *  订单支持的支付方式（微信和支付宝）
 */

public class PayMethodStatus {
    public boolean aliStatus;//支付宝是否可用（true：开启 false：关闭）
    public boolean wxStatus;//微信是否可用（true：开启 false：关闭）

    public boolean isAliStatus() {
        return aliStatus;
    }

    public void setAliStatus(boolean aliStatus) {
        this.aliStatus = aliStatus;
    }

    public boolean isWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(boolean wxStatus) {
        this.wxStatus = wxStatus;
    }
}
