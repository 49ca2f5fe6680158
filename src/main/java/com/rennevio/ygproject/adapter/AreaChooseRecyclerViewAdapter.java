/*
 * Shows the name of each SimpleStringMode in an area-choice row.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.SimpleStringMode;

public class AreaChooseRecyclerViewAdapter extends BaseQuickAdapter<SimpleStringMode, com.chad.library.adapter.base.BaseViewHolder> {


    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected AreaChooseRecyclerViewAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, SimpleStringMode item) {
        helper.setText(R.id.area_item_text, item.getName());
    }
}
