/*
 * Renders a mixed list of CourseContentList rows for a resources screen, choosing a layout per
 * view type and binding each one. Some rows bind straight from their item. Types 12, 13, 14 and 16
 * instead read the adapter's own bookList, tabList, teacherList and audioList, so callers must
 * fill those, and set listener or itemClickListener, before the rows bind. Taps on section
 * headers, tabs and teachers go to OnWorthActionListener, daily audio taps go to
 * itemClickListener, and ad-row buttons and covers go to the base adapter's child-click handling.
 */
package com.rennevio.ygproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.util.StringUtils;
import app.util.TimeUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;
import com.rennevio.ygproject.utils.GlideUtils;
import com.rennevio.ygproject.view.GradientColorTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only types 2, 11, 15 and 17 read the row item; type 18 reads nothing and the other cases read
 * adapter fields.
 */
public class WorthResourceRecycleViewAdapter extends BaseMultiItemQuickAdapter<CourseContentList, BaseViewHolder> {

    /**
     * Books for the type 12 ad row, whose three slots are filled from this list. Filled through
     * addBooks and exposed through getBookList.
     */
    public ArrayList<HomeSecretBook> bookList;
    /**
     * Tabs for the type 13 grid, passed to a new nested adapter on every bind of that row.
     */
    public ArrayList<SimpleStringMode> tabList;
    /**
     * Teachers for the type 14 horizontal list, passed to a new nested adapter on every bind of
     * that row.
     */
    public ArrayList<TeacherInfo> teacherList;
    /**
     * Daily audio items for the type 16 row; unlike the other lists it is not created in the
     * constructor and is only set through setAudioList.
     */
    public List<CourseContentList> audioList;

    /**
     * Receives tab and teacher selections from rows 11, 13 and 14; every call site checks it for
     * null, so leaving it unset just drops those taps.
     */
    public OnWorthActionListener listener;

    //2 听书
    //11 精品资源 标题栏
    //12 广告位 图书广告
    //13 类型导航栏
    //14 老师头像列表

    //16 每日一听

    public WorthResourceRecycleViewAdapter(List<CourseContentList> data) {
        super(data);

        // Each call maps a view type int to a layout; convert branches on the same ints to bind
        // that layout.
        addItemType(15, R.layout.item_home_header_view);
        addItemType(12, R.layout.item_book_ad_view);
        addItemType(18, R.layout.item_quantity_course);
        addItemType(14, R.layout.item_worth_header_list);
        addItemType(13, R.layout.worth_resource_tab_list);
        addItemType(11, R.layout.item_worth_resource_header);
        addItemType(2, R.layout.item_worth_resource_audio);
        addItemType(16, R.layout.item_every_day_audio);
        addItemType(17, R.layout.item_audio_date);
        // The three lists start empty so addBooks can append without a null check; audioList stays
        // null until setAudioList is called.
        bookList = new ArrayList<>();
        tabList = new ArrayList<>();
        teacherList = new ArrayList<>();
    }

    /**
     * Called for each bound row and branches on its view type, so a type registered in the
     * constructor without a case here shows its layout unbound.
     */
    @Override
    public void convert(BaseViewHolder helper, CourseContentList item) {
        switch (helper.getItemViewType()) {
            // Section title row: the check-more view reports this row's own id and title through
            // onTabSelected, the same callback the tab grid uses.
            case 11: {
                helper.setText(R.id.item_worth_resource_header_tab_name, item.getInfoTitle());
                helper.getView(R.id.item_worth_resource_header_check_more).setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onTabSelected(item.getId(), item.getInfoTitle());
                    }
                });
                break;
            }
            case 12: {
                // The date shown is five hours from now: 5 * 60 * 60 * 1000 = 18,000,000 ms is
                // added to the current time before TimeUtils formats it. The title is set before
                // the empty check, so it appears even when there are no books.
                helper.setText(R.id.item_book_ad_title_text, "限时免费领取," + TimeUtils.formatMonthDayTime(System.currentTimeMillis() + 5 * 60 * 60 * 1000) + "恢复原价");
                if (bookList == null || bookList.isEmpty()) {
                    return;
                }

                // The three slots read indices 0, 1 and 2 in turn; each shows the cover, the title
                // and the line price behind a prefix, struck through.
                HomeSecretBook firstBook = bookList.get(0);
                GlideUtils.loadImage(firstBook.getPictureUrl(), (ImageView) helper.getView(R.id.item_book_ad_preview_01));
                helper.setText(R.id.item_book_ad_title_01, firstBook.getTitle())
                        .setText(R.id.item_book_ad_charge_01, "原价".concat(StringUtils.formatPrice(firstBook.getLinePrice())));
                StringUtils.strikeThrough((TextView) helper.getView(R.id.item_book_ad_charge_01));

                HomeSecretBook secondBook = bookList.get(1);
                GlideUtils.loadImage(secondBook.getPictureUrl(), (ImageView) helper.getView(R.id.item_book_ad_preview_02));
                helper.setText(R.id.item_book_ad_title_02, secondBook.getTitle())
                        .setText(R.id.item_book_ad_charge_02, "原价".concat(StringUtils.formatPrice(secondBook.getLinePrice())));
                StringUtils.strikeThrough((TextView) helper.getView(R.id.item_book_ad_charge_02));

                HomeSecretBook thirdBook = bookList.get(2);
                GlideUtils.loadImage(thirdBook.getPictureUrl(), (ImageView) helper.getView(R.id.item_book_ad_preview_03));
                helper.setText(R.id.item_book_ad_title_03, thirdBook.getTitle())
                        .setText(R.id.item_book_ad_charge_03, "原价".concat(StringUtils.formatPrice(thirdBook.getLinePrice())));
                StringUtils.strikeThrough((TextView) helper.getView(R.id.item_book_ad_charge_03));

                // A child-click listener set on this adapter receives taps on these views with the
                // view and the row position, so it can tell which of the three books, and whether
                // its button or its cover, was tapped.
                helper.addOnClickListener(R.id.item_book_ad_get_01,
                        R.id.item_book_ad_get_02,
                        R.id.item_book_ad_get_03,
                        R.id.item_book_ad_preview_01,
                        R.id.item_book_ad_preview_02,
                        R.id.item_book_ad_preview_03);
                break;
            }
            case 13: {
                // A new layout manager and nested adapter are made on every bind of this row, so
                // changes to tabList show the next time the row binds.
                RecyclerView listView = helper.getView(R.id.worth_resource_tab_list);
                // Five columns in a vertical grid, held as its LinearLayoutManager supertype;
                // seven tabs, for example, lay out as a row of five and a row of two.
                LinearLayoutManager layoutManager = new GridLayoutManager(App.getContext(), 5);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                listView.setLayoutManager(layoutManager);
                WorthResourceTabRecycleViewAdapter adapter = new WorthResourceTabRecycleViewAdapter(tabList);
                listView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // Positions that getItem can't resolve yield null and are skipped.
                    SimpleStringMode mode = (SimpleStringMode) adapter1.getItem(position);
                    if (mode == null) return;
                    if (listener != null) {
                        listener.onTabSelected(mode.getId(), mode.getName());
                    }
                });

                break;
            }
            case 14: {
                // Teacher icons scroll sideways in one horizontal line.
                RecyclerView listView = helper.getView(R.id.teacher_header_icon_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                listView.setLayoutManager(layoutManager);
                WorthHeaderIconRecycleViewAdapter adapter = new WorthHeaderIconRecycleViewAdapter(teacherList);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    TeacherInfo info = (TeacherInfo) adapter1.getItem(position);
                    if (info == null) return;
                    if (listener != null) {
                        listener.onTeacherSelected(info);
                    }
                });
                listView.setAdapter(adapter);
                break;

            }
            case 16: {
                // Daily audio items are stacked vertically inside this single row.
                RecyclerView listView = helper.getView(R.id.every_day_audio_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                listView.setLayoutManager(layoutManager);
                EveryDayAudioRecycleViewAdapter adapter = new EveryDayAudioRecycleViewAdapter(audioList);
                listView.setAdapter(adapter);
                // Taps are forwarded with the nested adapter and its position, so the position
                // indexes audioList, not this adapter's data.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(adapter1, view, position);
                    }
                });
                break;
            }
            case 15: {
                GradientColorTextView titleView = helper.getView(R.id.item_home_header_view_title);
                titleView.setText(item.getTitle());
                // Only titles with this prefix get the first text drawable, a child click on the
                // title and a visible enter-more view. Other titles get the second drawable, no
                // compound drawables and a hidden enter-more view.
                if (item.getTitle().startsWith("电子书")) {
                    titleView.setTextDrawable(ContextCompat.getDrawable(App.getContext(), R.drawable.shape_home_public_class_str_color));
                    helper.addOnClickListener(R.id.item_home_header_view_title);
                    helper.setVisible(R.id.item_home_header_view_enter_more, true);
                } else {
                    // Zero for all four slots removes the relative start, top, end and bottom
                    // drawables.
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    titleView.setTextDrawable(ContextCompat.getDrawable(App.getContext(), R.drawable.shape_home_header_text_color));
                    helper.setVisible(R.id.item_home_header_view_enter_more, false);
                }
                break;
            }
            case 17: {
                helper.setText(R.id.item_header_audio_date, item.getTitle());
                break;
            }
            case 18: {
                // Type 18 shows only a fixed drawable; the row item is not read.
                GlideUtils.loadDrawable(R.drawable.icon_worth_quantity_course, (ImageView) helper.getView(R.id.item_quantity_course));
                break;
            }
            case 2: {
                // Audio row: the mentor picture is loaded as a circle, and the listen and praise
                // counts go through StringUtils.formatCount.
                GlideUtils.loadCircleImage(item.getMentorPictureUrl(), (ImageView) helper.getView(R.id.item_worth_audio_header_icon));
                helper.setText(R.id.item_worth_audio_title, item.getInfoTitle())
                        .setText(R.id.item_worth_audio_teacher_name, item.getMentorName())
                        .setText(R.id.item_worth_audio_listen_count, StringUtils.formatCount(item.getReadCount()))
                        .setText(R.id.item_worth_audio_praise_count, StringUtils.formatCount(item.getPraiseCount()));
                break;
            }
        }

    }

    /**
     * Returns the field itself, not a copy, so callers see and can change the books the ad row
     * reads.
     */
    public ArrayList<HomeSecretBook> getBookList() {
        return bookList;
    }


    /**
     * Only replaces the reference read the next time the type 16 row binds; rows already bound are
     * not refreshed.
     */
    public void setAudioList(List<CourseContentList> audioList) {
        this.audioList = audioList;
    }

    /**
     * onTabSelected carries an id and name, either from a section header (row id and title) or
     * from a tab (its id and name); onTeacherSelected carries the tapped teacher.
     */
    public interface OnWorthActionListener {
        void onTabSelected(int tabId, String tabName);

        void onTeacherSelected(TeacherInfo info);
    }

    /**
     * Appends without notifying, so the ad row shows the new books only on its next bind.
     */
    public void addBooks(ArrayList<HomeSecretBook> arrayList) {
        bookList.addAll(arrayList);
    }

    /**
     * Receives clicks on items of the nested daily audio list; it is separate from the base
     * adapter's own item-click listener.
     */
    public OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
