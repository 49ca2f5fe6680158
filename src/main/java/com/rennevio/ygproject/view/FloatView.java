/*
 * A FrameLayout subclass with only a protected constructor, adding no behavior.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.widget.FrameLayout;

public class FloatView extends FrameLayout {
    protected FloatView(Context context) {
        super(context);
    }
}
