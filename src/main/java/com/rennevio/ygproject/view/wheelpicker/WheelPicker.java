/*
 * Draws the list as centred text rows one itemHeight apart, with the selected row at the vertical
 * centre shifted by any drag in progress. A touch stores where it went down and moves dragOffset
 * with the finger. On release the offset is rounded to whole rows, the selection moves and is
 * clamped, and the listener is told. setData and setSelectedItemPosition never call the listener.
 */
package com.rennevio.ygproject.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected item sits in the middle with two neighbours above and below,
 * and dragging up or down turns the wheel by whole items.
 */
public class WheelPicker extends View {
    public static final int VISIBLE_ITEMS = 5;

    public List data = new ArrayList<>();
    public int currentItemPosition;
    public OnItemSelectedListener onItemSelectedListener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int itemHeight;
    public float downY;
    public float dragOffset;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        // Each row is twice the text size, so five rows ask for ten text sizes of height.
        itemHeight = (int) (paint.getTextSize() * 2);
    }

    public void setData(List list) {
        data = list;
        if (currentItemPosition >= data.size()) {
            currentItemPosition = Math.max(0, data.size() - 1);
        }
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        // Clamps into 0..size-1; with an empty list the min gives -1 and the max lifts it to 0.
        currentItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five rows, but resolveSize lets an exact parent size, or a smaller
        // at-most limit, win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f + dragOffset;
        // ascent is negative, so half of descent plus ascent shifts the baseline until the text's
        // vertical middle sits on y.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < data.size(); i++) {
            float y = centreY + (i - currentItemPosition) * itemHeight;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The middle item is drawn fully dark, its neighbours fade with the distance.
            float distance = Math.min(1f, Math.abs(y - getHeight() / 2f) / (itemHeight * 3f));
            // Alpha runs from 255 at the centre to 76 at three or more rows away (255 × 0.3); one
            // row away gives 195.
            paint.setColor(((int) (255 * (1 - distance * 0.7f)) << 24) | 0x333333);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down shows earlier items; the wheel stops on the item nearest the middle.
                int moved = Math.round(dragOffset / itemHeight);
                dragOffset = 0;
                setSelectedItemPosition(currentItemPosition - moved);
                // This runs even when the drag rounded to zero rows.
                if (onItemSelectedListener != null && !data.isEmpty()) {
                    onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
                }
                break;
        }
        return true;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
