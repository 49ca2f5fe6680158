/*
 * Binds message-list rows with mentor name, content, unread count and a rounded head image
 * requested at 80×80 through resizeUrl. The time column shows hour and minute for messages from
 * today and a day format for older ones.
 */
package com.rennevio.ygproject.adapter;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.utils.GlideUtils;

public class MineMessageRecycleViewAdapter extends BaseQuickAdapter<MineMessageResponse, BaseViewHolder> {

    public MineMessageRecycleViewAdapter() {
        super(R.layout.item_mine_message);
    }

    @Override
    public void convert(BaseViewHolder helper, MineMessageResponse mineMessageResponse) {
        helper.setText(R.id.message_item_title,mineMessageResponse.getMentorName())
                .setText(R.id.message_item_content,mineMessageResponse.getContent())
                .setText(R.id.message_item_time, TimeUtils.isToday(mineMessageResponse.getLastTime()) ?
                        TimeUtils.formatHourMinute(mineMessageResponse.getLastTime()) :
                        TimeUtils.formatDay(mineMessageResponse.getLastTime()))
                .setText(R.id.message_item_not_read,String.valueOf(mineMessageResponse.getUnreadCount()));
        GlideUtils.loadRounded(GlideUtils.resizeUrl(mineMessageResponse.getHeadUrl(),80,80),helper.getView(R.id.message_item_icon));
        // The divider is hidden only on the last row; with 5 items, position 4 has none.
        helper.setVisible(R.id.message_item_divider,( helper.getAdapterPosition()!=getItemCount()-1));
        // The count text is set even when it is zero, but the badge is shown only when the count
        // is above zero.
        helper.setVisible(R.id.message_item_not_read,mineMessageResponse.getUnreadCount()>0);
    }

}
