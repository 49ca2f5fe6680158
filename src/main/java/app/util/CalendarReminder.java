/*
 * Adds reminder events to the device calendar through the Android Calendar provider. addEvent sets
 * the shared resolver, looks up a calendar id with queryCalendarId, creates a local calendar with
 * insertCalendar when none exists, then inserts the event and a 15-minute alert reminder for it.
 * hasEvent separately scans every event row for one whose title, start and end all match exactly.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;

import java.util.TimeZone;

@SuppressLint("MissingPermission")
public class CalendarReminder{

    /**
     * Set only by addEvent; queryCalendarId reads it, so it must run after addEvent has assigned
     * it.
     */
    public static ContentResolver resolver;

    public static Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;

    public static Uri eventsUri = CalendarContract.Events.CONTENT_URI;

    public static Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;


    /**
     * Returns the new calendar's row id, or -1 when the provider insert returns null.
     */
    public static long insertCalendar() {
        //获取时区
        TimeZone  localTimeZone = TimeZone.getDefault();
        ContentValues cv = new ContentValues();
        cv.put( CalendarContract.Calendars.NAME,  "education");
        cv.put(CalendarContract.Calendars.ACCOUNT_NAME, "education@calendar.example");
        cv.put( CalendarContract.Calendars.ACCOUNT_TYPE,  "com.android.education");
        cv.put( CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,"education");
        cv.put( CalendarContract.Calendars.VISIBLE,  1);
        cv.put( CalendarContract.Calendars.CALENDAR_COLOR,  Color.BLUE);
        cv.put( CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,  CalendarContract.Calendars.CAL_ACCESS_OWNER);
        cv.put( CalendarContract.Calendars.SYNC_EVENTS,  1);
        cv.put( CalendarContract.Calendars.CALENDAR_TIME_ZONE, localTimeZone.getID());
        cv.put( CalendarContract.Calendars.OWNER_ACCOUNT,  "education@calendar.example");
        cv.put( CalendarContract.Calendars.CAN_ORGANIZER_RESPOND,0);
        // Inserting into the Calendars table needs the caller-is-sync-adapter flag plus the
        // account name and type on the URI, and these must match the values put in cv.
        Uri calendarUri = calendarsUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "education@calendar.example")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,  "com.android.education")
                .build();
        Uri result = App.getContext().getContentResolver().insert(calendarUri, cv);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    public static  boolean addEvent(String title, long dtstart, long dtend){
        resolver = App.getContext().getContentResolver();
        int calId = queryCalendarId();
        // The -1 returned by insertCalendar on failure is cast and used as the calendar id
        // unchanged.
        if (calId == -1) {//没有账户 创建一个android系统账户
            calId = (int) insertCalendar();
        }
        //获取时区
        TimeZone  localTimeZone = TimeZone.getDefault();
        ContentValues values = new ContentValues();
        values.put(Events.DTSTART,dtstart);
        values.put(Events.DTEND,dtend);
        // The stored title is a fixed prefix, a colon, then the given title, so hasEvent only
        // finds this event when passed the full prefixed title.
        values.put(Events.TITLE, "知音直播提醒"+":"+title);
        values.put(Events.DESCRIPTION, "请打开知音情感APP进入直播间收听");
        values.put(Events.CALENDAR_ID, calId); //查询到或新建的日历账户
        values.put(Events.HAS_ALARM, 1); // 设置有提醒
        values.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT);
        values.put(Events.EVENT_TIMEZONE,localTimeZone.getID());
        Uri newEvent = resolver.insert(eventsUri, values);
        // A null URI means the provider rejected the event, and no reminder is attempted.
        if (newEvent == null) {
            ToastUtils.show("添加失败");
            return false;
        } else {
            long id = ContentUris.parseId(newEvent);

            ContentValues reminderValues = new ContentValues();
            reminderValues.put(Reminders.EVENT_ID,id);
            // A reminder of 15 minutes before DTSTART, shown as an alert; HAS_ALARM on the event
            // marks that reminders exist.
            reminderValues.put( Reminders.MINUTES, 15 );
            reminderValues.put( Reminders.METHOD,  Reminders.METHOD_ALERT);
            Uri reminderUri = resolver.insert(remindersUri,reminderValues);
            // An id of 0 is also treated as failure. The event row already inserted stays in the
            // calendar even when this returns false.
            if(reminderUri == null || ContentUris.parseId(reminderUri) == 0){
                ToastUtils.show("添加reminder失败");
                return false;
            }
        }

        return true;
    }



    /**
     * Returns true only when some event in any calendar has an equal title and exactly the same
     * start and end millis; a null title never matches.
     */
    public static   boolean hasEvent(String title,long dtstart,long dtend){

        String[] event_Projection = new String[] {
                CalendarContract.Events.DTSTART, // 0
                CalendarContract.Events.DTEND, // 1
                CalendarContract.Events.TITLE // 2
        };
        ContentResolver contentResolver = App.getContext().getContentResolver();
        // No selection is passed, so every event row is read and filtered in Java.
        Cursor cursor = contentResolver.query(eventsUri,
                event_Projection, null, null, null);
        if (cursor == null) {
            if (cursor != null){
                cursor.close();
            }
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String eventTitle = cursor.getString(cursor.getColumnIndex(
                            CalendarContract.Events.TITLE));
                    long start = Long.parseLong(cursor.getString(cursor.getColumnIndex(
                            CalendarContract.Events.DTSTART)));
                    String endValue = cursor.getString(cursor.getColumnIndex(
                            CalendarContract.Events.DTEND));
                    // Rows without DTEND, such as events stored with a duration instead of an end,
                    // are skipped rather than parsed.
                    if (endValue == null) {
                        continue;
                    }
                    long end = Long.parseLong(endValue);
                    if(title != null && title.equals(eventTitle) && dtstart ==start && dtend == end){
                        return true;
                    }
                }
                return false;
            }
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }


    /**
     * Returns the _ID of the first calendar row the provider lists, which may be any calendar on
     * the device and not the one insertCalendar created, or -1 when the query returns no rows.
     */
    public static int queryCalendarId(){
        Cursor userCursor = resolver.query(calendarsUri, null, null, null, null);
        if(userCursor != null && userCursor.getCount() != 0){
            try{
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            finally {
                userCursor.close();
            }
        }

        if (userCursor != null) {
            userCursor.close();
        }
         return -1;
    }

}
