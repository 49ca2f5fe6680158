/*
 * Clips an image view to a rounded rectangle before the image draws. onLayout stores the view's
 * size, and onDraw builds a path with four curved corners from that size and cornerRadius, then
 * clips the canvas to it.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.DisplayUtils;

import com.rennevio.ygproject.App;

/**
 * 添加圆角矩形
 */
public class RoundImageView extends AppCompatImageView {
    public int cornerRadius ;
    public float viewWidth ;
    public float viewHeight ;

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is fixed at DisplayUtils.dpToPx of 5.0 and is not read from attributes.
        cornerRadius = DisplayUtils.dpToPx(App.getContext(),5.0F);
    }


    @Override
    public void onDraw(Canvas canvas) {

        // Clipping is skipped when either side is not larger than the radius, which includes the
        // zero size before the first layout.
        if(viewWidth > cornerRadius && viewHeight > cornerRadius ){
            Path path = new Path() ;
            // Each quadTo uses the corner point as its control point. For a 100 by 80 view with
            // radius 10, the top edge runs from (10,0) to (90,0) and then curves to (100,10).
            path.moveTo(cornerRadius,0);
            path.lineTo(viewWidth - cornerRadius,0);
            path.quadTo(viewWidth,0,viewWidth,cornerRadius); //绘制圆角

            path.lineTo(viewWidth,viewHeight - cornerRadius);
            path.quadTo(viewWidth,viewHeight,viewWidth - cornerRadius,viewHeight);//绘制圆角

            path.lineTo(cornerRadius,viewHeight);
            path.quadTo(0,viewHeight,0,viewHeight - cornerRadius);//绘制圆角

            path.lineTo(0,cornerRadius);
            path.quadTo(0,0,cornerRadius,0);//绘制圆角

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth() ;
        viewHeight = getHeight() ;
    }
}
