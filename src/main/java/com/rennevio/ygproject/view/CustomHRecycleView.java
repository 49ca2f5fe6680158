/*
 * A RecyclerView that decides, per gesture, whether its parent may take over touch events, keeping
 * mostly horizontal drags for itself. dispatchTouchEvent adds up horizontal and vertical travel
 * since the finger went down and updates the parent's disallow-intercept flag on each move.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CustomHRecycleView extends RecyclerView {

    public float horizontalDistance; //水平方向滑动距离
    public float verticalDistance; //垂直方向滑动距离
    public float lastRawX;
    public float lastRawY;

    public CustomHRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //系统双击间隔距离的临界值
        ViewConfiguration.get(context).getScaledDoubleTapSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart for each gesture, and the parent is blocked from intercepting
                // until a move shows mostly vertical travel.
                horizontalDistance = 0;
                verticalDistance = 0;
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                //告诉父布局 不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Travel is summed as absolute steps, so back-and-forth moves still count. Steps
                // of (5, 2) then (1, 6) give 6 against 8, and the parent may then intercept.
                horizontalDistance += Math.abs(ev.getRawX() - lastRawX);
                verticalDistance += Math.abs(ev.getRawY() - lastRawY);
                if (horizontalDistance >= verticalDistance) {
                    // 父布局不进行拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Every release calls performClick before the event is passed on, and the parent
                // is blocked from intercepting again.
                performClick();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
