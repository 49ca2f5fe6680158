/*
 * Renders full-width video cards, where a shared VideoPlayerHelper plays one position inline. On
 * each bind, the card at playPosition that has a play URL hides its preview and play button and
 * binds the helper to its PlayerView. Every other card sets the helper to stop and shows its
 * preview. The owner gets child click ids, and the full-screen button forwards the play URL to
 * playClickListener.
 */
package com.rennevio.ygproject.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.player.VideoPlayerHelper;
import app.util.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

public class WatchVideoViewPagerAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    public final VideoPlayerHelper videoHelper;

    /**
     * -1 means no card plays. The value is compared with the holder's adapter position on every
     * bind.
     */
    public int playPosition = -1;

    public OnPlayClickListener playClickListener;

    public WatchVideoViewPagerAdapter() {
        super(R.layout.item_watch_video);
        videoHelper = new VideoPlayerHelper();
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        ImageView imageView = helper.getView(R.id.item_watch_preview_image);
        ViewGroup.LayoutParams vl = imageView.getLayoutParams();
        vl.width = DisplayUtils.getScreenWidth();
        // Sizes the preview to the screen width at 16:9. For example, a width of 1080 gives a
        // height of 1080 * 9 / 16 = 607 after integer division.
        vl.height = vl.width * 9 / 16;
        imageView.setLayoutParams(vl);
        GlideUtils.loadImage(item.getInfoCovers().get(0), imageView);

        helper.setText(R.id.item_watch_video_album_name, "课程专辑: 《"+item.getCourseName()+"》")
                .setText(R.id.item_watch_video_title, item.getInfoTitle());
        helper.addOnClickListener(R.id.item_watch_video_play);
        helper.addOnClickListener(R.id.item_watch_check_detail);
        helper.addOnClickListener(R.id.item_watch_header_icon);
        helper.addOnClickListener(R.id.item_watch_header_header_v);
        helper.addOnClickListener(R.id.item_watch_video_album_name);
        helper.addOnClickListener(R.id.item_watch_video_title);
        helper.addOnClickListener(R.id.item_watch_small_icon);
        GlideUtils.loadImage(item.getInfoCovers().get(0), helper.getView(R.id.item_watch_small_icon));

        GlideUtils.loadCircleImage(item.getMentorPictureUrl(), (ImageView) helper.getView(R.id.item_watch_header_icon));

        PlayerView playerView = helper.getView(R.id.item_watch_video);
        // The lambda captures this bind's item, so the full-screen button reports the URL of the
        // entry last bound to this holder. It does nothing while no listener is set.
        playerView.findViewById(R.id.exo_full_screen).setOnClickListener(view -> {
            if(playClickListener != null){
                playClickListener.onPlayClick(item.getPlayUrl());
            }
        });
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        // The matching card also needs a non-empty play URL. Without one, it falls to the preview
        // branch.
        if(playPosition == helper.getAdapterPosition() && !TextUtils.isEmpty(item.getPlayUrl())){
            helper.setVisible(R.id.item_watch_preview_image, false);
            helper.setVisible(R.id.item_watch_video_play, false);

            // The single helper is moved onto this card's PlayerView before the URL is set and
            // playback starts.
            videoHelper.bindPlayerView(playerView);
            videoHelper.setVideoUrl(item.getPlayUrl());
            videoHelper.setPlaying(true);
        } else {
            // All cards share this helper, so the call acts on the one player it holds, not only
            // on this card's view.
            videoHelper.setPlaying(false);
            helper.setVisible(R.id.item_watch_preview_image, true);
            helper.setVisible(R.id.item_watch_video_play, true);
        }
    }

    public interface OnPlayClickListener{
        void onPlayClick(String url);
    }
}
