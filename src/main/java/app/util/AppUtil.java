package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.activity.WebViewActivity;

import java.io.File;

/**
 * App-level facts (channel, version, network) and the jumps to other apps.
 */
public class AppUtil {

    /**
     * The distribution channel from the manifest's CHANNEL meta-data, "_default_" when none is set.
     */
    public static String getChannel() {
        try {
            Context context = App.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "_default_";
    }

    /**
     * The running version name, e.g. "1.2.0", or "" when it can't be read.
     */
    public static String getAppVersion() {
        try {
            Context context = App.getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The ConnectivityManager.TYPE_ of the active network, or -1 when offline.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * Opens a QQ chat with the given number.
     */
    public static void openQq(Activity activity, String qq) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未安装QQ");
        }
    }

    /**
     * Copies the WeChat id to the clipboard and opens WeChat, where the user adds it. The tag names the
     * place the request came from and is only logged.
     */
    public static void addWeChat(Activity activity, String weChatId, String tag) {
        LogUtils.logInfo("AppUtil", "addWeChat from " + tag);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", weChatId));
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            ToastUtils.show("微信号已复制，未安装微信");
            return;
        }
        ToastUtils.show("微信号已复制");
        activity.startActivity(intent);
    }

    /**
     * Shows a web page in the app's own web view screen under the given title.
     */
    public static void openWebPage(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("topic_name", title);
        intent.putExtra("content_url", url);
        activity.startActivity(intent);
    }

    /**
     * Hands the downloaded apk at the path to the system installer.
     */
    public static void installApk(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file Uri may not leave the app, and the installer reads content Uris only from then on.
        Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path))
                : Uri.fromFile(new File(path));
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
