/*
 * Decodes one drawable when constructed and paints it, scaled, into a fixed destination box with a
 * smoothing paint. An animator and a listener can be attached from outside through public fields,
 * and removeListener detaches that listener again.
 */
package com.rennevio.ygproject.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.rennevio.ygproject.R;

import java.util.ArrayList;
import java.util.Random;

public class HomeBezierView extends RelativeLayout {
    public BezierAnimatorListener listener;
    public ValueAnimator animator;
    public Bitmap       bitmap;
    public Paint mPaint;
    public Rect bitmapRect;
    public RectF destRect;

    public HomeBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Random();
        new ArrayList<>();
        new AccelerateDecelerateInterpolator();
        setWillNotDraw(true);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.living_priase);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        // The source rectangle covers the whole bitmap, so onDraw always samples the entire image.
        bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A 40 by 40 box centered horizontally on the bottom edge, built from the width and height
        // the view reports while the constructor runs; nothing recomputes it later.
        destRect = new RectF(getWidth() / 2f - 20f, getHeight() - 40, getWidth() / 2f + 20f, getHeight());
    }

    public void removeListener() {
        // Does nothing unless callers have set both fields, since this class never assigns them
        // itself.
        if (animator != null && listener != null) {
            animator.removeListener(listener);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, bitmapRect, destRect, mPaint);
    }

    /**
     * Every callback is empty, so attaching this listener has no effect on an animation.
     */
    public class BezierAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
