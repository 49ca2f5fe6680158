/*
 * Renders the horizontal strip of classic audio courses, one card per item, inside a row of the
 * home feed. Each bind picks a cover image, fills the count and title texts, and switches the
 * corner badge between an update look and a chapter look from the item's update flag. It also
 * adjusts the card's start margin by position, so only the leftmost card is inset from the strip's
 * edge.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.utils.GlideUtils;

import java.util.List;
import java.util.Locale;

public class HomeClassicAudioRecycleViewAdapter extends BaseQuickAdapter<CourseContentList, BaseViewHolder> {
	
	public HomeClassicAudioRecycleViewAdapter(List<CourseContentList> list) {
		super(R.layout.item_home_classic_audio, list);
	}
	
	@Override
	public void convert(BaseViewHolder helper, CourseContentList item) {
		String coverUrl = null;
		// Prefer the first entry of the cover list, and fall back to the single cover field when
		// the list is null or empty.
		if(item.getInfoCovers() != null && !item.getInfoCovers().isEmpty()){
			coverUrl = item.getInfoCovers().get(0);
		}else {
			coverUrl = item.getInfoCover();
		}
		// The URL is resized to 204×204 before loading, so a square thumbnail is requested rather
		// than the full image.
		GlideUtils.loadImage(GlideUtils.resizeUrl(coverUrl, 204, 204), helper.getView(R.id.home_classic_audio_image));
		helper.setText(R.id.home_classic_audio_listen_count, item.getReadCount() + "")
				.setText(R.id.home_classic_audio_title, item.getInfoTitle())
				.setText(R.id.home_classic_audio_chapter, String.format(Locale.CHINESE,
						item.getCourseTypeInfoCount() < 10 ? "" : "",
						item.getCourseTypeInfoCount()));
		helper.setVisible(R.id.home_classic_audio_update, item.isCourseInfoUpdateStatus());
		if(item.isCourseInfoUpdateStatus()){
			((ImageView)helper.getView(R.id.home_classic_audio_info_bg)).setImageResource(R.drawable.classic_update_bg);
		}
		((ImageView)helper.getView(R.id.home_classic_audio_info_bg)).setImageResource(!item.isCourseInfoUpdateStatus() ? R.drawable.classic_chapter_bg : R.drawable.classic_update_bg);
		
		// Layout params are rewritten on every bind because holders are recycled: a card first
		// bound at position 0 and later reused elsewhere would otherwise keep the 8dp start
		// margin.
		RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) helper.getView(R.id.home_classic_audio_root_view).getLayoutParams();
		if(helper.getAdapterPosition() == 0){
			// 第一条左间距8
			layout.setMarginStart(DisplayUtils.dpToPx(App.getContext(), 8));
		}else {
			layout.setMarginStart(0);
		}
		helper.getView(R.id.home_classic_audio_root_view).setLayoutParams(layout);
	}
}
