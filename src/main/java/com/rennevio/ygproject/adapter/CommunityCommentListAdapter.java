/*
 * Binds dynamic comments to rows with an 80×80 avatar, the name and the content, and draws a
 * divider under every row except the last.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.community.DynamicComments;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class CommunityCommentListAdapter extends BaseQuickAdapter<DynamicComments,
        com.chad.library.adapter.base.BaseViewHolder> {
    public CommunityCommentListAdapter(List<DynamicComments> data) {
        super(R.layout.item_community_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicComments item) {
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getUserIcon(), 80, 80), helper.getView(R.id.ite_community_comment_header_icon));
        helper.setText(R.id.ite_community_comment_name, item.getUserName())
                .setText(R.id.ite_community_comment_content, item.getContent());

        // The divider is switched back on first because a recycled holder may still have it hidden
        // from an earlier last row.
        helper.setVisible(R.id.ite_community_comment_divider, true);
        // When the position equals getItemCount() - 1, the row is treated as last and its divider
        // is hidden.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.ite_community_comment_divider, false);
        }
    }
}
