/*
 * Header-and-list view: a title, then either a subtitle or a sub image, and a RecyclerView, all
 * inflated from one layout. The constructor reads the attributes into fields and binds the child
 * views; applyAttributes then applies those fields to the views and picks the layout manager, so
 * bindViews has to run first. setFoldableAdapter adds a footer that switches between the first
 * expandCount items and the full list. The setters let callers change the title, subtitle, icons
 * and adapter afterwards.
 */
package com.rennevio.ygproject.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;

import java.util.ArrayList;
import java.util.List;

public class TitleRecycleView extends ConstraintLayout {

    public GradientColorTextView titleView;
    //标题
    public String title;
    public boolean boldTitle;
    public RecyclerView recyclerView;
    //副标题
    public final String subTitle;
    public TextView subTitleView;
    //布局的模式
    public int layoutType;
    //是否有副显示图
    public boolean subImageVisible;
    public ImageView subImageView;
    public boolean canScroll;
    /**
     * Starts true and is flipped by each footer click; true selects the short list. A single field
     * is shared by every foldable footer on this view.
     */
    public boolean expanded = true;
    public Drawable titleDrawable;

    public TitleRecycleView(Context context) {
        this(context, null);
    }

    public RecyclerView getRecycle() {
        return recyclerView;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    public TitleRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_recy_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleRecycleView);
        // Defaults when an attribute is absent: bold title, layout type 1 (a vertical list), no
        // sub image, and scrolling enabled.
        title = typedArray.getString(6);
        boldTitle = typedArray.getBoolean(2, true);
        subTitle = typedArray.getString(4);
        layoutType = typedArray.getInt(3, 1);
        subImageVisible = typedArray.getBoolean(1, false);
        canScroll = typedArray.getBoolean(0, true);
        titleDrawable = typedArray.getDrawable(8);
        bindViews(view);
        applyAttributes();
        typedArray.recycle();
    }

    public final void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.title_recycle_title);
        recyclerView = rootView.findViewById(R.id.title_recycle_list);
        subTitleView = rootView.findViewById(R.id.title_recycle_subtitle);
        subImageView = rootView.findViewById(R.id.title_recycle_sub_image);
    }

    /**
     * 根据属性设置控件
     */
    public final void applyAttributes() {
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!StringUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
        }

        if (titleDrawable != null) {
            titleView.setTextDrawable(titleDrawable);
        }

        titleView.setTypeface(Typeface.defaultFromStyle(boldTitle ? Typeface.BOLD : Typeface.NORMAL));

        // The sub image and the subtitle are never both visible: one is VISIBLE and the other
        // GONE.
        subImageView.setVisibility(subImageVisible ? VISIBLE : GONE);
        subTitleView.setVisibility(subImageVisible ? GONE : VISIBLE);
        // Type 2 gives a horizontally scrolling grid with two rows, type 0 a horizontal list, and
        // any other value a vertical list; for both lists, scrolling follows canScroll.
        if (layoutType == 2) {
            GridLayoutManager manager = new GridLayoutManager(App.getContext(), 2);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
        } else {
            CustomLinearManager manager = new CustomLinearManager();
            manager.setOrientation(layoutType == 0 ? LinearLayoutManager.HORIZONTAL :
                              LinearLayoutManager.VERTICAL);
            manager.setScrollEnabled(canScroll);
            recyclerView.setLayoutManager(manager);
        }
    }

    public void setOnSubImageClickListener(OnClickListener listener) {
        subImageView.setOnClickListener(listener);
    }

    public void setListAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 可折叠的列表
     *
     * @param expandCount 超过多少显示可以折叠
     */
    public <T> void setFoldableAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter, ArrayList<T> dataList,
                                       final int expandCount) {
        // Lists with no more than expandCount items get no footer and are attached unchanged.
        if (dataList.size() > expandCount) {
            // data is a view of the first expandCount items of dataList; it is reused whenever the
            // list is folded back.
            final List<T> data = dataList.subList(0, expandCount);
            View footView = LayoutInflater.from(App.getContext()).inflate(R.layout.more_text, null, false);
            TextView moreText = footView.findViewById(R.id.more_text);
            footView.setOnClickListener(v -> {
                // The selected state is set from the value before the toggle. Example with 8 items
                // and expandCount 5: the first click clears expanded, shows the fold text and
                // appends items 5–7. The second click sets expanded, shows the show-more text and
                // replaces the data with items 0–4.
                moreText.setSelected(expanded);
                expanded = !expanded;
                moreText.setText(getResources().getText(expanded ? R.string.show_more : R.string.fold));
                if (expanded) {
                    adapter.replaceData(data);
                } else {
                    List<T> foldedItems = dataList.subList(expandCount, dataList.size());
                    for (T t : foldedItems) {
                        adapter.addData(t);
                    }
                }

            });
            adapter.addFooterView(footView);
        }
        setListAdapter(adapter);
    }

    public void setTitleColorDrawable(Drawable drawable) {
        titleView.setTextDrawable(drawable);
    }

    /**
     * 设置标题的颜色
     */
    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(int size) {
        titleView.setTextSize(size);
    }

    public void setRcyTitle(String title) {
        // An empty title hides the view; a non-empty one only sets the text and does not change
        // visibility.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(title);
        }
    }

    public void showSubImageOnly() {
        subImageView.setVisibility(VISIBLE);
        subTitleView.setVisibility(GONE);
    }

    public void setRcySubTitle(String subTitle) {
        // Same rule as setRcyTitle: an empty subtitle hides the view, and a non-empty one only
        // sets the text.
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setText(subTitle);
        }
    }

    public void setTitleDrawables(int left, int right) {
        // left and right are drawable resource ids, where 0 means no drawable; the top and bottom
        // drawables are always cleared.
        titleView.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
    }
}
