/*
 * Text helpers for view styling, count and price formatting, server URL building, phone-number
 * checks and HTML stripping; each method is static and independent.
 */
package app.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static void strikeThrough(TextView textView) {
        // ORs the strike-through flag into the existing paint flags so other flags such as
        // anti-aliasing are kept.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Above 10000 shows one decimal in units of 10000 with a w suffix, e.g. 12345 gives 1.2w;
     * above 1000 uses k, so 10000 itself gives 10.0k and 1500 gives 1.5k; 1000 and below print as
     * is.
     */
    public static String formatCount(int count) {
        if (count > 10000) {
            return String.format(Locale.CHINESE, "%.1fw", (float) count / 10000f);
        } else if (count > 1000) {
            return String.format(Locale.CHINESE, "%.1fk", (float) count / 1000f);
        }
        return String.format(Locale.CHINESE, "%d", count);
    }

    public static String noticeUrl(String url) {
        // The base comes from the yg.server system property, falling back to a fixed default; url
        // is appended directly and needs its own leading slash, so appUrlV1 of
        // /config/oss/certificate yields base/app/api/app/v1/config/oss/certificate.
        return String.format(Locale.CHINESE, "%s/%s/api/app/%s%s", System.getProperty("yg.server", "https://service.example"), "notice", "v1", url);
    }

    public static String appUrlV1(String url) {
        return String.format(Locale.CHINESE, "%s/%s/api/app/%s%s", System.getProperty("yg.server", "https://service.example"), "app", "v1", url);
    }

    public static String appUrlV2(String url) {
        return String.format(Locale.CHINESE, "%s/%s/api/app/%s%s", System.getProperty("yg.server", "https://service.example"), "app", "v2", url);
    }

    public static String appUrlV3(String url) {
        return String.format(Locale.CHINESE, "%s/%s/api/app/%s%s", System.getProperty("yg.server", "https://service.example"), "app", "v3", url);
    }

    public static boolean isEmpty(String content) {
        return content == null || content.length() <= 0;
    }

    public static boolean isPhoneNumber(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Accepts exactly eleven digits starting with 1 whose next two digits fall in the
            // listed prefix groups; null or empty input returns false before any matching.
            String regExp = "^[1](([358][\\d])|([4][56789])|([6][56])|([7][345678])|([9][89]))[\\d]{8}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(phone);
            return m.matches();
        } else {
            return false;
        }
    }

    public static String formatPrice(float price) {
        if (price <= 0) {
            return "";
        }
        // Non-positive prices yield an empty string; otherwise the float's default text follows
        // the yuan sign, so 10f gives ¥10.0 and 9.9f gives ¥9.9.
        return String.format(Locale.CHINESE, "%s%s", "¥", price);
    }

    public static String stripHtml(String htmlStr) {
        // Removes tags and &nbsp; only; other entities stay. A null input throws
        // NullPointerException.
        String regex = "<.*?>+|&nbsp;";
        // The lazy .*? stops at the first closing bracket, so each tag is removed separately
        // instead of everything between the first and last brackets.
        return htmlStr.replaceAll(regex, "");
    }

}
