/*
 * Binds each course item to a tag-style TextView, taking the item's selected flag first and then
 * its name, so the view's selected-state styling follows the model on every rebind.
 */
package com.rennevio.ygproject.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;

public class HobbiesRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        TextView view = helper.getView(R.id.item_hobbies_tag);
        view.setSelected(item.isSelected());
        view.setText(item.getName());
    }

    /**
     * Protected, so only subclasses or classes in this package can create this adapter.
     */
    protected HobbiesRecycleViewAdapter() {
        super(0);
    }
}
