/*
 * Renders the drawable into a bitmap the size of the view and sets it as a BitmapShader on the
 * text paint, so the glyphs show the drawable's pixels where they fall. The bitmap is rebuilt
 * whenever the drawable or the size changes, because it must match the current width and height.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose letters are painted with a drawable (a gradient shape) instead of a flat colour.
 */
public class GradientColorTextView extends AppCompatTextView {
    public Drawable textDrawable;

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null goes back to the plain text colour.
     */
    public void setTextDrawable(Drawable drawable) {
        textDrawable = drawable;
        updateShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public final void updateShader() {
        // With no drawable, or before layout has given a size, a zero-sized bitmap would be asked
        // for, which createBitmap rejects. The shader is cleared instead, so the plain text colour
        // applies.
        if (textDrawable == null || getWidth() == 0 || getHeight() == 0) {
            getPaint().setShader(null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        textDrawable.setBounds(0, 0, getWidth(), getHeight());
        textDrawable.draw(new Canvas(bitmap));
        getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }
}
