package app.util;

import android.app.Activity;
import android.widget.Toast;

import c.l.a.a.e.b_2;
import c.l.a.a.f.c_2;
import c.l.a.a.f.f_2;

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
        final c_2 api = f_2.b(activity, dataModel.getAppId(), true);
        api.d(dataModel.getAppId());

        final b_2 req = new b_2();
        req.c_4 = dataModel.getAppId();
        req.i = dataModel.getSecondaryPaySign();
        req.h = dataModel.getPackageStr();
        req.f = dataModel.getNonceStr();
        // %s turns any timestamp into its string form, and null into the text null.
        req.g = String.format("%s", dataModel.getTimestamp());
        req.e = dataModel.getPrePayId();
        req.d = dataModel.getMchId();

        // A false result only shows a toast. The request is still sent below and its result
        // returned.
        boolean boo = api.a();
        LogUtils.logInfo("PayUtils", JsonParser.getInstance().getGson().toJson(req));
        if (!boo) {
            Toast.makeText(App.a(), "未安装微信",Toast.LENGTH_LONG).show();
        }
        return api.b(req);
       }


    /**
     * Codes 1 to 4 and 10 are rejected; every other value, including 0 and negatives, counts as
     * valid.
     */
    public boolean isValidCode(int code){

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
