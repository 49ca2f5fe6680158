/*
 * Binds one comment per row: the user name, or 匿名用户 when the name is empty, the content, the
 * relative review time and a circular avatar. The divider under a comment is hidden only on the
 * last row.
 */
package com.rennevio.ygproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.utils.GlideUtils;

/**
 * 资源详情评论回复.
 */
public class DetailResourceCommentRecycleViewAdapter extends BaseQuickAdapter<ResourceDetailsComments, BaseViewHolder> {


    public DetailResourceCommentRecycleViewAdapter() {
        super(R.layout.item_community_details);
    }

    @Override
    public void convert(BaseViewHolder helper, ResourceDetailsComments item) {


        helper.setText(R.id.item_comment_person_name, TextUtils.isEmpty(item.getUserName()) ? "匿名用户" : item.getUserName())//评论用户名称
              .setText(R.id.item_comment_content, item.getContent())//评论内容
              .setText(R.id.item_comment_time, TimeUtils.formatTimeAgo(item.getReviewTime()));//评论时间


        // Both branches set visibility because row views are reused. Without the else branch, a
        // view reused from the last row would keep its divider hidden.
        if (helper.getAdapterPosition() == this.getItemCount() - 1) {
            helper.getView(R.id.resource_comment_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.resource_comment_divider).setVisibility(View.VISIBLE);
        }


        GlideUtils.loadCircleImage(item.getHeadUrl(), (ImageView) helper.getView(R.id.item_comment_person_icon));
    }
}
