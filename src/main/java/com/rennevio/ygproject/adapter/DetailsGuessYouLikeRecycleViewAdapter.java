/*
 * Builds each recommendation row from a 180×120 cover, the read and praise counts and a title. The
 * title falls back from infoTitle to title when infoTitle is empty. The item type chooses two
 * icons: a white one over the picture and a grey one beside the count. The divider is hidden on
 * the last row.
 */
package com.rennevio.ygproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.Locale;

/**
 * 详情页 猜你喜欢
 */

public class DetailsGuessYouLikeRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {
    public DetailsGuessYouLikeRecycleViewAdapter() {
        super(R.layout.item_details_recommend);

    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {

        //显示封面图,有多张封面就显示第一张
        if (item.getInfoCovers() != null && !item.getInfoCovers().isEmpty()) {

            // The first cover is used. When infoCovers is null or empty, coverUrl is used instead,
            // resized to the same 180×120.
            String url = GlideUtils.resizeUrl(item.getInfoCovers().get(0), 180, 120);
            GlideUtils.loadImage(url, (ImageView) helper.getView(R.id.item_recommend_preview));
        } else {
            String url = GlideUtils.resizeUrl(item.getCoverUrl(), 180, 120);
            GlideUtils.loadImage(url, (ImageView) helper.getView(R.id.item_recommend_preview));
        }


        //阅读量、标题、点赞量信息
        helper.setText(R.id.item_recommend_count_text, item.getReadCount() + "")//课程数据量
              .setText(R.id.item_recommend_title, !TextUtils.isEmpty(item.getInfoTitle()) ? item.getInfoTitle() : item.getTitle())//资源标题
              .setText(R.id.item_recommend_count_like_number, item.getPraiseCount() + "");//资源点赞量

        // The watch-times icons are the default. Type 3 switches both icons to the video pair and
        // type 2 switches them to the headset pair.
        int image_white = R.drawable.ic_watch_times_white;
        int image_grey = R.drawable.ic_watch_times_grey;
        TextView view = helper.getView(R.id.item_recommend_count_in_picture);
        if (item.getType() == 3) {//视频
            image_grey = R.drawable.ic_video_play_small_grey;
            image_white = R.drawable.ic_video_play_small_white;
        } else if (item.getType() == 2) {//音频
            image_grey = R.drawable.ic_headset_grey;
            image_white = R.drawable.ic_headset_white;
        }

        view.setCompoundDrawablesRelativeWithIntrinsicBounds(image_white, 0, 0, 0);
        // The read count appears twice: as this overlay text on the picture and in
        // item_recommend_count_text.
        view.setText(String.format(Locale.CHINESE, "%d", item.getReadCount()));

        helper.setImageDrawable(R.id.item_recommend_count_icon, mContext.getResources().getDrawable(image_grey));


        // Both branches run so that a reused row does not keep the divider state of its previous
        // position.
        if (helper.getAdapterPosition() == this.getItemCount() - 1) {
            helper.setVisible(R.id.item_recommend_count_divider, false);
        } else {
            helper.setVisible(R.id.item_recommend_count_divider, true);
        }


    }
}
