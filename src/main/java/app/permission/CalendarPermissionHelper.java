/*
 * Defers adding a calendar event until the app holds both calendar read and write permissions.
 * requestAddEvent either calls the fragment's onBookResult at once or stores the event details in
 * the shared static pendingRequest and asks for the permissions under request code 0.
 * onRequestPermissionsResult later runs that stored request when every result is granted. Only one
 * request can wait at a time, so a second call before the result arrives replaces the first.
 */
package app.permission;

import com.rennevio.ygproject.fragment.HomeViewPagerFragment;

import permissions.dispatcher.GrantableRequest;

import java.lang.ref.WeakReference;

/**
 * 日历读写权限申请辅助类。
 */
public final class CalendarPermissionHelper {

    /**
     * Shared between requestAddEvent and onRequestPermissionsResult; it holds at most one deferred
     * event and is reset to null whenever a result for code 0 arrives.
     */
    public static GrantableRequest pendingRequest;
    public static final String[] calendarPermissions = { "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR" };

    /**
     * 处理日历权限申请结果：全部授权时执行挂起的请求，之后清除。
     */
    public static void onRequestPermissionsResult(
            HomeViewPagerFragment fragment,
            int requestCode, int[] grantResults) {
        // Code 0 matches the code passed in requestAddEvent; results with any other code leave
        // pendingRequest untouched.
        if (requestCode == 0) {
            if (permissions.dispatcher.PermissionUtils.verifyPermissions(grantResults) && pendingRequest != null) {
                pendingRequest.grant();
            }
            // Cleared whether or not the permissions were granted, so a denied request is dropped
            // and not run later.
            pendingRequest = null;
        }
    }

    /**
     * 已有日历权限时直接执行，否则先保存请求并申请权限，授权后再执行。
     */
    public static void requestAddEvent(HomeViewPagerFragment fragment,
                                        String serviceName, long selectedTimeMillis,
                                        long durationMillis, int minutesBefore) {
        if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(fragment.requireActivity(), calendarPermissions)) {
            fragment.onBookResult(serviceName, selectedTimeMillis, durationMillis, minutesBefore);
            return;
        }
        // The request must be stored before permissions are requested, because the result callback
        // reads it from this static field.
        pendingRequest = new PendingEventRequest(fragment,
                serviceName, selectedTimeMillis, durationMillis, minutesBefore);
        fragment.requestPermissions(calendarPermissions, 0);
    }

    /**
     * 以弱引用持有 Fragment，授权时 Fragment 已被回收则不执行。
     */
    public static final class PendingEventRequest implements GrantableRequest {
        public final WeakReference<HomeViewPagerFragment> fragmentRef;
        public final String serviceName;
        public final long selectedTimeMillis;
        public final long durationMillis;
        public final int minutesBefore;

        public PendingEventRequest(HomeViewPagerFragment fragment,
                            String serviceName, long selectedTimeMillis,
                            long durationMillis, int minutesBefore) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.serviceName = serviceName;
            this.selectedTimeMillis = selectedTimeMillis;
            this.durationMillis = durationMillis;
            this.minutesBefore = minutesBefore;
        }

        @Override
        public void grant() {
            HomeViewPagerFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.onBookResult(serviceName, selectedTimeMillis, durationMillis, minutesBefore);
        }
    }
}
