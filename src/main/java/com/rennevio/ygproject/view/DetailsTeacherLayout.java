/*
 * Teacher info card that inflates its layout into itself and offers setters that fill the bound
 * views. The avatar loads through GlideUtils, the name and level are plain text, the two counters
 * are styled HTML, and one setter takes a click listener for the consult button.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DetailTeacherBinding;
import app.util.StringUtils;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.utils.GlideUtils;

public class DetailsTeacherLayout extends ConstraintLayout {

    public DetailTeacherBinding binding;

    public DetailsTeacherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_detail_teacher, this, true);
        binding = DetailTeacherBinding.bind(inflate);
    }

    public void setTeacherIcon(String url){
        GlideUtils.loadImage(url,binding.teacherIcon);
    }

    /**
     * StringUtils.formatCount formats the count, and it is wrapped in a font tag so Html.fromHtml
     * shows it in the accent colour after the plain label.
     */
    public void setAskNumber(int num){
        binding.teacherAskNumber.setText(Html.fromHtml("咨询量 <font color='#FA9A3A'>"+ StringUtils.formatCount(num)+"</font>"));
    }
    /**
     * Same pattern as setAskNumber, with a different label; both use the same accent colour.
     */
    public void setFocusNumber(int num){
        binding.teacherFocusNumber.setText(Html.fromHtml("被关注 <font color='#FA9A3A'>"+StringUtils.formatCount(num)+"</font>"));
    }
    public void setTeacherName(String name){
        binding.teacherName.setText(name);
    }

    public void setTeacherLev(String lv){
        binding.teacherLv.setText(lv);
    }

    public void setOnConsultBtnClickListener(OnClickListener onClickListener){
        binding.teacherConsultNow.setOnClickListener(onClickListener);
    }
}
