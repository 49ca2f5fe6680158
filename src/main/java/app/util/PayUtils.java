/*
 * Sends a WeChat Pay request. pay registers the order's app id with the WeChat SDK, copies the
 * order fields of a PayOrderResponseMode into a PayReq, logs it as JSON and hands it over through
 * sendReq. The shared instance lives in Holder, and isValidCode classifies integer codes.
 */
package app.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.mode.PayOrderResponseMode;

import java.util.HashMap;
import java.util.Map;

public class PayUtils{
    public PayUtils() {
    }
    public static PayUtils getInstance(){
        return Holder.getInstance();
    }
    public static String getAppId(){
        return "YOUR_WECHAT_APP_ID";
    }
    public Map<String,String> buildParams(String body, Activity activity){
        HashMap<String,String> params = new HashMap<>();

        return params;
    }

    public boolean pay(Activity activity, PayOrderResponseMode dataModel){
        // The app id comes from the order data, not from getAppId.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, dataModel.getAppId(), true);
        api.registerApp(dataModel.getAppId());

        final PayReq req = new PayReq();
        req.appId = dataModel.getAppId();
        req.sign = dataModel.getSecondaryPaySign();
        req.packageValue = dataModel.getPackageStr();
        req.nonceStr = dataModel.getNonceStr();
        // Formatting with %s turns whatever getTimestamp returns into its string form.
        req.timeStamp = String.format("%s", dataModel.getTimestamp());
        req.prepayId = dataModel.getPrePayId();
        req.partnerId = dataModel.getMchId();

        // sendReq still runs when WeChat is missing; the toast only informs the user, and the
        // method returns the result of sendReq.
        boolean boo = api.isWXAppInstalled();
        LogUtils.logInfo("PayUtils", JsonParser.getInstance().getGson().toJson(req));
        if (!boo) {
            // Shown through ToastUtils, which posts to the main thread: this runs on payOrder's worker thread.
            ToastUtils.show("未安装微信");
        }
        return api.sendReq(req);
       }


    public boolean isValidCode(int code){

        // Codes 1, 2, 3, 4 and 10 are invalid; every other value, including 0 and negative values,
        // is valid.
        switch (code){
            case 1:
            case 2:
            case 3:
            case 4:
            case 10:
                return false;
        }
        return true;
    }
    public static final class Holder{
        public static PayUtils instance = new PayUtils();
        public static PayUtils getInstance(){
            return instance;
        }
    }
}
