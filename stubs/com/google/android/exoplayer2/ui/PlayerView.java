// Stand-in for ExoPlayer's PlayerView (com.google.android.exoplayer2.ui): a FrameLayout holding the player and its
// controls (a PlayerControlView with the id exo_controller); a tap shows or hides the controls. No video is drawn.
// Members this app calls only.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final PlayerControlView controller;
    private Player player;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new PlayerControlView(context, null);
        controller.setId(getResources().getIdentifier("exo_controller", "id", context.getPackageName()));
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            controller.setVisibility(controller.getVisibility() == VISIBLE ? GONE : VISIBLE);
            performClick();
        }
        return true;
    }
}
