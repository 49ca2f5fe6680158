/*
 * Each call adds one heart image and moves it along a cubic Bezier curve for two seconds, then
 * removes it. The start is at the bottom centre. The two control points and the end get random x
 * values within the width but fixed heights, so every path rises while swaying differently. Alpha
 * falls linearly with the curve parameter, so the heart is fully transparent on arrival.
 */
package com.rennevio.ygproject.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import java.util.Random;

/**
 * The live room's praise area: each praise sends a heart from the bottom centre up along a random
 * Bezier curve, fading out as it rises.
 */
public class BezierView extends HomeBezierView {
    public final Random random = new Random();

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one floating heart; does nothing while disabled.
     */
    public void addPraise() {
        if (!isEnabled()) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageBitmap(bitmap);
        addView(heart, new LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        // w and h subtract the heart's own size because setX and setY place its top-left corner,
        // which keeps the whole image inside the view.
        float w = getWidth() - bitmap.getWidth();
        float h = getHeight() - bitmap.getHeight();
        PointF start = new PointF(w / 2, h);
        PointF control1 = new PointF(random.nextFloat() * w, h * 3 / 4);
        PointF control2 = new PointF(random.nextFloat() * w, h / 4);
        PointF end = new PointF(random.nextFloat() * w, 0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float u = 1 - t;
            // This is the cubic Bezier in Bernstein form: at t=0 only the start counts and at t=1
            // only the end. At t=0.5 the four weights are 1/8, 3/8, 3/8 and 1/8.
            heart.setX(u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x);
            heart.setY(u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y);
            heart.setAlpha(u);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
