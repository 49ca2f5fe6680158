/*
 * Shows a row of tag chips in which at most one position is highlighted, chosen by
 * selectedPosition, and every other chip uses the normal background.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.SimpleStringMode;

public class HomeSubTabRecycleAdapter extends BaseQuickAdapter<SimpleStringMode, BaseViewHolder> {
	/**
	 * Starts at -1 so no normally bound row matches. Callers changing it must refresh the affected
	 * rows, since the background is set only during binding.
	 */
	public int selectedPosition = -1;
	public HomeSubTabRecycleAdapter() {
		super(R.layout.item_home_tag_view);
	}

	@Override
	public void convert(BaseViewHolder helper, SimpleStringMode item) {
		helper.setText(R.id.item_tag_view, item.getName());
		// Both branches set a background, so recycled holders never keep a stale highlight.
		if(selectedPosition == helper.getAdapterPosition()){
			helper.setBackgroundRes(R.id.item_tag_view, R.drawable.shape_home_tag_view_checked);
		}else {
			helper.setBackgroundRes(R.id.item_tag_view, R.drawable.shape_home_tag_view_bg);
		}
	}
}
