/*
 * Shows one menu entry as an icon and a name inflated from a layout, and fills both from a
 * HomeMenuMode through setData. The icon is loaded from its string when that string is non-empty
 * and from a drawable id otherwise.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.HomeMenuMode;
import com.rennevio.ygproject.utils.GlideUtils;

public class MenuView extends LinearLayout {

    public TextView  nameView;
    public ImageView icon;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout, so its root becomes a child of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.menu_view, this, true);
        icon = view.findViewById(R.id.menu_view_icon);
        nameView = view.findViewById(R.id.menu_view_name);
    }

    public void setData(HomeMenuMode menuMode) {
        nameView.setText(menuMode.getName());
        if (!TextUtils.isEmpty(menuMode.getIcon())) {
            GlideUtils.loadImage(menuMode.getIcon(),icon);
        } else {
            GlideUtils.loadDrawable(menuMode.getDrawableIcon(), icon);
        }
    }
}
