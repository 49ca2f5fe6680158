/*
 * Detail-page header that inflates its own layout and passes clicks on to listeners held in
 * fields. The back icon calls a CustomToolbar.OnBackButtonClickListener. The avatar, the name and
 * the headerV view all route through onClick to one header callback. Setters fill in the avatar
 * and the name and control the WeChat button's visibility and click handling.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.TeacherDetailsToolbarBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

public class DetailsToolbar extends ConstraintLayout implements View.OnClickListener {

    public TeacherDetailsToolbarBinding binding;
    public CustomToolbar.OnBackButtonClickListener backButtonListener;
    public OnHeaderIconClickListener headerIconListener;

    public DetailsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.details_tool_bar,this,true);
        binding = TeacherDetailsToolbarBinding.bind(inflate);
        // Listener fields are read when the click happens, so they may be set after construction.
        // If a field is null, the click does nothing.
        binding.backIcon.setOnClickListener(view -> {
            if(backButtonListener != null){
                backButtonListener.onBackClick();
            }
        });

        binding.headerIcon.setOnClickListener(this);
        binding.teacherName.setOnClickListener(this);
        binding.headerV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three cases fall through to one branch, so any of these views triggers the same
        // callback.
        switch (v.getId()) {
            case R.id.details_tool_bar_header_icon:
            case R.id.details_tool_bar_teacher_name:
            case R.id.details_tool_bar_header_v:
                if(headerIconListener != null){
                    headerIconListener.onHeaderIconClick();
                }
                break;
        }
    }

    public void setHeaderIcon(String url){
        GlideUtils.loadImage(url,binding.headerIcon);
    }
    public void setTeacherName(String name){
        binding.teacherName.setText(name);
    }

    public void setOnBackButtonClickListener(CustomToolbar.OnBackButtonClickListener listener){
        this.backButtonListener = listener;
    }

    public void setOnHeaderIconClickListener(OnHeaderIconClickListener listener){
        this.headerIconListener = listener;
    }

    public void setWeChatVisibility(int visibility) {
        binding.getWeChat.setVisibility(visibility);
    }
    /**
     * Attached straight to the button rather than going through onClick.
     */
    public void setOnGetWeChatListener(OnClickListener listener){
        binding.getWeChat.setOnClickListener(listener);
    }

    public interface OnHeaderIconClickListener{
        void onHeaderIconClick();
    }
}
