/*
 * Binds live-room chat messages to one of five row layouts, chosen by each item's type: join
 * notices, ordinary messages, course cards, contact-request notices and a teacher card. Before any
 * row is filled, convert replaces the item's name with the masked form from maskName, so every
 * layout shows the masked name and the item keeps it. The two padding fields are computed once
 * from dp values and reused for the tag label built on each course card.
 */
package com.rennevio.ygproject.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.ChatMessageBody;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.TagTextView;

import java.util.List;
import java.util.Locale;

public  class LivingMessageRecycleViewAdapter extends BaseMultiItemQuickAdapter<ChatMessageBody, BaseViewHolder> {

    public final int verticalPadding;
    public final int horizontalPadding;

    public LivingMessageRecycleViewAdapter(List<ChatMessageBody> data) {
        super(data);
        // The type codes registered here must match the cases in convert's switch, since a row is
        // bound only by the case for its own code.
        addItemType(-1, R.layout.item_user_add_view);
        addItemType(1, R.layout.item_message_view);
        addItemType(4, R.layout.item_course_view);
        addItemType(5, R.layout.item_get_we_chat);
        addItemType(7, R.layout.item_teacher_we_chat_view);
        // Pixel paddings for the course-card tag, converted once here so binds reuse them instead
        // of converting dp each time.
        verticalPadding = DisplayUtils.dpToPx(App.getContext(), 0.5f);
        horizontalPadding = DisplayUtils.dpToPx(App.getContext(), 5f);
    }

    // 对用户昵称进行遮罩, 昵称的长度大于等于2, 才进行遮罩
    public final String maskName(ChatMessageBody item) {
        // A null name becomes an empty string. Type-1 items and the name 游客 pass through
        // unchanged. Otherwise "Li" becomes "L*", "Alice" becomes "A**e", and one-character names
        // stay as they are.
        String result = item.getName();
        if (result == null) {
            return "";
        }

        if (item.getType() != 1 && !"游客".equals(result) && result.length() >= 2) {
            if (result.length() == 2) {
                result = result.substring(0, 1).concat("*");
            } else {
                // 如果名字长度大于等于3, 那么只取前一个和最后一个字符, 中间用2个*遮住
                result = result.substring(0, 1).concat("**").concat(result.substring(result.length() - 1));
            }
        } else {
            result = item.getName();
        }

        return result;

    }

    @Override
    public void convert(BaseViewHolder helper, ChatMessageBody item) {

        // This writes the masked name back into the item, so later reads of getName see it.
        // Masking is stable on rebinding: "A**e" masks again to "A**e".
        item.setName(maskName(item));

        switch (helper.getItemViewType()) {
            case -1:
                // The name here is what maskName returned, so it is not null even when the message
                // came without a name.
                helper.setText(R.id.add_room_view, item.getName().concat(" 加入了聊天室"));
                break;
            case 1:
                helper.setText(R.id.message_user_name, item.getName())
                        .setText(R.id.message_content, item.getMessage());
                GlideUtils.loadCircleImage(item.getIcon(), helper.getView(R.id.message_user_icon));
                break;
            case 4:
                // A fresh tag view is built on every bind, styled with the shared paddings, and
                // handed to TagTextView together with the course name prefixed by a space.
                TextView tag = new TextView(App.getContext());
                tag.setTextColor(Color.WHITE);
                tag.setText(R.string.top_str);
                tag.setTextSize(10f);
                tag.setGravity(Gravity.CENTER);
                tag.setBackgroundResource(R.drawable.shape_living_course_message_tag_bg);

                tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                TagTextView tagTextView = helper.getView(R.id.living_course_title);
                tagTextView.appendTag(" ".concat(item.getCourse_name()), tag);

                helper.setText(R.id.living_course_user_name, item.getName())
                        .setText(R.id.living_course_price, item.getCourse_price())
                        .setText(R.id.living_course_update, String.format(Locale.CHINESE, "已更新%d期 | %d次学习", item.getNode_count(), item.getRead_count()));
                GlideUtils.loadCircleImage(item.getIcon(), helper.getView(R.id.living_course_user_icon));
                GlideUtils.loadImage(item.getCourse_image(), helper.getView(R.id.living_course_preview));
                // Taps on the buy button go to the adapter's child-click listener; this adapter
                // does not handle them itself.
                helper.addOnClickListener(R.id.living_course_buy_now);
                break;
            case 5:
                helper.setText(R.id.living_get_we_chat_name, item.getName().concat("获取了"));
                break;
            case 7:
                GlideUtils.loadCircleImage(item.getIcon(),helper.getView(R.id.live_room_teacher_info_header));
                helper.setText(R.id.live_room_teacher_info_name,item.getName());
                break;
        }
    }

}
