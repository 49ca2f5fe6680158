/*
 * Draws a row of star toggles in which each position is checked when it does not exceed starLevel.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;

import java.util.List;

public class AppraisalRecycleViewAdapter extends BaseQuickAdapter<Integer, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Default level. It is compared with zero-based positions, so 4 checks positions 0 to 4.
     */
    public int starLevel = 4;

    public AppraisalRecycleViewAdapter(int layoutResId, List<Integer> data) {
        super(layoutResId, data);
    }

    public void setStarLevel(int level) {
        // Values outside 0..5 are dropped without any change or redraw.
        if (level < 0 || level > 5) return;
        starLevel = level;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        // With starLevel 2, positions 0, 1 and 2 are checked and any later positions are not.
        // Level 0 still checks the first star.
        if (holder.getAdapterPosition() <= starLevel) {
            holder.setChecked(R.id.appraisal_view_start, true);
        } else {
            holder.setChecked(R.id.appraisal_view_start, false);
        }
    }

    public int getStarLevel() {
        return starLevel;
    }
}
