/*
 * Drives the home feed as one multi-type list, where each item's type picks one of eight layouts:
 * section header, common resource, public class, classic audio strip, book ad, cheats, daily test
 * and quantity course. Data beyond the item list is handed in by setters before binding: the
 * classic audio list for the nested horizontal strip, and the secret books for the ad row. Clicks
 * on child views are registered per bind, and taps inside the nested audio strip are forwarded to
 * the listener set through setItemClickListener.
 */
package com.rennevio.ygproject.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.player.CustomCornerTransform;
import app.util.CalendarReminder;
import app.util.DisplayUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.CustomHRecycleView;
import com.rennevio.ygproject.view.HomeBezierView;
import com.rennevio.ygproject.view.TagTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeContentRecycleViewAdapter extends BaseMultiItemQuickAdapter<CourseContentList, BaseViewHolder> {
	
	/**
	 * Built once so every public-class cover shares the same rounded-corner transform instead of
	 * allocating one per bind.
	 */
	public final RequestOptions requestOptions;
	public ArrayList<HomeSecretBook> secretBooks;
	/**
	 * Animated views keyed by int, walked by stopAnimations to detach their listeners.
	 */
	public SparseArray<HomeBezierView> bezierViews;

	/**
	 * The numbers passed to addItemType must match the item types reported by the data items,
	 * since convert switches on the same numbers.
	 */
	public HomeContentRecycleViewAdapter(List<CourseContentList> data) {
		super(data);
		addItemType(0, R.layout.item_home_header_view);
		addItemType(1, R.layout.resource_common_view);
		addItemType(2, R.layout.item_public_class);
		addItemType(3, R.layout.item_audio_resource);
		addItemType(4, R.layout.item_book_ad_view);
		addItemType(5, R.layout.item_cheats_view);
		addItemType(6, R.layout.item_every_day_test);
		addItemType(7, R.layout.item_quantity_course);
		bezierViews = new SparseArray<>();

		// A corner radius of 12 with a flag per corner, so only the chosen corners of the cover
		// are rounded.
		requestOptions = RequestOptions.bitmapTransform(new CustomCornerTransform(12, true, false,true,false));
	}

	/**
	 * Iterates by index and resolves each key with keyAt, detaching the listener from every
	 * non-null view; a null map is treated as nothing to stop.
	 */
	public void stopAnimations(){
		if(bezierViews == null) return;
		int size = bezierViews.size();
		for (int i = 0; i < size; i++){
			HomeBezierView animView = bezierViews.get(bezierViews.keyAt(i));
			if(animView != null){
				animView.removeListener();
			}
		}
	}

	@Override
	public void convert(BaseViewHolder helper, CourseContentList item) {
		// Switches on the holder's view type rather than on the item, so the branch always matches
		// the inflated layout.
		switch (helper.getItemViewType()){
			case 0:
				TextView title = helper.getView(R.id.item_home_header_view_title);
				// The header's icon comes from the item and is drawn at the end side, which
				// follows the layout direction.
				title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.getDrawable(), 0);
				title.setText(item.getInfoTitle());
				helper.addOnClickListener(R.id.item_home_header_view_enter_more);
				// The more button's click is always registered, but the button shows only when the
				// item asks for it.
				helper.setVisible(R.id.item_home_header_view_enter_more, item.isShowMore());
				break;
			case 1:
				if(item.getTags() != null && !item.getTags().isEmpty()){
					helper.setVisible(R.id.item_common_resource_person_tag, true);
					ArrayList<SimpleStringMode> tags = item.getTags();
					// Picks one tag at random on each bind. Math.random is in [0, 1), so with 3
					// tags a draw of 0.7 gives 2.1 and index 2, and the index never reaches the
					// list size. A row can show a different tag each time it is rebound.
					double random = Math.random();
					double random1 = random * item.getTags().size();
					helper.setText(R.id.item_common_resource_person_tag, tags.get((int) random1).getName());
				}else {
					helper.setVisible(R.id.item_common_resource_person_tag, false);
				}
				// A 256×144 thumbnail is requested from the first cover.
				GlideUtils.loadImage(GlideUtils.resizeUrl(item.getInfoCovers().get(0), 256, 144), helper.getView(R.id.item_common_resource_preview));
				helper.setText(R.id.item_common_resource_title, item.getInfoTitle())
						.setText(R.id.item_common_resource_person_name, item.getMentorName())
						.setText(R.id.item_common_resource_watch_times, String.format(Locale.CHINESE,
								"", item.getReadCount()));
				break;
			case 2:
				LiveMode liveMode = item.getLiveMode();
				GlideUtils.loadImageWithOptions(GlideUtils.resizeUrl(liveMode.getCoverUrl(), 340, 340), helper.getView(R.id.item_public_class_preview_image), requestOptions);
				// Recycled holders may carry a timer from a previous bind; cancelling it stops old
				// ticks from writing into this row.
				if(helper.getAssociatedObject() != null){
					((CountDownTimer)helper.getAssociatedObject()).cancel();
				}
				TagTextView mTitle = helper.getView(R.id.item_public_class_live_title);
				List<String> tags = new ArrayList<>();
				// An empty column name is replaced by an empty string so the tag list always has
				// exactly one non-null entry.
				tags.add(TextUtils.isEmpty(liveMode.getCourseColumnName()) ? "" : liveMode.getCourseColumnName());
				mTitle.setTags(" ".concat(liveMode.getTitle()), tags);

				GlideUtils.loadDrawable(liveMode.getIsLive() ? R.drawable.is_living : R.drawable.ic_wait_icon, helper.getView(R.id.item_public_class_living_icon));
				// Live rows show the initial viewer count; other rows get text chosen by whether a
				// calendar event already exists for this title and time range.
				String str = liveMode.getIsLive() ? liveMode.getInitCount() + ""
						: CalendarReminder.hasEvent(liveMode.getTitle()+"", liveMode.getStartTime(), liveMode.getEndTime()) ? "" : "";
				helper.setText(R.id.item_public_class_name, liveMode.getMentorName())
						.setText(R.id.item_public_class_watch_count, str);
				((TextView)helper.getView(R.id.item_public_class_watch_count)).setCompoundDrawablesRelativeWithIntrinsicBounds(liveMode.getIsLive() ? R.drawable.ic_live_hot : R.drawable.ic_alarm_clock, 0,0,0);
				helper.addOnClickListener(R.id.item_public_class_watch_count);
				TextView tvStatus = helper.getView(R.id.item_public_class_live_status);
				// Six and two dp converted to pixels, used below as horizontal and vertical
				// padding for the status label.
				int liveStatusTop = DisplayUtils.dpToPx(App.getContext(), 6);
				int liveStatusBottom = DisplayUtils.dpToPx(App.getContext(), 2);
				if(!liveMode.getIsLive()){

					helper.setVisible(R.id.item_public_class_count_down_to_start,true);
					tvStatus.setText(TimeUtils.formatHourMinute(liveMode.getStartTime()).concat(""));
					tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_preview_to_live, 0,0,0);
					tvStatus.setBackgroundResource(R.drawable.shape_home_tab_unlive_status_bg);
					// Vertical padding is the 2dp value scaled by 1.4 and rounded; at a density of
					// 3, 6px becomes 8px.
					tvStatus.setPadding(liveStatusTop, Math.round(liveStatusBottom * 1.4f), liveStatusTop, Math.round(liveStatusBottom * 1.4f));
					
				} else {

					helper.setVisible(R.id.item_public_class_count_down_to_start,false);
					tvStatus.setText("");
					// The live style uses 2dp on the start, top and bottom sides and 6dp on the
					// end side.
					tvStatus.setPadding(liveStatusBottom, liveStatusBottom, liveStatusTop, liveStatusBottom);
					tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_home_living_statu, 0,0,0);
					tvStatus.setBackgroundResource(R.drawable.shape_home_tab_living_status_bg);
				}
				break;
			case 3:
				// A new layout manager and nested adapter are built on every bind, fed from
				// classicAudioList, so setClassicAudioList has to be called before this row binds.
				CustomHRecycleView recyclerView = helper.getView(R.id.home_classic_audio_list);
				LinearLayoutManager manager = new LinearLayoutManager(App.getContext());
				manager.setOrientation(LinearLayoutManager.HORIZONTAL);
				recyclerView.setLayoutManager(manager);
				HomeClassicAudioRecycleViewAdapter adapter = new HomeClassicAudioRecycleViewAdapter(classicAudioList);
				recyclerView.setAdapter(adapter);
				// Taps in the nested strip are passed on with the nested adapter and its position,
				// not this adapter's.
				adapter.setOnItemClickListener((adapter1, view, position) -> {
					if(itemClickListener != null){
						itemClickListener.onItemClick(adapter1, view, position);
					}
				});
				break;
			case 4:
				bindBookAd(helper);
				break;
			case 5:
				// The cheats row has no per-item data to bind.
				break;
			case 6:
				helper.addOnClickListener(R.id.everyday_test_btn);
				break;
			case 7:
				GlideUtils.loadDrawable(R.drawable.icon_quantity_course, helper.getView(R.id.item_quantity_course));
				break;
		}
	}

	/**
	 * Receives item clicks from the nested classic audio strip; it may stay null, in which case
	 * those taps are ignored.
	 */
	public BaseQuickAdapter.OnItemClickListener itemClickListener;

	public void setItemClickListener(BaseQuickAdapter.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private void bindBookAd(BaseViewHolder helper) {
		// The deadline text is the current time plus 5 × 60 × 60 × 1000 = 18,000,000 ms, five
		// hours ahead, recomputed on every bind.
		helper.setText(R.id.item_book_ad_title_text, "\u9650\u65f6\u514d\u8d39\u9886\u53d6," + TimeUtils.formatMonthDayTime(System.currentTimeMillis() + 5 * 60 * 60 * 1000) + "");

		// With no books only the title is set, and no get or preview clicks are registered.
		if(secretBooks == null || secretBooks.isEmpty()){
			return;
		}
		// All six click targets are registered even when fewer than three books exist.
		helper.addOnClickListener(R.id.item_book_ad_get_01, R.id.item_book_ad_get_02, R.id.item_book_ad_get_03, R.id.item_book_ad_preview_01, R.id.item_book_ad_preview_02, R.id.item_book_ad_preview_03);
		HomeSecretBook book = secretBooks.get(0);
		GlideUtils.loadImage(book.getPictureUrl(), helper.getView(R.id.item_book_ad_preview_01));
		helper.setText(R.id.item_book_ad_title_01, book.getTitle())
				.setText(R.id.item_book_ad_charge_01, "".concat(StringUtils.formatPrice(book.getLinePrice())));
		StringUtils.strikeThrough((TextView) helper.getView(R.id.item_book_ad_charge_01));
		// Slots beyond the list size are left unfilled, so with one book only the first slot is
		// set and the other two keep their layout defaults or earlier content.
		if(secretBooks.size() <= 1) return;
		book = secretBooks.get(1);
		GlideUtils.loadImage(book.getPictureUrl(), helper.getView(R.id.item_book_ad_preview_02));
		helper.setText(R.id.item_book_ad_title_02, book.getTitle())
				.setText(R.id.item_book_ad_charge_02, "".concat(StringUtils.formatPrice(book.getLinePrice())));
		StringUtils.strikeThrough((TextView) helper.getView(R.id.item_book_ad_charge_02));
		if(secretBooks.size() <= 2) return;
		book = secretBooks.get(2);
		GlideUtils.loadImage(book.getPictureUrl(), helper.getView(R.id.item_book_ad_preview_03));
		helper.setText(R.id.item_book_ad_title_03, book.getTitle())
				.setText(R.id.item_book_ad_charge_03, "".concat(StringUtils.formatPrice(book.getLinePrice())));
		StringUtils.strikeThrough((TextView) helper.getView(R.id.item_book_ad_charge_03));
	}

	public ArrayList<HomeSecretBook> getSecretBooks() {
		return secretBooks;
	}

	// 经典音频列表
	public ArrayList<CourseContentList> classicAudioList;
	/**
	 * Set before the audio-strip row binds, since that row reads this list when it builds its
	 * nested adapter.
	 */
	public void setClassicAudioList(ArrayList<CourseContentList> classicAudioList) {
		this.classicAudioList = classicAudioList;
	}

	public void setSecretBooks(ArrayList<HomeSecretBook> secretBooks) {
		this.secretBooks = secretBooks;
	}
}
