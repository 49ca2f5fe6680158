/*
 * Title bar that inflates a shared layout, sets it up once from XML attributes, and then offers
 * setters for changes at runtime. The constructor reads the attributes and shows or hides the
 * title, right text, right icon, divider and WeChat button. It then registers itself as the click
 * handler for the back icon and the second right icon. Clicks are passed on through two small
 * callback interfaces. The second right icon keeps a selected flag that each click toggles and
 * that setRightIconSelected writes directly.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.TitleBarBinding;
import app.util.StringUtils;

import com.rennevio.ygproject.R;

public class CustomToolbar extends ConstraintLayout implements View.OnClickListener {


    public TitleBarBinding binding;
    public OnBackButtonClickListener backButtonListener;
    public OnRightIconClickListener rightIconListener;
    /**
     * Selected state of the second right icon. Each click flips it, and setRightIconSelected sets
     * it and also updates the view.
     */
    public boolean rightIconSelected = false;

    public interface OnBackButtonClickListener{
        void onBackClick();
    }
    public interface OnRightIconClickListener{
        void onSelectedChanged(boolean isSelected);
    }

    public void setOnBackButtonClickListener(OnBackButtonClickListener listener){
        this.backButtonListener = listener;
    }
    /**
     * Attached straight to the view, unlike the back and icon listeners, which are stored in
     * fields and called from onClick.
     */
    public void setOnRightTextClickListener(OnClickListener listener){
        binding.titleRightText.setOnClickListener(listener);
    }

    public void setRightIconClickListener(OnRightIconClickListener listener){
        this.rightIconListener = listener;
    }

    /**
     * Sets the flag and the view together without calling the listener, so the next click toggles
     * from this value.
     */
    public void setRightIconSelected(boolean isSelected){
        this.rightIconSelected = isSelected;
        binding.titleRightIconSecond.setSelected(rightIconSelected);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this view, and the
        // binding is built from that root.
        View view = LayoutInflater.from(context).inflate(R.layout.custome_title,this,true);
        binding = TitleBarBinding.bind(view);
        // Attribute indices within R.styleable.CustomToolbar
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        String titleText = typedArray.getString(7);
        String rightText = typedArray.getString(6);
        int textColor = typedArray.getResourceId(8,R.color.app_main_text_color);
        // -1 marks an icon id that was not set; each one is checked below before any image is
        // applied.
        int rightIcon = typedArray.getResourceId(4,-1);
        int backIcon = typedArray.getResourceId(0,-1);
        int rightIconSecond = typedArray.getResourceId(5,-1);
        boolean transparentIcon = typedArray.getBoolean(2,false);
        boolean isShowDivider = typedArray.getBoolean(1,false);
        boolean isShowWeChat = typedArray.getBoolean(3,false);
        binding.titleWeChat.setVisibility(isShowWeChat?VISIBLE:GONE);

        // The default colour resource is used when the attribute is absent, so a colour is always
        // applied.
        binding.titleText.setTextColor(getResources().getColor(textColor));
        if(backIcon != -1){
            binding.titleBackIcon.setImageResource(backIcon);
        }

        // An empty or missing title hides the text view instead of leaving blank space.
        if(StringUtils.isEmpty(titleText)){
            binding.titleText.setVisibility(GONE);
        }else{
            binding.titleText.setText(titleText);
        }

        if(!StringUtils.isEmpty(rightText)){
            binding.titleRightText.setVisibility(VISIBLE);
            binding.titleRightText.setText(rightText);
        }

        if(rightIcon != -1){
            binding.titleRightIconSecond.setVisibility(VISIBLE);
            binding.titleRightIconSecond.setImageResource(rightIcon);
        }


        if(rightIconSecond != -1){
            binding.titleRightIconSecond.setVisibility(VISIBLE);
            binding.titleRightIconSecond.setImageResource(rightIconSecond);
        }

        if(transparentIcon){
            binding.titleBackIcon.setBackgroundResource(R.drawable.shape_circle_transparent_bg);
            binding.titleRightIcon.setBackgroundResource(R.drawable.shape_circle_transparent_bg);
            binding.titleRightIconSecond.setBackgroundResource(R.drawable.shape_circle_transparent_bg);
        }
        binding.titleDivider.getRoot().setVisibility(isShowDivider?VISIBLE:GONE);
        // Recycled only after every attribute read above; the array must not be read after this.
        typedArray.recycle();

        binding.titleBackIcon.setOnClickListener(this);
        binding.titleRightIconSecond.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back_icon:
                if(backButtonListener != null){
                    backButtonListener.onBackClick();
                }
                break;
            case R.id.title_right_icon_second:
                // The flag flips before the listener is notified, so the listener receives the new
                // state.
                rightIconSelected = !rightIconSelected;
                if(rightIconListener != null){
                    rightIconListener.onSelectedChanged(rightIconSelected);
                }
                break;
        }
    }

    public void setTitleWeChatVisibility(int visibility){
        binding.titleWeChat.setVisibility(visibility);
    }

    public void setTitleWeChatClickListener(OnClickListener listener){
        binding.titleWeChat.setOnClickListener(listener);
    }

    public void setTitleText(String title){
        // Makes the title visible again in case the constructor hid it because the XML title was
        // empty.
        binding.titleText.setVisibility(VISIBLE);
        binding.titleText.setText(title);
    }

    public void setTitleBackIcon(int imgId){
        binding.titleBackIcon.setImageResource(imgId);
    }

    public void setBackGroundColor(int color){
        binding.contentLayout.setBackgroundColor(color);
    }


}
