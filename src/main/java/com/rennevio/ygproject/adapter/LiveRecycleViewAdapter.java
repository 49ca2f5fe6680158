/*
 * Binds each live-course row: title, mentor, follower count, cover, a class-type badge, live or
 * upcoming status, and a reminder toggle. The badge and the status come from two independent
 * checks on the item, and taps on the toggle go to the adapter's child-click listener.
 */
package com.rennevio.ygproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.Locale;

public class LiveRecycleViewAdapter extends BaseQuickAdapter<LiveMode, BaseViewHolder> {

    public LiveRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveMode item) {
        helper.setText(R.id.item_live_title, item.getTitle())
                .setText(R.id.item_live_person_name, item.getMentorName())
                .setText(R.id.item_live_person_follow_number, String.format(Locale.CHINESE,"%s%d","关注人数: ",item.getAttentionCount()));
        // The cover is requested at 576x288 through GlideUtils.resizeUrl.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getCoverUrl(), 576, 288),
                (ImageView) helper.getView(R.id.item_live_preview));
        GlideUtils.loadCircleImage(item.getMentorPictureUrl(), (ImageView) helper.getView(R.id.item_live_person_icon));

        //设置直播课是否为私教课公开课
        if (item.getType() == 1 || !TextUtils.isEmpty(item.getRecordPlayUrl())) {
            // Reached for type 1 or any non-empty recordPlayUrl. Because this test comes first, a
            // type 2 item that has a record URL still shows 公开课, not 私教课.
            helper.setVisible(R.id.item_live_class_type, true);
            helper.setText(R.id.item_live_class_type, "公开课");
            helper.setBackgroundRes(R.id.item_live_class_type, R.drawable.shape_living_fragment_living_type_bg);
        } else if (item.getType() == 2) {
            helper.setVisible(R.id.item_live_class_type, true);
            helper.setText(R.id.item_live_class_type, "私教课");
            helper.setBackgroundRes(R.id.item_live_class_type, R.drawable.shape_private_class_bg);
        } else {
            // Any other type without a record URL hides the badge entirely.
            helper.setVisible(R.id.item_live_class_type, false);
        }

        //设置是直播课或预告课
        if(item.getIsLive()){
            // A live item shows Live and its viewer count taken from getInitCount(). An upcoming
            // one instead shows 未开播 and its start time formatted by TimeUtils.formatLiveStart.
            helper.setText(R.id.item_live_status, "Live");
            helper.setText(R.id.item_live_watching_number, String.format(Locale.CHINESE,"%d%s", item.getInitCount(), "人正在观看"));
            helper.setBackgroundRes(R.id.item_live_status, R.drawable.shape_live_fragment_living_status);
        }else {
            helper.setText(R.id.item_live_status, "未开播");
            helper.setText(R.id.item_live_watching_number, TimeUtils.formatLiveStart(item.getStartTime()));
            helper.setBackgroundRes(R.id.item_live_status, R.drawable.shape_live_fragment_unlive_status);
        }

        // The selected state mirrors getIsCollect(), and the click target is registered so the
        // host can toggle it.
        helper.getView(R.id.item_live_is_order).setSelected(item.getIsCollect());
        helper.addOnClickListener(R.id.item_live_is_order);
    }
}
