/*
 * A GridLayoutManager that never lets its RecyclerView scroll in either direction.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridManager extends GridLayoutManager {
    /**
     * This four-argument signature is the one RecyclerView uses when the manager is named in XML;
     * no other constructor exists.
     */
    public NoScrollGridManager(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

}
