/*
 * Formats epoch-millisecond timestamps and durations into display strings: relative ages,
 * countdowns to a live start, dates, clock times and hh:mm:ss durations, plus same-day checks.
 * Every method is static and builds its own formatter per call, using the default time zone.
 */
package app.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Rounds the elapsed time to the nearest unit and picks the first unit below its limit: 90
     * seconds rounds to 2 minutes, and 59.5 minutes rounds to 60 and moves on to hours, giving 1
     * hour. A timestamp in the future gives a negative age and the just-now text.
     */
    public static String formatTimeAgo(long millis) {
        long currentMillis = System.currentTimeMillis();
        long future = currentMillis - millis;
        int seconds = Math.round((float) future / 1000f);
        //小于60秒
        if (seconds < 60) {
            return "刚刚";
        }
        //小于60分钟
        int minutes = Math.round((float) future / 60000f);
        if (minutes < 60) {
            return String.format(Locale.CHINESE, "%d%s", minutes, "分钟前");
        }
        //小于24小时
        int hours = Math.round((float) future / 3600000f);
        if (hours < 24) {
            return String.format(Locale.CHINESE, "%d%s", hours, "小时前");
        }
        //小于30天
        int days = Math.round((float) future / 86400000f);
        if (days < 30) {
            return String.format(Locale.CHINESE, "%d%s", days, "天前");
        }
        // Applies from about 29.5 days on. "HH" is a 24-hour clock.
        SimpleDateFormat pattern = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE);
        return pattern.format(new Date(millis));
    }

    public static String formatDate(Date currentDate) {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        return sfd.format(currentDate);
    }

    public static String formatHourMinute(long time) {
        SimpleDateFormat sfd = new SimpleDateFormat("HH:mm", Locale.CHINESE);
        // DateFormat.format accepts a Number and treats it as epoch milliseconds.
        return sfd.format(time);
    }

    public static String formatTimeOfDay(long millis) {
        // hh is a 12-hour clock with no AM/PM marker, so 13:05:00 formats as 01:05:00.
        SimpleDateFormat sfd = new SimpleDateFormat("hh:mm:ss", Locale.CHINESE);

        return sfd.format(new Date(millis));
    }

    public static String formatLiveStart(long startTime) {
        long future = startTime - System.currentTimeMillis();
        // Integer division truncates each unit, and a start already in the past falls into the
        // first branch.
        long seconds = future / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        if (seconds <= 60) {
            return "即将开播";
        }
        if (minutes <= 60) {
            return minutes + "分钟后开播";
        }
        // Because hours is truncated, anything up to 12 hours 59 minutes stays here: 779 minutes
        // gives 12 hours 59 minutes; longer waits show the start date and time.
        if (hours <= 12) {
            return hours + "小时" + (minutes % 60) + "分钟后开播";
        }
        return formatMonthDayTime(startTime) + " 开播";
    }

    /**
     * Splits milliseconds into two-digit hours, minutes and seconds, e.g. 3723000 gives 01:02:03;
     * hours do not wrap at 24, so 90000000 gives 25:00:00.
     */
    public static String formatMillis(long futureMillis) {
        DecimalFormat pd = new DecimalFormat("00");
        long seconds = futureMillis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        return String.format(Locale.CHINESE,
                "%s:%s:%s",
                pd.format(hours),
                pd.format(minutes % 60),
                pd.format(seconds % 60));
    }

    public static String formatMonthDay(long millis) {
        SimpleDateFormat pattern = new SimpleDateFormat("MM月dd日", Locale.CHINESE);

        return pattern.format(millis);
    }

    public static String formatMonthDayTime(long millis) {
        SimpleDateFormat pattern = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE);

        return pattern.format(millis);
    }

    public static final String formatWeekDate(long time) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        SimpleDateFormat pattern = new SimpleDateFormat("MM-dd", Locale.CHINESE);
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 indexes weekDays
        // from 0 to 6.
        int weekIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekIndex < 0) {
            weekIndex = 0;
        }
        return pattern.format(date) + " " + weekDays[weekIndex];
    }

    /**
     * The argument is split as seconds, not milliseconds: 3723 gives 01:02:03.
     */
    public static String formatSeconds(long futureMillis) {
        DecimalFormat pd = new DecimalFormat("00");
        long minutes = futureMillis / 60;
        long hours = minutes / 60;
        return String.format(Locale.CHINESE,
                "%s:%s:%s",
                pd.format(hours),
                pd.format(minutes % 60),
                pd.format(futureMillis % 60));
    }

    public static String formatDay(long millis) {
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);

        return pattern.format(new Date(millis));
    }

    /**
     * Both instants are compared by year and day of year in the default time zone, so two times a
     * few minutes apart across midnight are different days.
     */
    public static boolean isSameDay(long now, long other) {
        Calendar dayOne = Calendar.getInstance();
        dayOne.setTimeInMillis(now);
        Calendar dayTwo = Calendar.getInstance();
        dayTwo.setTimeInMillis(other);
        boolean sameYear = dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR);
        boolean sameDayOfYear = dayOne.get(Calendar.DAY_OF_YEAR) == dayTwo.get(Calendar.DAY_OF_YEAR);
        return sameYear && sameDayOfYear;
    }

    public static boolean isToday(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        boolean sameYear = day.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        boolean sameDayOfYear = day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return sameYear && sameDayOfYear;
    }
}
