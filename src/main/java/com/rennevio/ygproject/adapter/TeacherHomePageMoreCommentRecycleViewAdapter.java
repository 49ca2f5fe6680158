/*
 * Binds each comment to a row of the more-comments layout. The row shows the commenter's name, the
 * text, and an avatar loaded with GlideUtils.loadCircleImage.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Comments;
import com.rennevio.ygproject.utils.GlideUtils;

public class TeacherHomePageMoreCommentRecycleViewAdapter extends BaseQuickAdapter<Comments, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Comments item) {
        helper.setText(R.id.item_more_comment_user_name, item.getName())
                .setText(R.id.item_more_comment_content, item.getContent());
        ImageView photo = helper.getView(R.id.item_more_comment_user_icon);
        GlideUtils.loadCircleImage(item.getPictureUrl(), photo);

    }

    protected TeacherHomePageMoreCommentRecycleViewAdapter() {
        // Supplies item_more_comment_view as the layout, so the base adapter inflates that file
        // for every row.
        super(R.layout.item_more_comment_view);
    }
}
