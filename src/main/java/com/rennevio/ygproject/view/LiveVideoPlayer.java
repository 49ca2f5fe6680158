/*
 * An ExoPlayer PlayerView that, right after construction, shows a full-screen button and hides a
 * seek row in its controller. It then forwards button clicks and controller visibility changes to
 * the single VideoCallBack set through setOnVideoCallBack.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;

public class LiveVideoPlayer extends PlayerView {

    public VideoCallBack callBack;

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initControls();
    }


    public final void initControls() {
        // The layout that PlayerView inflates must contain the controller and both custom ids; if
        // a view is missing, findViewById returns null and the constructor fails.
        PlayerControlView controlView = findViewById(R.id.exo_controller);
        ImageButton zoomScreen = controlView.findViewById(R.id.custom_full_screen);
        LinearLayout seekLayout = controlView.findViewById(R.id.seek_layout);
        zoomScreen.setVisibility(View.VISIBLE);
        seekLayout.setVisibility(View.GONE);
        String appName = "sampleapp";
        DataSource.Factory factory = new DefaultHttpDataSourceFactory(Util.getUserAgent(App.getContext(), appName));
        // Both listeners read callBack when they fire, not when they are registered, so a callback
        // set after construction still receives events, and events are dropped while it is null.
        zoomScreen.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onFullScreenClick();
            }
        });

        controlView.addVisibilityListener(visibility -> {
            if (callBack != null) {
                callBack.onControllerVisibilityChanged(visibility);
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding.
     */
    public void setOnVideoCallBack(VideoCallBack callBack) {
        this.callBack = callBack;
    }

    public interface VideoCallBack {
        void onFullScreenClick();

        void onControllerVisibilityChanged(int visibility);
    }
}
