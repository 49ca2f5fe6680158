/*
 * Draws a loading indicator as a ring of rounded lines whose colours fade from endColor toward
 * startColor, with the shading moved round by an endless integer animator. The constructor reads
 * layout attributes, then builds the paint and a colour table sized by lineCount. onMeasure fixes
 * a square size, line length and stroke width. onDraw paints one line per colour, shifting which
 * colour goes to which line by offset. start or startWithDuration drives offset through
 * updateListener, which redraws only when offset changes; stop or cancelAnimation ends it.
 */
package com.rennevio.ygproject.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.rennevio.ygproject.R;

public class ChrysanthemumView extends View {
    public int strokeWidth;
    public int viewWidth;
    public int viewHeight;
    public int lineLength;
    public Paint paint;
    public int[] colors;
    public boolean running;
    public int offset;
    public ValueAnimator animator;
    /**
     * Field initializers run before the constructor body, so these defaults are already set when
     * readAttributes uses them as fallbacks.
     */
    public int startColor = Color.parseColor("#FFFFFF");
    public int endColor = Color.parseColor("#9B9B9B");
    public int lineCount = 12;

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Order matters: lineCount from the attributes must be known before initColors sizes the
        // colour array, and paint must exist before onMeasure sets its stroke width.
        readAttributes(context, attrs);
        initPaint();
        initColors();
    }

    public static int dipToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 停止动画，View消失的时候一定要停止动画
     */
    public void cancelAnimation() {
        // Unlike stop, this drops the animator reference, so the next start builds a new animator
        // with the current lineCount and listener.
        if (animator != null) {
            animator.cancel();
            animator = null;
            running = false;
        }
    }

    //根据测量模式得到尺寸，未指定时使用默认值
    public final int measureSize(int size, int measureSpec) {
        // AT_MOST and EXACTLY both take the parent's size as it is; only UNSPECIFIED falls back to
        // the given size.
        int specMode = MeasureSpec.getMode(measureSpec);
        int result = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY: {
                result = MeasureSpec.getSize(measureSpec);
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                result = size;
            }
        }
        return result;
    }

    /**
     * 初始化颜色
     */
    public final void initColors() {
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        int index = lineCount;
        colors = new int[lineCount];
        // Fills the array from index 0 up while fraction falls from 1 to 1/lineCount: with 12
        // lines, colors[0] is endColor and colors[11] lies one twelfth of the way from startColor,
        // so startColor itself is never used.
        while (index > 0) {
            float fraction = index / (lineCount + 0f);
            colors[lineCount - index] = (int) evaluator.evaluate(fraction, startColor, endColor);
            index--;
        }
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 返回当前菊花状态
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 读取布局属性
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChrysanthemumView);
        // 起始颜色
        startColor = typedArray.getColor(2, startColor);
        // 结束颜色
        endColor = typedArray.getColor(0, endColor);
        // 线条数量
        lineCount = typedArray.getInt(1, lineCount);
        typedArray.recycle();
    }

    /**
     * 开启动画
     */
    public void start() {
        startWithDuration(1800);
    }

    /**
     * 自定义动画播放周期
     */
    public void startWithDuration(int duration) {
        if (animator == null) {
            // Counts from lineCount down to 0 in each cycle; a value equal to lineCount gives the
            // same shading as 0, because onDraw takes it modulo lineCount.
            animator = ValueAnimator.ofInt(lineCount, 0);
            animator.setDuration(duration);
            animator.setTarget(0);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(updateListener);
        }
        animator.start();
        running = true;
    }

    /**
     * 停止动画，View消失的时候一定要停止动画
     */
    public void stop() {
        if (animator != null) {
            // The animator is kept and only its listener is removed, unlike cancelAnimation, which
            // discards it.
            animator.removeUpdateListener(updateListener);
            animator.cancel();
            running = false;
        }
    }

    /**
     * 刷新
     */
    public ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The animator reports every frame but the value moves only in whole steps, so
                    // comparing first skips redraws on frames where the shading has not moved.
                    if (offset != (int) animation.getAnimatedValue()) {
                        offset = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                }
            };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using viewWidth for both axes of the centre relies on onMeasure having made the view
        // square.
        int center = viewWidth >> 1;
        // This is the angle between lines, e.g. 30 degrees for 12 lines. The canvas is rotated
        // once before the loop, so line i is drawn after i + 1 steps.
        float lineWidth = 360.0f / (lineCount + 0f);
        canvas.rotate(lineWidth, center, center);
        for (int i = 0; i < lineCount; i++) {
            // Shifting the colour index by offset makes the shading seem to travel round the ring
            // as offset counts down.
            int index = (i + offset) % lineCount;
            paint.setColor(colors[index]);
            // Each line runs down from the top edge, starting half a stroke width in so the round
            // cap stays inside the view.
            canvas.drawLine(center, strokeWidth >> 1, center,
                    (strokeWidth >> 1) + lineLength, paint);
            canvas.rotate(lineWidth, center, center);
        }
    }

    /**
     * 需要先设置大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureSize(dipToPx(getContext(), 40), widthMeasureSpec);
        viewHeight = measureSize(dipToPx(getContext(), 40), heightMeasureSpec);
        // Forces a square from the smaller side. A 120 px square with 12 lines gives lineLength 20
        // and strokeWidth 10. lineCount must be positive, since it is an integer divisor here.
        viewWidth = viewHeight = Math.min(viewWidth, viewHeight);
        lineLength = viewWidth / 6;
        strokeWidth = viewWidth / lineCount;
        paint.setStrokeWidth(strokeWidth);
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
