/*
 * Sums up what comes with a course: an inline coupon line plus one text row per named gift, and a
 * bottom sheet with the same coupon and gift details. bindGifts fills the inline views inflated in
 * the constructor. showGiftDialog builds a DialogPlus sheet and keeps it in dialog so later calls
 * can show it again. A coupon counts as present only when it is non-null and its type is not 0.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import app.util.ResourceNavigator;
import app.util.StringUtils;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.GiftDetailsRecycleViewAdapter;
import com.rennevio.ygproject.mode.resource.DiscountsCourseType;
import com.rennevio.ygproject.mode.resource.Gifts;

import java.util.ArrayList;

public class CourseGiftView extends RelativeLayout {

    public TextView couponText;

    public LinearLayout giftWrapper;

    public DialogPlus dialog;

    public CourseGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.view_course_gift, this, true);
        couponText = rootView.findViewById(R.id.view_course_gift_coupon_text);
        giftWrapper = rootView.findViewById(R.id.view_course_gift_wrapper);
    }

    public void bindGifts(DiscountsCourseType coupon, ArrayList<Gifts> gifts) {
        // A missing coupon or a type of 0 hides the coupon line. Otherwise the line reads as the
        // course type tag, then the formatted discount, then a "coupon x1" suffix.
        if (coupon == null || coupon.getType() == 0) {
            couponText.setVisibility(GONE);
        } else {
            String courseType = ResourceNavigator.getCourseTypeTag(coupon.getType());
            String couponString = StringUtils.formatPrice(coupon.getDiscountsPrice());
            couponText.setText(courseType.concat(" ").concat(couponString).concat("优惠券 x1"));
        }

        // Rows are appended to giftWrapper without clearing it first, so calling bindGifts again
        // adds a second set of rows.
        if (gifts != null && !gifts.isEmpty()) {
            TextView textView;
            for (Gifts gift : gifts) {
                // A gift with no name gets no row.
                if (gift.getName() == null) continue;
                // Rows are built with the application context, so their look comes from the
                // colour, size and icon set explicitly below rather than from the activity theme.
                textView = new TextView(App.getContext());
                textView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.app_main_text_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getContext()
                        .getResources().getDimension(R.dimen.app_small_text_size));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_gift_icon, 0, 0, 0);
                textView.setCompoundDrawablePadding(4);
                textView.setMaxLines(1);
                textView.setMaxLines(30);
                // Type 1 gets the book prefix; any other type gets the course prefix.
                textView.setText((gift.getType() == 1 ? "【书籍】" : "【课程】").concat(gift.getName()));
                giftWrapper.addView(textView);
            }
        }
    }

    public void showGiftDialog(androidx.fragment.app.FragmentActivity activity, DiscountsCourseType coupon,
                               ArrayList<Gifts> giftsList) {
        // When a sheet built by an earlier call is not on screen, it is shown again as it was, so
        // the coupon and gifts passed this time are not applied to it.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            return;
        }
        com.orhanobut.dialogplus.DialogPlusBuilder builder = DialogPlus.newDialog(activity);
        builder.setGravity(Gravity.BOTTOM);
        // The sheet's height comes from a dimension resource, and the sheet is anchored to the
        // bottom edge.
        int pixelHeight = (int) getResources()
                .getDimension(R.dimen.app_bottom_pop_window_height);
        builder.setContentHeight(pixelHeight);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_coupon_info));
        dialog = builder.create();
        // Child views can be looked up only after create(), which inflates the content holder.
        TextView getCouponText = (TextView) dialog.findViewById(R.id.gift_header_get_coupon_str);
        CouponView couponView = (CouponView) dialog.findViewById(R.id.gift_header_coupon_view);
        TextView giftStr = (TextView) dialog.findViewById(R.id.gift_header_gift_str);
        RecyclerView giftRecycleView = (RecyclerView) dialog.findViewById(R.id.gift_header_gift_recycleView);
        TextView courseDesc = (TextView) dialog.findViewById(R.id.gift_details_item_course_desc);
        dialog.findViewById(R.id.gift_details_complete_btn).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.gift_details_close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // 有优惠券时显示
        if (coupon != null && coupon.getType() != 0) {
            getCouponText.setVisibility(VISIBLE);
            couponView.setVisibility(VISIBLE);
            couponView.setMoney(coupon.getDiscountsPrice());
            couponView.setCouponTime(null);
            couponView.setTitle(coupon.getType());
        }
        // 没有礼品
        if (giftsList == null || giftsList.isEmpty()) {
            giftStr.setVisibility(GONE);
            giftRecycleView.setVisibility(GONE);
            courseDesc.setVisibility(GONE);
        } else {
            CustomLinearManager linearLayoutManager = new CustomLinearManager(App.getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager.setScrollEnabled(false);
            giftRecycleView.setLayoutManager(linearLayoutManager);
            GiftDetailsRecycleViewAdapter adapter =
                    new GiftDetailsRecycleViewAdapter(R.layout.item_gift_details, giftsList);
            giftRecycleView.setAdapter(adapter);
        }
        dialog.show();
    }

}
