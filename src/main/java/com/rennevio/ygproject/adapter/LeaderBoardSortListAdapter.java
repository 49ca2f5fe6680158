/*
 * Shows a row of sort options and marks one as selected. That row gets the selected root and
 * enabled text and underline; every other row gets them disabled.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.SimpleStringMode;

import java.util.List;

public class LeaderBoardSortListAdapter extends BaseQuickAdapter<SimpleStringMode,BaseViewHolder> {
    /**
     * Starts at 0, so the first option appears selected before any call to setSelectedPosition.
     */
    public int selectedPosition=0;
    public LeaderBoardSortListAdapter(int layoutResId, List<SimpleStringMode> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, SimpleStringMode item) {
        helper.setText(R.id.leader_board_sort_item_text,item.getName());
        // Compares against the layout position, so the selection follows the row's place on screen
        // rather than the item itself.
        if (helper.getLayoutPosition()==selectedPosition){
            helper.getView(R.id.sort_item_root_view).setSelected(true);
            helper.setEnabled(R.id.leader_board_sort_item_text,true);
            helper.setEnabled(R.id.leader_board_sort_item_line,true);
        }else {
            helper.getView(R.id.sort_item_root_view).setSelected(false);
            helper.setEnabled(R.id.leader_board_sort_item_text,false);
            helper.setEnabled(R.id.leader_board_sort_item_line,false);
        }
    }

    /**
     * Rebinds every row so the old and new selections both repaint in one call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
