/*
 * Fills the whole view with a rounded rectangle painted with a left-to-right gradient. Its corner
 * radius is half the height, so both ends are semicircles.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The orange pill drawn behind the help card's "add the counsellor's WeChat" button.
 */
public class AskForHelperBgView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AskForHelperBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the current width, so it is rebuilt on every size change; until this
        // first runs the paint has no shader.
        paint.setShader(new LinearGradient(0, 0, w, 0, 0xFFFFB55C, 0xFFFA9A3A, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
    }
}
