/*
 * Shows a media playlist in which the row at playingPosition shows a playing indicator and each
 * row's right icon shows a play or lock glyph. setPlayingPosition moves the indicator by updating
 * the field and then redrawing only the old and new rows.
 */
package com.rennevio.ygproject.adapter;

import android.view.View;
import android.widget.ImageView;

import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.resource.Catalogues;

import java.util.ArrayList;

public class MediaResourcePlayerListRecycleViewAdapter extends BaseQuickAdapter<Catalogues, BaseViewHolder> {

    public int playingPosition = 0;
    public final boolean isUnlocked;

    public MediaResourcePlayerListRecycleViewAdapter(ArrayList<Catalogues> data, boolean isUnlocked) {
        super(R.layout.item_view_fm_play_list, data);
        this.isUnlocked = isUnlocked;
    }

    @Override
    public void convert(BaseViewHolder helper, Catalogues item) {
        ImageView isPlaying = helper.getView(R.id.item_private_play_list_is_playing);
        // The indicator follows adapter position, not item identity, so reordering the data
        // without calling setPlayingPosition moves the marker onto another item.
        if (helper.getAdapterPosition() == playingPosition) {
            isPlaying.setVisibility(View.VISIBLE);
        } else {
            isPlaying.setVisibility(View.GONE);
        }

        // A row is playable when the whole list is unlocked or the item has freeSee equal to 1;
        // every other row shows the lock.
        if (isUnlocked || item.getFreeSee()==1){
            helper.setImageResource(R.id.item_private_right_icon,R.drawable.ic_music_play_grey);
        }else{
            helper.setImageResource(R.id.item_private_right_icon,R.drawable.ic_lock);
        }

        helper.setText(R.id.item_private_play_list_title, item.getInfoTitle())
                .setText(R.id.item_private_play_time, TimeUtils.formatSeconds(item.getMediaTime()))
                .setText(R.id.item_private_playcount, "" + item.getActualReadCount());
    }

    public void setPlayingPosition(int newPosition) {
        // The old position is saved before it is overwritten so both rows rebind. Moving from 2 to
        // 5 redraws rows 2 and 5; the same position is notified twice.
        int formPosition = playingPosition;
        playingPosition = newPosition;
        notifyItemChanged(formPosition);
        notifyItemChanged(newPosition);
    }


}
