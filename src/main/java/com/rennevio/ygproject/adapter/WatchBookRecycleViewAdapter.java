/*
 * Binds each course entry to a book tile that shows its first cover image and its info title.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

public class WatchBookRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public WatchBookRecycleViewAdapter() {
        super(R.layout.item_watch_book);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        ImageView imageView = helper.getView(R.id.item_watch_book_preview);
        // Reads element 0 of the cover list directly. Every bound item needs a non-null list with
        // at least one URL, or the call throws.
        GlideUtils.loadImage(item.getInfoCovers().get(0), imageView);

        helper.setText(R.id.item_watch_book_title, item.getInfoTitle());
    }
}
