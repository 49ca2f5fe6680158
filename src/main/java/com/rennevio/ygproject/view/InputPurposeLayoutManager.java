/*
 * Lays RecyclerView items out left to right in rows that wrap onto new lines, packed toward the
 * start, with the items in a row stretched to the same cross size, and turns off scrolling in both
 * directions.
 */
package com.rennevio.ygproject.view;

import android.content.Context;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

public class InputPurposeLayoutManager extends FlexboxLayoutManager {
    public InputPurposeLayoutManager(Context context) {
        super(context);
        setFlexWrap(FlexWrap.WRAP);
        setFlexDirection(FlexDirection.ROW);
        setAlignItems(AlignItems.STRETCH);
        setJustifyContent(JustifyContent.FLEX_START);
    }

    /**
     * Returning false stops the RecyclerView from scrolling by itself.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
