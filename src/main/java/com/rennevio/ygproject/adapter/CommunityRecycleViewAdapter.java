/*
 * Binds community posts, each with an author header, the text, like and comment counts, a follow
 * button, and optional WeChat, liker, comment and image sections. Because holders are recycled,
 * every optional section is first hidden or cleared and then shown again only when the item has
 * data for it. Clicks on the like, follow, WeChat and picture views go to the adapter's
 * child-click listener. Image taps go to the separate OnImageClickListener set through
 * setImageClickListener.
 */
package com.rennevio.ygproject.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;
import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.community.CommunityMode;
import com.rennevio.ygproject.mode.community.DynamicComments;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.CommentPictureView;
import com.rennevio.ygproject.view.CustomLinearManager;

import java.util.ArrayList;

public class CommunityRecycleViewAdapter extends BaseQuickAdapter<CommunityMode, BaseViewHolder> {
    /**
     * Created without data, so items are supplied later through the base adapter.
     */
    public CommunityRecycleViewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(BaseViewHolder helper, CommunityMode item) {
        // An empty or null author name is shown as a fixed placeholder string. The like and
        // comment counts are turned into text by appending "".
        helper.setText(R.id.item_community_person_name, TextUtils.isEmpty(item.getUserInfo().getName()) ? "匿名用户" : item.getUserInfo().getName())
                .setText(R.id.item_community_content, item.getContent())
                .setText(R.id.item_community_time, TimeUtils.formatTimeAgo(item.getCreateTime()))
                .setText(R.id.item_community_like, item.getLikeCount() + "")
                .setText(R.id.item_community_comment_number, item.getCommentCount() + "")
                .setText(R.id.item_community_focus, item.isAttention() ? "已关注" : "关注TA");
        // The follow button is selected when the user is not yet following, while its text shows
        // the current follow state.
        helper.getView(R.id.item_community_focus).setSelected(!item.isAttention());
        // The WeChat button appears only when getWx() returns a non-empty value.
        helper.setVisible(R.id.item_community_we_chat, !TextUtils.isEmpty(item.getWx()));

        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getUserInfo().getHeadUrl(), 76, 76), helper.getView(R.id.item_community_person_icon));

        LinearLayout linearLayout = helper.getView(R.id.item_community_like_icon_wrapper);
        ArrayList<DynamicComments> items = item.getDynamicComments();
        ArrayList<String> likes = item.getDynamicPraiseUser();

        // Resets the shared wrapper and like row from the previous bind. removeAllViews drops the
        // ImageViews added last time, so icons do not pile up.
        helper.getView(R.id.item_community_comment_wrapper).setVisibility(View.GONE);
        helper.getView(R.id.item_community_comment_wrapper).setPadding(0, 0, 0, 0);
        helper.getView(R.id.item_community_like_icon).setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        linearLayout.removeAllViews();

        // Each liker icon is a 30dp square, converted to pixels once per bind.
        int addingChildSize =  DisplayUtils.dpToPx(App.getContext(), 30.0F);
        // At most seven liker icons are shown; a "more" marker covers the rest.
        if (likes != null && likes.size() > 7) {
            helper.getView(R.id.item_community_like_more).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_community_like_more).setVisibility(View.GONE);
        }

        TextView likeView = helper.getView(R.id.item_community_like);
        // The like view's selected state shows whether the current user has liked the post.
        likeView.setSelected(item.isPraise());

        helper.addOnClickListener(R.id.item_community_like, R.id.item_community_focus, R.id.item_community_we_chat);

        // The wrapper and like row appear only when at least one liker exists.
        if (likes != null && !likes.isEmpty()) {
            helper.getView(R.id.item_community_comment_wrapper).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_community_like_icon).setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);

            // Adds at most seven icons. For example, 10 likers give 7 icons plus the "more"
            // marker, and 3 likers give 3 icons with no marker.
            for (int i = 0; i < Math.min(likes.size(), 7); i++) {
                // A new ImageView is built on every bind with the application context, and each
                // one has a 10dp right margin.
                ImageView imageView = new ImageView(App.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(addingChildSize, addingChildSize);
                layoutParams.rightMargin =  DisplayUtils.dpToPx(App.getContext(), 10.0F);
                imageView.setLayoutParams(layoutParams);
                GlideUtils.loadImage(likes.get(i), imageView);
                linearLayout.addView(imageView);
            }
        }

        // The comment icon, divider and list are hidden before deciding whether this post has
        // comments.
        helper.getView(R.id.item_community_comment_icon).setVisibility(View.GONE);
        helper.getView(R.id.item_community_comment_divider).setVisibility(View.GONE);
        RecyclerView recyclerView = helper.getView(R.id.item_community_comment_list);
        recyclerView.setVisibility(View.GONE);
        if (items != null && !items.isEmpty()) {
            helper.getView(R.id.item_community_comment_wrapper).setVisibility(View.VISIBLE);
            // With comments present, the wrapper gets 14dp of bottom padding. Otherwise the
            // padding stays at 0 from the reset above.
            helper.getView(R.id.item_community_comment_wrapper).setPadding(0, 0, 0, DisplayUtils.dpToPx(App.getContext(), 14.0F));

            recyclerView.setVisibility(View.VISIBLE);
            helper.getView(R.id.item_community_comment_icon).setVisibility(View.VISIBLE);
            // The divider between likes and comments shows only when both sections are present.
            helper.setVisible(R.id.item_community_comment_divider, likes != null && !likes.isEmpty());

            // The nested list does not scroll on its own, and it gets a new layout manager and a
            // new CommunityCommentListAdapter on each bind.
            CustomLinearManager linearLayoutManager = new CustomLinearManager();
            linearLayoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new CommunityCommentListAdapter(items));
        }

        // The text view collapses when the post has no content.
        helper.getView(R.id.item_community_content).setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.item_community_media_content).setVisibility(View.GONE);
        helper.getView(R.id.item_community_picture_content).setVisibility(View.GONE);
        helper.getView(R.id.item_community_single_picture).setVisibility(View.GONE);

        // The media block shows only for a non-empty image list. One image uses the single-picture
        // view and two or more use the picture grid.
        if (item.getImageList() != null && !item.getImageList().isEmpty()) {
            helper.getView(R.id.item_community_media_content).setVisibility(View.VISIBLE);
            if (item.getImageList().size() == 1) {
                helper.setVisible(R.id.item_community_single_picture, true);
                // The single image is requested at 240×180, and a tap reports the full list with
                // index 0.
                String url = GlideUtils.resizeUrl(item.getImageList().get(0), 240, 180);
                GlideUtils.loadImage(url, helper.getView(R.id.item_community_single_picture));
                helper.getView(R.id.item_community_single_picture).setOnClickListener(view -> {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(item.getImageList(), 0);
                    }
                });
            } else if (item.getImageList().size() > 1){
                helper.setVisible(R.id.item_community_picture_content, true);
                CommentPictureView pictureView = helper.getView(R.id.item_community_picture_content);
                ArrayList<String> images = item.getImageList();
                pictureView.setImages(images, false);
                // The grid also raises a child click to the adapter listener. Taps on grid cells
                // report the list and the cell's position to imageClickListener.
                helper.addOnClickListener(R.id.item_community_picture_content);
                pictureView.setOnItemChildClickListener((adapter, view, position) -> {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(images, position);
                    }
                });
            }
        }
    }

    /**
     * This may be null. It is checked at tap time, so it can be set before or after binding.
     */
    public OnImageClickListener imageClickListener;
    public void setImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Receives the post's image URLs and the index of the tapped image.
     */
    public interface OnImageClickListener {
        void onImageClick(ArrayList<String> images, int position);
    }

}
