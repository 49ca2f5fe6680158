/*
 * Wraps SeekBar so callers set the maximum and the current value directly. The listener gets one
 * callback with the final position, and only when the user lifts the finger. It is not called on
 * each step of a drag.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Playback seek bar in whole seconds: it shows the current, buffered and total time, and reports the
 * position the user drags it to.
 */
public class CustomSeekBar extends AppCompatSeekBar {
    public ProgressListener progressListener;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reporting only at stop-tracking means setCurrentProgress calls from playback
                // never echo back to the listener; with no listener set, the drag is dropped.
                if (progressListener != null) {
                    progressListener.onProgress(seekBar.getProgress());
                }
            }
        });
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setCurrentProgress(int progress) {
        setProgress(progress);
    }

    public void setMaxProgress(int max) {
        setMax(max);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
