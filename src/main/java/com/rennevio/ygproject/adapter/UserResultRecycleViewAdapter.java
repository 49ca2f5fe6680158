/*
 * Shows user results as rows of HTML-rendered text, each followed by a vertical stack of pictures
 * built in code, one ImageView per URL in the item's picture list.
 */
package com.rennevio.ygproject.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.UserResult;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;

public class UserResultRecycleViewAdapter extends BaseQuickAdapter<UserResult, BaseViewHolder> {
    public UserResultRecycleViewAdapter(List<UserResult> data) {
        super(R.layout.item_details_user_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserResult item) {
        helper.setText(R.id.item_user_result_text_content, Html.fromHtml(item.getContent()));
        LinearLayout imageView = helper.getView(R.id.item_user_result_text_picture);
        // Holders are recycled, so the container is cleared first. Without this, a reused row
        // would keep the previous item's pictures and add the new ones after them.
        imageView.removeAllViews();

        for(String url : item.getPicture()) {
            ImageView iv = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each picture fills the container width and keeps its own height. Its bottom margin
            // is 10 raw pixels, not dp.
            layoutParams.bottomMargin = 10;
            GlideUtils.loadImage(url, iv);
            imageView.addView(iv,layoutParams);
        }
    }
}
