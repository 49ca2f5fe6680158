/*
 * Binds course comments to rows with the commenter's name, the text, an 80×80 avatar and a fixed
 * star rating.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Comments;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.AppraisalView;

import java.util.List;

public class CommentRecycleViewAdapter extends BaseQuickAdapter<Comments, com.chad.library.adapter.base.BaseViewHolder> {

    public CommentRecycleViewAdapter(List<Comments> data) {
        super(R.layout.charge_comment_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Comments item) {
        helper.setText(R.id.comment_item_view_name, item.getName())
                .setText(R.id.comment_item_content, item.getContent());
        // The avatar URL is passed through resizeUrl for 80×80 before loading.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getPictureUrl(), 80, 80), helper.getView(R.id.comment_item_view_icon));
        AppraisalView appraisalView = helper.getView(R.id.comment_item_praise_view);
        // Disabled so that the stars only display the rating and cannot be changed from the list.
        appraisalView.setEnabled(false);
        // The comment's mark sets how many stars the view shows.
        appraisalView.setAppraiseNumber(item.getMark());
    }
}
