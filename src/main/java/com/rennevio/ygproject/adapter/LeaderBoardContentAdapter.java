/*
 * Binds leaderboard rows from one shared layout whose visible parts, icons and cover size depend
 * on displayMode. Each bind first resets every optional view and the price decoration to a hidden,
 * plain state. One switch then reveals and fills what the mode needs and picks the cover size in
 * dp. Finally the cover is resized and loaded, and the title is set. In the default mode, the
 * item's own type further picks the subtitle text and the icon.
 */
package com.rennevio.ygproject.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.Locale;

public class LeaderBoardContentAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {

    /**
     * 1, 2, 3 and 4 each have a dedicated layout variant; any other value uses the default
     * price-and-tag variant.
     */
    public int displayMode;

    public LeaderBoardContentAdapter(int displayMode) {
        super(R.layout.leader_board_text_picture_content);
        this.displayMode = displayMode;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        GlideUtils.loadCircleImage(item.getMentorPictureUrl(), helper.getView(R.id.leader_board_head_icon));
        helper.setText(R.id.leader_board_person_name, item.getMentorName());

        ImageView contentImg = helper.getView(R.id.leader_board_content_image);
        // The same LayoutParams object is edited and assigned back at the end, once the width and
        // height are known.
        ViewGroup.LayoutParams lp = contentImg.getLayoutParams();
        ((TextView) helper.getView(R.id.leader_board_content_title)).setMaxLines(1);
        helper.getView(R.id.leader_board_content_subtitle).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_content_video_icon).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_content_third_title).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_content_read_count).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_content_price).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_content_video_icon).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_content_tag).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_music_time_bg).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_music_time).setVisibility(View.GONE);
        helper.getView(R.id.leader_board_music_subtitle).setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.leader_board_content_discount_price)).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        ((TextView) helper.getView(R.id.leader_board_content_discount_price)).setPaintFlags(0);
        // Both are in dp; they are converted to pixels for the view and doubled for the image
        // request.
        int width;
        int height;
        switch (displayMode) {
            // Mode 1 shows the read count with the watch icon next to a 80x45 cover.
            case 1:
                helper.setText(R.id.leader_board_content_discount_price, StringUtils.formatCount(item.getReadCount()));
                ((TextView) helper.getView(R.id.leader_board_content_discount_price)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_watch_times, 0, 0, 0);
                width = 80;
                height = 45;
                break;
            // Mode 2 allows a two-line title, shows the course name and media length, and uses a
            // square 80x80 cover with the headset icon.
            case 2:
                ((TextView) helper.getView(R.id.leader_board_content_title)).setMaxLines(2);
                helper.getView(R.id.leader_board_music_subtitle).setVisibility(View.VISIBLE);
                helper.getView(R.id.leader_board_music_time_bg).setVisibility(View.VISIBLE);
                helper.getView(R.id.leader_board_music_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.leader_board_music_subtitle,item.getCourseName())
                        .setText(R.id.leader_board_content_discount_price,StringUtils.formatCount(item.getReadCount()))
                        .setText(R.id.leader_board_music_time,TimeUtils.formatSeconds(item.getMediaTime()));

                ((TextView) helper.getView(R.id.leader_board_content_discount_price)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_headset, 0, 0, 0);
                width = 80;
                height = 80;
                break;
            // Mode 3 matches mode 1 but shows the video icon and uses a play icon on the count.
            case 3:
                helper.getView(R.id.leader_board_content_video_icon).setVisibility(View.VISIBLE);
                helper.setText(R.id.leader_board_content_discount_price, StringUtils.formatCount(item.getReadCount()));
                ((TextView) helper.getView(R.id.leader_board_content_discount_price)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_play_small_blue, 0, 0, 0);
                width = 80;
                height = 45;
                break;
            // Mode 4 shows the chapter count, chapter name, read count and prices on a 80x113
            // cover.
            case 4:
                helper.getView(R.id.leader_board_content_subtitle).setVisibility(View.VISIBLE);
                helper.getView(R.id.leader_board_content_third_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.leader_board_content_read_count).setVisibility(View.VISIBLE);
                // With a line price of 0 the price view stays hidden, the discount-price text is
                // empty, and no strike-through is applied.
                helper.getView(R.id.leader_board_content_price).setVisibility(item.getLinePrice()>0?View.VISIBLE:View.GONE);

                helper.setText(R.id.leader_board_content_subtitle, String.format(Locale.CHINESE,"最近更新至第%d章", item.getChapters()))
                        .setText(R.id.leader_board_content_third_title, item.getChaptersName())
                        .setText(R.id.leader_board_content_read_count, StringUtils.formatCount(item.getReadCount()))
                        .setText(R.id.leader_board_content_discount_price, item.getLinePrice() == 0 ? "" : StringUtils.formatPrice(item.getLinePrice()))
                        .setText(R.id.leader_board_content_price, StringUtils.formatPrice(item.getPrice()));
                ((TextView) helper.getView(R.id.leader_board_content_read_count)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_watch_times, 0, 0, 0);
                width = 80;
                height = 113;
                if (item.getLinePrice() != 0) {
                    StringUtils.strikeThrough(((TextView) helper.getView(R.id.leader_board_content_discount_price)));
                }
                break;
            // Default: read count, price and struck-through line price are always shown, on a
            // square 85dp cover.
            default:
                helper.getView(R.id.leader_board_content_read_count).setVisibility(View.VISIBLE);
                helper.getView(R.id.leader_board_content_price).setVisibility(View.VISIBLE);
                helper.setText(R.id.leader_board_content_read_count, StringUtils.formatCount(item.getReadCount()))
                        .setText(R.id.leader_board_content_price, StringUtils.formatPrice(item.getPrice()))
                        .setText(R.id.leader_board_content_discount_price, StringUtils.formatPrice(item.getLinePrice()));
                ((TextView) helper.getView(R.id.leader_board_content_read_count)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pen, 0, 0, 0);
                StringUtils.strikeThrough((TextView) helper.getView(R.id.leader_board_content_discount_price));
                // Only the first tag is shown, and the tag view stays hidden when the list is null
                // or empty.
                if (item.getTags() != null && !item.getTags().isEmpty()) {
                    helper.getView(R.id.leader_board_content_tag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.leader_board_content_tag, item.getTags().get(0).getName());
                }
                width = 85;
                height = width;
                // Types 2, 3, 4 and 6 add a subtitle built from getChapters(); types 2 and 3 also
                // swap the count icon. Any other type leaves the subtitle hidden.
                switch (item.getType()) {
                    case 3:
                        ((TextView) helper.getView(R.id.leader_board_content_read_count)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_play_small_blue, 0, 0, 0);
                        helper.getView(R.id.leader_board_content_subtitle).setVisibility(View.VISIBLE);
                        helper.setText(R.id.leader_board_content_subtitle, String.format(Locale.CHINESE,"已更新至%d期", item.getChapters()));
                        break;
                    case 2:
                        ((TextView) helper.getView(R.id.leader_board_content_read_count)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_headset, 0, 0, 0);
                        helper.getView(R.id.leader_board_content_subtitle).setVisibility(View.VISIBLE);
                        helper.setText(R.id.leader_board_content_subtitle, String.format(Locale.CHINESE,"已更新至%d期", item.getChapters()));
                        break;
                    case 4:
                        helper.getView(R.id.leader_board_content_subtitle).setVisibility(View.VISIBLE);
                        helper.setText(R.id.leader_board_content_subtitle, String.format(Locale.CHINESE,"已更新至%d期", item.getChapters()));
                        break;
                    case 6:
                        helper.getView(R.id.leader_board_content_subtitle).setVisibility(View.VISIBLE);
                        helper.setText(R.id.leader_board_content_subtitle, String.format(Locale.CHINESE,"包含%d节课程", item.getChapters()));
                        break;
                }
        }
        // dp values become pixels with the application context; for example, mode 4 sets the view
        // to dpToPx(80) by dpToPx(113).
        lp.width = DisplayUtils.dpToPx(App.getContext(), width);
        lp.height = DisplayUtils.dpToPx(App.getContext(), height);
        contentImg.setLayoutParams(lp);
        // The request asks for twice the dp size, so mode 4 asks for 160x226 and the default mode
        // for 170x170. get(0) needs at least one cover.
        GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), width * 2, height * 2), contentImg);
        helper.setText(R.id.leader_board_content_title, item.getInfoTitle());
    }

    /**
     * Does not notify the adapter, so only rows bound after the call use the new mode.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }
}
