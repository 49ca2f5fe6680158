/*
 * Binds a flat list of SimpleStringMode entries into a single text layout, one name per cell; it
 * is the nested adapter behind the resource tab grid.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.SimpleStringMode;

import java.util.List;

public class WorthResourceTabRecycleViewAdapter extends BaseQuickAdapter<SimpleStringMode, BaseViewHolder> {

    public WorthResourceTabRecycleViewAdapter(List<SimpleStringMode> data) {
        super(R.layout.item_worth_tab_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SimpleStringMode item) {
        helper.setText(R.id.item_wroth_tab_text, item.getName());
    }
}
