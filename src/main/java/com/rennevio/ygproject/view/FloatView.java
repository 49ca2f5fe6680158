package com.rennevio.ygproject.view;

import android.widget.FrameLayout;

/**
 * Only subclasses or classes in this package can construct one.
 */
public class FloatView extends FrameLayout {
    protected FloatView() {
        super(null);
    }
}
