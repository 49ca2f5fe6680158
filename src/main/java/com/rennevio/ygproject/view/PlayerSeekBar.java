/*
 * Combines a current-time label, a seek bar and a duration label from the player_seek_bar layout
 * into one horizontal control. Callers pass time strings that are already formatted and raw
 * progress values, and this class adds no formatting or range checks of its own.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.rennevio.ygproject.R;

public class PlayerSeekBar extends LinearLayout {
    public TextView currentTimeText;
    public AppCompatSeekBar seekBar;
    public TextView durationText;


    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root and attach set to true puts the layout's children
        // inside this LinearLayout, so the lookups below search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.player_seek_bar, this, true);
        currentTimeText = view.findViewById(R.id.player_seek_bar_current_time);
        seekBar = view.findViewById(R.id.player_seek_bar);
        durationText = view.findViewById(R.id.player_seek_bar_duration);
    }

    public void setCurrentTime(String time){
        currentTimeText.setText(time);
    }

    public void setDurationTime(String time){
        durationText.setText(time);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener changeListener){
       seekBar.setOnSeekBarChangeListener(changeListener);
    }

    public void setProgress(int progress){
        seekBar.setProgress(progress);
    }
}
