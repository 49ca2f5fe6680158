package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A row of five stars showing a mark; while enabled the user can tap a mark.
 */
public class AppraisalView extends RatingBar {

    public AppraisalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(1f);
    }

    public void setAppraiseNumber(float number) {
        setRating(number);
    }
}
