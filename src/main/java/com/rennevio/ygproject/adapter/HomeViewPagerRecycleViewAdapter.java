/*
 * Binds one home-feed row per item, choosing the layout and fields by the row's view type, and
 * releases that row's Glide image when the row is recycled. convert switches on the view type: a
 * shared branch fills the item_common_resource views, and separate branches fill the
 * music_resource, book_resource and resource_item views. bindTopicView and bindResourceItem are
 * the shared helpers that those branches call. Every branch reads the item's first cover, so each
 * bound item needs at least one cover URL.
 */
package com.rennevio.ygproject.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import app.util.TimeUtils;
import app.util.ResourceNavigator;
import app.util.DisplayUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.TopicView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 一个通用的类，用来显示音频音乐书籍这种通用的模式
 */
public class HomeViewPagerRecycleViewAdapter extends BaseMultiItemQuickAdapter<CourseContentList, BaseViewHolder> {
    /**
     * Passes null as the data list to the base adapter; being protected, it can only be called
     * from subclasses or from this package.
     */
    protected HomeViewPagerRecycleViewAdapter() {
        super(null);
    }


    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        // Each view type binds its own set of view ids, and a type not listed here binds nothing.
        // Types 1 and 5 to 10 all use the item_common_resource views.
        switch (helper.getItemViewType()) {
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // get(0) throws if getInfoCovers() is empty. The cover is requested resized to
                // 256x144 through GlideUtils.resizeUrl.
                GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), 256, 144), helper.getView(R.id.item_common_resource_preview));
                helper.setText(R.id.item_common_resource_title, item.getInfoTitle())
                        .setText(R.id.item_common_resource_person_name, item.getMentorName())
                        .setText(R.id.item_common_resource_watch_times, String.format(Locale.CHINESE,"%s", item.getReadCount()));
                break;

            case 2:
                bindTopicView((TopicView) helper.getView(R.id.music_resource_topic_view), item);
                // Registering the topic view as a child click target lets the adapter's
                // child-click listener react to taps on the tag.
                helper.addOnClickListener(R.id.music_resource_topic_view);
                helper.setText(R.id.music_resource_title, item.getInfoTitle())
                        .setText(R.id.music_resource_name, item.getMentorName())
                        .setText(R.id.music_resource_long, TimeUtils.formatSeconds(item.getMediaTime()))
                        .setText(R.id.music_resource_like_number, "" + item.getPraiseCount())
                        .setText(R.id.music_resource_listen_times, "" + item.getReadCount())
                        .setText(R.id.music_resource_content_from, "内容来自: " + item.getCourseName());
                GlideUtils.loadCircleImage(item.getMentorPictureUrl(), helper.getView(R.id.music_resource_person_icon));
                // This layout takes a square 170x170 cover, while the book branch below requests
                // 170x240.
                GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), 170, 170), helper.getView(R.id.music_resource_preview));
                break;
            case 4:
                bindTopicView((TopicView) helper.getView(R.id.book_resource_topic), item);
                helper.addOnClickListener(R.id.book_resource_topic);
                helper.setText(R.id.book_resource_name, item.getInfoTitle())
                        .setText(R.id.book_resource_chapter_number, String.format(Locale.CHINESE,"已更新至%d章", item.getChapters()))
                        .setText(R.id.book_resource_chapters_name, item.getCourseName())
                        .setText(R.id.book_resource_person_name, item.getMentorName())
                        .setText(R.id.book_resource_read_times, "" + item.getReadCount())
                        .setText(R.id.book_resource_like_number, "" + item.getPraiseCount());
                GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), 170, 240), helper.getView(R.id.book_resource_preview));
                break;
            case 3:
                // Type 3 reuses bindResourceItem for its text and images and then forces the video
                // icon visible.
                bindTopicView((TopicView) helper.getView(R.id.resource_item_topic_view), item);
                bindResourceItem(helper, item);
                helper.addOnClickListener(R.id.resource_item_topic_view);
                helper.setVisible(R.id.resource_item_video_icon, true);
                break;
        }
    }

    /**
     * Hides the tag view when the item has no tags. Otherwise it shows only the first tag's name,
     * on a background colour that ResourceNavigator picks from the item's type.
     */
    public final void bindTopicView(TopicView topicView, CourseContentList item) {
        ArrayList<SimpleStringMode> topics = item.getTags();
        if (topics == null || topics.isEmpty()) {
            topicView.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE explicitly matters because a recycled holder may have been hidden by
            // an earlier tagless item.
            topicView.setVisibility(View.VISIBLE);
            topicView.setTopicText(topics.get(0).getName());
            topicView.setBgColor(ResourceNavigator.getTopicBackgroundColor(item.getType()));
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the Glide request on the cover view that this view type loads into, so a reused
        // holder does not receive a late image meant for its previous item. Types with no case
        // here clear nothing.
        switch (holder.getItemViewType()) {
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                Glide.with(App.getContext()).clear(holder.getView(R.id.item_common_resource_preview));
                break;
            case 2:
                Glide.with(App.getContext()).clear(holder.getView(R.id.music_resource_preview));
                break;
            case 3:
                Glide.with(App.getContext()).clear(holder.getView(R.id.resource_item_preview_img));
                break;
            case 4:
                Glide.with(App.getContext()).clear(holder.getView(R.id.book_resource_preview));
                break;
        }
    }

    /**
     * Sizes the cover to the screen width minus 16dp on each side, at a 16:9 ratio, then fills the
     * title, mentor, like and watch counts and loads both images.
     */
    public final void bindResourceItem(BaseViewHolder helper, CourseContentList item) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.resource_item_preview_img).getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(App.getContext(), 16) * 2;
        // Worked example: on a 1080px-wide screen where 16dp is 48px, the width is 1080 - 96 = 984
        // and the height is 984 * 9 / 16 = 553, since integer division drops the .5.
        layoutParams.height = layoutParams.width * 9 / 16;
        helper.getView(R.id.resource_item_preview_img).setLayoutParams(layoutParams);
        helper.setText(R.id.resource_item_title, item.getInfoTitle())
                .setText(R.id.resource_item_person_name, item.getMentorName())
                .setText(R.id.resource_item_like_times, String.format(Locale.CHINESE,"%d", item.getPraiseCount()))
                .setText(R.id.resource_item_watch_times, String.format(Locale.CHINESE,"%s", item.getReadCount()));
        // The cover URL asks for 576x288 regardless of the layout size computed above.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), 576, 288), helper.getView(R.id.resource_item_preview_img));
        GlideUtils.loadCircleImage(item.getMentorPictureUrl(), helper.getView(R.id.resource_item_person_icon));
    }
}
