/*
 * Binds chat rows by loading the sender's head image from its URL into the icon and setting the
 * message content text.
 */
package com.rennevio.ygproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.utils.GlideUtils;

public class MineMessageDetailsRecycleViewAdapter extends BaseQuickAdapter<MineMessageResponse, BaseViewHolder> {

    public MineMessageDetailsRecycleViewAdapter() {
        super(R.layout.item_message_chat);
    }

    @Override
    public void convert(BaseViewHolder helper, MineMessageResponse mineMessageResponse) {
        GlideUtils.loadImage(mineMessageResponse.getHeadUrl(),helper.getView(R.id.item_message_chat_icon));
        helper.setText(R.id.item_message_chat_content,mineMessageResponse.getContent());
    }

}
