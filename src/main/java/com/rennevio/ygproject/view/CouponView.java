/*
 * Inflates a coupon card into itself and offers setters that fill its background image, amount,
 * title and validity text. Callers set each part on its own; nothing is kept beyond the child
 * views looked up in initViews.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ResourceNavigator;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.rennevio.ygproject.R;

public class CouponView extends ConstraintLayout {

	public View rootView;

	public TextView moneyText;

	public TextView titleText;

	public TextView timeText;

	public ImageView backgroundView;

	public CouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = LayoutInflater.from(context).inflate(R.layout.coupon_view, this, true);
		initViews();
	}

	public final void initViews() {
		backgroundView = rootView.findViewById(R.id.coupon_info_bg);
		moneyText = rootView.findViewById(R.id.tv_coupon_money);
		titleText = rootView.findViewById(R.id.coupon_info_name);
		timeText = rootView.findViewById(R.id.coupon_info_time);
	}

	public void setBackgroundByType(int type) {
		// Type 2 selects the pink background; every other value, including unknown ones, gets the
		// blue one.
		if (type == 2) {
			backgroundView.setImageResource(R.drawable.coupon_pink);
		} else {
			backgroundView.setImageResource(R.drawable.coupon_blue);
		}
	}

	public void setTimeRange(long startTime, long endTime) {
		// Two zero timestamps mean no limit and show the permanent-validity text. Otherwise both
		// ends are formatted as days, even when only one of them is zero.
		if (startTime == 0 && endTime == 0) {
			timeText.setText("永久有效");
		} else {
			timeText.setText(TimeUtils.formatDay(startTime) + " - " + TimeUtils.formatDay(endTime));
		}
	}

	public void setCouponTime(String time) {
		// Null or empty hides the time row. The other branch only sets the text and does not make
		// the row visible again.
		if (TextUtils.isEmpty(time)) {
			timeText.setVisibility(GONE);
		} else {
			timeText.setText(time);
		}
	}

	public void setMoney(float money) {
		moneyText.setText(StringUtils.formatPrice(money));
	}

	public void setMoneyBackground(int drawableId) {
		backgroundView.setImageResource(drawableId);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Wraps the course type name from ResourceNavigator in a fixed "only for … use" phrase.
	 */
	public void setTitle(int type) {
		titleText.setText("仅限"
				.concat(ResourceNavigator.getCourseTypeName(type))
				.concat("使用"));
	}

}
