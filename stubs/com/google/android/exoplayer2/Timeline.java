// Stand-in for ExoPlayer's Timeline (com.google.android.exoplayer2): the windows of what is prepared, one period per
// window, durations unknown (no media is read). Members this app calls only.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public abstract int getWindowCount();

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public final Window getWindow(int windowIndex, Window window) {
        window.firstPeriodIndex = windowIndex;
        window.lastPeriodIndex = windowIndex;
        window.durationUs = C.TIME_UNSET;
        return window;
    }

    public final Period getPeriod(int periodIndex, Period period) {
        period.durationUs = C.TIME_UNSET;
        return period;
    }

    public static final class Window {
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long durationUs;
    }

    public static final class Period {
        public long durationUs;

        public int getAdGroupCount() {
            return 0;
        }

        public long getAdGroupTimeUs(int adGroupIndex) {
            return C.TIME_UNSET;
        }

        public boolean hasPlayedAdGroup(int adGroupIndex) {
            return false;
        }

        public long getPositionInWindowUs() {
            return 0;
        }
    }
}
