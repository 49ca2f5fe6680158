/*
 * Offers tag-and-message logging entry points used by PayUtils and ShareUtils; the arguments are
 * accepted but never read.
 */
package app.util;

/**
 * 日志工具类，日志输出已关闭，方法不执行任何操作
 */

public class LogUtils {

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

}
