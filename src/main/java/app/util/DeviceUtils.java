/*
 * Reads device identifiers: brand, model, Android ID, a Wi-Fi MAC address and an IMEI.
 * getMacAddress picks one of three MAC readers by API level. getImei also picks a strategy by API
 * level, using getImeiFromProperty for the system property and pickMinNonEmpty to choose between
 * two SIM slots. All methods are static and keep no state, and those that need a context without
 * taking one use App.getContext().
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.rennevio.ygproject.App;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {
    /**
     * 获取设备Brand
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备型号，例如HUAWEI RIO-AL00
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取Android ID
     */
    @android.annotation.SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null result from the settings provider is turned into an empty string.
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }

    /**
     * 获取Mac Address
     */
    public static String getMacAddress() {
            // Below M (6.0) it reads WifiInfo, from M up to but excluding N (7.0) it reads the
            // wlan0 sysfs file, and from N onward it enumerates network interfaces.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return getMacFromWifi();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return getMacFromShell();
    } else {
               return getMacFromNetwork();
           }
       }

    public static String getMacFromShell() {
        String mac = null;
        Process process = null;
        LineNumberReader input = null;
        try {
            // Runs cat as a child process and reads its standard output; only the first line is
            // used.
            process = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);
            String line = "";
            // line starts as "" so the first pass reads. The loop ends at the first non-null line,
            // which is trimmed into mac, or at end of stream. mac stays null when nothing is read
            // or the command fails.
            while (true) {
                if (line == null) {
                    break;
                }
                line = input.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader and destroying the process in finally releases both even when
            // reading throws.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return mac;
    }

    @android.annotation.SuppressLint("HardwareIds")
    public static String getMacFromWifi() {
        @SuppressLint("WifiManagerLeak") WifiManager wifi = ContextCompat.getSystemService(App.getContext(), WifiManager.class);
        // Returns an empty string when the Wi-Fi service is unavailable, but null when the
        // connection info cannot be obtained.
        if (null == wifi) return "";
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception err) {
            err.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Upper-cases with a fixed locale so the result does not depend on the device
            // language.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 通过wlan0网络接口获取MAC地址
     */
    public static String getMacFromNetwork() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is considered, and the first match returns.
                if (!nif.getName().equals("wlan0"))
                    continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (Byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x02 and
                    // 0x1A give "02:1A:". The trailing colon is then removed, giving "02:1A".
                    mac.append(String.format("%02X:", b));
                }
                // Guards the delete for an empty address array, where nothing was appended.
                if (!TextUtils.isEmpty(mac)) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when no wlan0 interface exists or enumeration throws.
        return "";
    }

    /**
     * 获取设备IMEI，允许为空。
     *
     * @param activity 上下文
     * @return 设备IMEI
     */
    @android.annotation.SuppressLint("MissingPermission")
    public static String getImei(Activity activity) {

        // Returns null when no telephony service is available.
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
        if (null == tm) {
            return null;
        }

        //android8.x
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On 8.0+ it reads slots 0 and 1 and returns the lexicographically smaller non-empty
            // value, so the result is the same whichever slot holds which id.
            String imei = tm.getImei(0);
            imei = pickMinNonEmpty(imei, tm.getImei(1));
            return imei;
        }

        //android5.x
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On 5.x to 7.x it first tries the ril.gsm.imei system property, which can hold
            // comma-separated values.
            String property = getImeiFromProperty();
            if (!TextUtils.isEmpty(property)) {
                //ril.gsm.imei
                String[] imeis = property.split(",");
                // Exactly two values go through pickMinNonEmpty; otherwise the first piece is
                // returned, e.g. "A,B,C" gives "A".
                if (imeis.length == 2) {
                    return pickMinNonEmpty(imeis[0], imeis[1]);
                } else {
                    return imeis.length > 0 ? imeis[0] : "";
                }
            } else {
                String imei1_android_l = tm.getDeviceId();
                // Values shorter than 15 characters are dropped, since a full IMEI has 15 digits.
                if (!TextUtils.isEmpty(imei1_android_l) && imei1_android_l.length() < 15) {
                    imei1_android_l = "";
                }
                String imei2_android_l = "";
                try {
                    // The slot-indexed getDeviceId(int) is looked up by reflection; if it is
                    // absent or fails, the second value stays empty.
                    Method method = tm.getClass().getMethod("getDeviceId", int.class);
                    imei2_android_l = (String) method.invoke(tm, 1);
                    if (!TextUtils.isEmpty(imei2_android_l) && imei2_android_l.length() < 15) {
                        imei2_android_l = "";
                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                // If both slots were dropped, this yields an empty string.
                return pickMinNonEmpty(imei1_android_l, imei2_android_l);
            }
        }

        //android4.x
        String imei1 = tm.getDeviceId();
        // Below 5.0 only one id is read, with the same 15-character minimum.
        if (imei1 != null && imei1.length() < 15) {
            imei1 = "";
        }

        // A null id becomes an empty string.
        return !TextUtils.isEmpty(imei1) ? imei1 : "";
    }

    @SuppressLint("PrivateApi")
    public static String getImeiFromProperty() {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Its
            // static get(key, default) is called with "" as the default, and this method returns
            // null only when reflection fails.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            return (String) (get.invoke(c, "ril.gsm.imei", ""));

        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" when both are null or empty, and the lexicographically smaller one when both are
     * present (e.g. "35" wins over "86"). Otherwise it returns whichever one is present.
     */
    public static String pickMinNonEmpty(String str1, String str2) {
        boolean str1Empty = TextUtils.isEmpty(str1);
        boolean str2Empty = TextUtils.isEmpty(str2);
        if (str1Empty && str2Empty) {
            return "";
        }

        if (!str1Empty && !str2Empty) {
            return str1.compareTo(str2) <= 0 ? str1 : str2;
        }

        return !str1Empty ? str1 : str2;
    }

}
