// Stand-in for ExoPlayer's PlayerControlView (com.google.android.exoplayer2.ui): the playback controls, inflated from
// the app's layout exo_player_control_view (as the library's layout is overridden); it tells listeners when it shows
// or hides. Members this app calls only.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerControlView extends FrameLayout {
    private final List<VisibilityListener> visibilityListeners = new CopyOnWriteArrayList<>();

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
    }

    public void addVisibilityListener(VisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = getVisibility() != visibility;
        super.setVisibility(visibility);
        if (changed) {
            for (VisibilityListener listener : visibilityListeners) {
                listener.onVisibilityChange(visibility);
            }
        }
    }
}
