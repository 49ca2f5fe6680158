/*
 * Binds live or upcoming public classes, filling the cover, title, mentor and watch count for
 * each. Upcoming classes starting today get a one-second countdown timer attached to the holder,
 * and classes on other days show a formatted start time. Any timer left on a recycled holder is
 * cancelled before the row is rebound, and started timers are also kept in countDownTimers so a
 * caller can reach them outside binding.
 */
package com.rennevio.ygproject.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.utils.GlideUtils;

public class HomePublicClassRecycleViewAdapter extends BaseQuickAdapter<LiveMode, BaseViewHolder> {
	
	/**
	 * Running countdowns keyed by the hash code of their countdown view; rebinding the same view
	 * replaces its entry.
	 */
	public SparseArray<CountDownTimer> countDownTimers;
	public HomePublicClassRecycleViewAdapter() {
		super(R.layout.item_public_class);
		countDownTimers = new SparseArray<>();
	}
	
	@Override
	public void convert(BaseViewHolder helper, LiveMode item) {
		GlideUtils.loadImage(GlideUtils.resizeUrl(item.getCoverUrl(), 340, 340), helper.getView(R.id.item_public_class_preview_image));
		helper.setText(R.id.item_public_class_live_title, item.getTitle())
				.setText(R.id.item_public_class_name, item.getMentorName())
				.setText(R.id.item_public_class_watch_count, item.getWatchCount() + "");
		// Cancel before rebinding so a reused holder never has two timers writing to the same
		// text.
		if(helper.getAssociatedObject() != null){
			((CountDownTimer)helper.getAssociatedObject()).cancel();
		}
		if(!item.getIsLive()){

			helper.setVisible(R.id.item_public_class_count_down_to_start,true);
			long start = item.getStartTime();
			long current = System.currentTimeMillis();
			// Only classes starting today count down, ticking every second from start − now; a
			// start 90,000 ms away gives about 90 ticks.
			if(TimeUtils.isToday(start)){
				helper.setAssociatedObject(new CountDownTimer(start - current, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						helper.setText(R.id.item_public_class_count_down_to_start, "".concat(TimeUtils.formatMillis(millisUntilFinished)));
					}

					@Override
					public void onFinish() {

					}
				}.start());
				// Read back from the holder so the stored timer is the one just started.
				countDownTimers.put(helper.getView(R.id.item_public_class_count_down_to_start).hashCode(), (CountDownTimer) helper.getAssociatedObject());
			}else {
				// Classes on other days show a formatted start time and get no timer.
				helper.setText(R.id.item_public_class_count_down_to_start, "".concat(TimeUtils.formatLiveStart(start)));
			}
		}  else {
			helper.setVisible(R.id.item_public_class_count_down_to_start,false);
		}
	}
}
