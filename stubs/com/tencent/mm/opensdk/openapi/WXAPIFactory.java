// Stand-in for WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): there is no WeChat here, so the IWXAPI it
// hands out answers unpaid (WeChat not installed, requests not sent). The one handed out is kept in `api`, which a test
// may replace with its own implementation.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static IWXAPI api = new IWXAPI() {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    };

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return api;
    }
}
