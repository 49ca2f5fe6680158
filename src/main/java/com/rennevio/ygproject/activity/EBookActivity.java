/*
 * Chapter reader: the intent supplies a catalogue list, a start index and a book name, and every
 * way of changing chapter (previous/next buttons, seek bar, catalogue popup) calls
 * mPresenter.loadContent(id, index). The presenter answers through showInfoContent, which alone
 * moves chapterPosition, the seek bar and the subtitle, and loads the chapter HTML into the web
 * view. A tap on the page slides the top and bottom bars in or out. The theme switch recolours the
 * chrome and calls script functions embedded in each loaded page. initIntent must run before
 * initView, which indexes into catalogues at once.
 */
package com.rennevio.ygproject.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.ui.binding.ArticleDetailsBinding;
import app.presenter.InfoContentPresenter;
import app.util.AnimUtils;
import app.util.DisplayUtils;
import app.mvp.view.InfoContentView;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.dialogplus.ViewHolder;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.BookCataloguesRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.view.TitleRecycleView;

import java.util.ArrayList;

public class EBookActivity extends BaseActivity<InfoContentPresenter, ArticleDetailsBinding> implements InfoContentView, View.OnClickListener {
    /**
     * Chapter list from the intent; every chapter index in this class, including seek bar
     * progress, is a position in it.
     */
    public ArrayList<Catalogues> catalogues;
    public String bookName;
    /**
     * Index of the chapter last shown; between a load request and its showInfoContent result it
     * still names the previous chapter.
     */
    public int chapterPosition;
    /**
     * Down position and time are kept so ACTION_UP can tell a tap from a drag or long press.
     */
    public float touchDownX;
    public float touchDownY;
    public long touchDownTime;
    /**
     * True while the bars are on screen: the first tap slides them in and sets this true, the next
     * tap slides them out.
     */
    public boolean toolbarHidden = false;
    /**
     * Built lazily by showCatalogue and set to null by onNewIntent so it is rebuilt from a new
     * list.
     */
    public com.orhanobut.dialogplus.DialogPlus cataloguePopup;
    public BookCataloguesRecycleViewAdapter catalogueAdapter;
    /**
     * Chooses the text colour written into each newly loaded chapter, so a chapter loaded after a
     * toggle matches the theme.
     */
    public boolean nightMode = false;

    @Override
    public ArticleDetailsBinding getLayoutBinding() {
        return ArticleDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public InfoContentPresenter initPresent() {
        return new InfoContentPresenter();
    }

    @Override
    public void showInfoContent(InfoContent infoContent, int checkPosition) {
        // Seek bar progress is set here from code, so its listener sees fromUser false and does
        // not load again.
        chapterPosition = checkPosition;
        mBinding.articleDetailsProgress.setProgress(checkPosition);
        mBinding.articleDetailsSubTitle.setText(catalogues.get(checkPosition).getInfoTitle());
        // Scrolling to the top makes each new chapter open at its beginning.
        mBinding.articleDetailsWebView.scrollTo(0, 0);
        // Both branches embed the same loadNight/loadDay script, so the theme switch can recolour
        // the page later through javascript: URLs; only the root div's starting colour differs
        // (#FFF at night, #000 by day).
        if (nightMode) {
            mBinding.articleDetailsWebView.loadHtml("<div id=\"root\" style=\"color:#FFF;\">".concat(infoContent.getContent()).concat("</div>"), "<script>" +
                    "function loadNight() \n" +
                    "{\n" +
                    "\n" +
                    "    var rootView = document.getElementById(\"root\");\n" +
                    "    if (!rootView) {\n" +
                    "    return;\n" +
                    "    }\n" +
                    "    rootView.style.color=\"#ffffff\"\n" +
                    "};" +
                    "function loadDay(){" +
                    "    var rootView = document.getElementById(\"root\");\n" +
                    "    if (!rootView) {\n" +
                    "    return;\n" +
                    "    }\n" +
                    "    rootView.style.color=\"#000000\"\n" +
                    "}" +
                    "</script>");
        } else {
            mBinding.articleDetailsWebView.loadHtml("<div id=\"root\" style=\"color:#000;\">".concat(infoContent.getContent()).concat("</div>"), "<script>" +
                    "function loadNight() \n" +
                    "{\n" +
                    "\n" +
                    "    var rootView = document.getElementById(\"root\");\n" +
                    "    if (!rootView) {\n" +
                    "    return;\n" +
                    "    }\n" +
                    "    rootView.style.color=\"#ffffff\"\n" +
                    "};" +
                    "function loadDay(){" +
                    "    var rootView = document.getElementById(\"root\");\n" +
                    "    if (!rootView) {\n" +
                    "    return;\n" +
                    "    }\n" +
                    "    rootView.style.color=\"#000000\"\n" +
                    "}" +
                    "</script>");
        }
    }

    @Override
    public void initIntent(Intent intent) {
        // Position defaults to 0; catalogues must hold at least one entry, since initView reads
        // catalogues.get(chapterPosition).
        chapterPosition = intent.getIntExtra("check_position", 0);
        catalogues = intent.getParcelableArrayListExtra("catalogues");
        bookName = intent.getStringExtra("book_name");
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR);
        // Settings take effect only when init() runs after the two calls above.
        immersionBar.init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void initView() {
        // The first chapter is requested before the listeners are set; its content arrives later
        // in showInfoContent.
        mPresenter.loadContent(catalogues.get(chapterPosition).getId(), chapterPosition);
        mBinding.articleDetailsToolBar.setOnBackButtonClickListener(this::finish);
        // Both bars start moved off screen: the top bar up by 300 and the bottom layout down by
        // the dpToPx result for bottom_tool_bar_height.
        AnimUtils.animateTranslationY(mBinding.articleDetailsToolBar, 0f, -300f);
        AnimUtils.animateTranslationY(mBinding.articleDetailsFunctionLayout, 0f, DisplayUtils.dpToPx(this, getResources().getDimension(R.dimen.bottom_tool_bar_height)));
        mBinding.articleDetailsWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // JavaScript is needed for the javascript:loadNight()/loadDay() calls made by the theme
        // switch.
        mBinding.articleDetailsWebView.getSettings().setJavaScriptEnabled(true);
        // Returning false for most events leaves scrolling and text handling to the web view.
        mBinding.articleDetailsWebView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    touchDownTime = System.currentTimeMillis();
                    break;
                // A tap means the up event lands on exactly the down coordinates less than 1500 ms
                // later; e.g. down and up at (100, 400) after 300 ms is a tap, but any movement or
                // a 1600 ms hold is not.
                case MotionEvent.ACTION_UP:
                    // 如果触点移动了
                    final boolean touchMoved = !(event.getX() == touchDownX && event.getY() == touchDownY);
                    // 计算触点滑动的时间, 即手指第一次按到屏幕到手指抬起的时间
                    final long currentTime = System.currentTimeMillis();
                    final boolean isLongPress = currentTime - touchDownTime >= 1500;

                    int toolbarHeight = mBinding.articleDetailsToolBar.getHeight();
                    int bottomBarHeight = mBinding.articleDetailsFunctionLayout.getHeight();
                    // Ups above the toolbar's height or below the bottom layout's top are consumed
                    // and never toggle the bars, wherever the bars currently sit.
                    if (event.getY() < toolbarHeight)
                        return true;
                    else if (event.getY() > mBinding.articleDetailsFunctionLayout.getTop())
                        return true;
                    // Bars slide in only on a clean tap, but once shown any up that passes the
                    // area check slides them out again, drag or long press included.
                    if (!toolbarHidden && !touchMoved && !isLongPress) {
                        AnimUtils.animateTranslationYSlide(mBinding.articleDetailsToolBar, -toolbarHeight, 0f);
                        AnimUtils.animateTranslationYSlide(mBinding.articleDetailsFunctionLayout, bottomBarHeight, 0f);
                        toolbarHidden = true;
                        return false;
                    } else if (toolbarHidden) {
                        AnimUtils.animateTranslationYSlide(mBinding.articleDetailsToolBar, 0f, -toolbarHeight);
                        AnimUtils.animateTranslationYSlide(mBinding.articleDetailsFunctionLayout, 0f, bottomBarHeight);
                        toolbarHidden = false;
                    }
                    break;
            }
            return false;
        });
        // Max is size - 1, so progress equals the chapter index; with 10 chapters the range is
        // 0..9.
        mBinding.articleDetailsProgress.setMax(catalogues.size() - 1);
        mBinding.articleDetailsProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags load, and each step passed during a drag requests its own
                // chapter.
                if (fromUser && progress < catalogues.size()) {
                    mPresenter.loadContent(catalogues.get(progress).getId(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.articleDetailsWebView.setVerticalScrollBarEnabled(false);
        mBinding.articleDetailsBookTitle.setText(bookName);
        mBinding.articleDetailsChangeThem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // nightMode is set before anything else, so a chapter loaded afterwards gets the
            // matching root colour.
            nightMode = isChecked;
            mBinding.articleDetailsWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
            if (isChecked) {
                // The script call recolours the page already shown without reloading it.
                mBinding.articleDetailsWebView.loadUrl("javascript:loadNight()");
                mBinding.articleDetailsChangeThem.setText("夜间");
                mBinding.articleDetailsFunctionLayout.setBackgroundColor(getResources().getColor(R.color.black));
                mBinding.articleDetailsToolBar.setBackGroundColor(getResources().getColor(R.color.black));
                mBinding.articleDetailsBookTitle.setTextColor(Color.WHITE);
                mBinding.articleDetailsSubTitle.setTextColor(Color.WHITE);
                mBinding.articleDetailsLast.setTextColor(Color.WHITE);
                mBinding.articleDetailsNext.setTextColor(Color.WHITE);
                mBinding.articleDetailsChangeThem.setTextColor(Color.WHITE);
                mBinding.articleDetailsList.setTextColor(Color.WHITE);
                mBinding.articleDetailsList.setSelected(true);
                mBinding.articleDetailsWebView.setBackgroundColor(getResources().getColor(R.color.black));
                mBinding.articleDetailsToolBar.setTitleBackIcon(R.drawable.ic_back_white);
                // The drawable is cleared before the colour is set; the day branch sets a
                // transparent colour and then the reading_bg drawable, and the later call replaces
                // the earlier background.
                mBinding.baseContainer.setBackgroundResource(0);
                mBinding.baseContainer.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                mBinding.articleDetailsWebView.loadUrl("javascript:loadDay()");
                mBinding.articleDetailsChangeThem.setText("白天");
                mBinding.articleDetailsFunctionLayout.setBackgroundColor(getResources().getColor(R.color.book_tool_bar_color));
                mBinding.articleDetailsToolBar.setBackGroundColor(getResources().getColor(R.color.book_tool_bar_color));
                mBinding.articleDetailsBookTitle.setTextColor(getResources().getColor(R.color.app_main_text_color));
                mBinding.articleDetailsSubTitle.setTextColor(getResources().getColor(R.color.app_main_text_color));
                mBinding.articleDetailsLast.setTextColor(getResources().getColor(R.color.app_main_text_color));
                mBinding.articleDetailsNext.setTextColor(getResources().getColor(R.color.app_main_text_color));
                mBinding.articleDetailsChangeThem.setTextColor(getResources().getColor(R.color.app_main_text_color));
                mBinding.articleDetailsList.setTextColor(getResources().getColor(R.color.app_main_text_color));
                mBinding.articleDetailsList.setSelected(false);
                mBinding.articleDetailsToolBar.setTitleBackIcon(R.drawable.ic_back);
                mBinding.baseContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
                mBinding.baseContainer.setBackgroundResource(R.drawable.reading_bg);
            }
        });
        mBinding.articleDetailsLast.setOnClickListener(this);
        mBinding.articleDetailsNext.setOnClickListener(this);
        mBinding.articleDetailsList.setOnClickListener(this);
    }

    /**
     * Builds a new popup when none exists or when cataloguePopup.isShowing() returns true. Otherwise it
     * reuses the popup and adapter and only moves the selection to chapterPosition.
     */
    public final void showCatalogue() {
        if (cataloguePopup == null || cataloguePopup.isShowing()) {
            TitleRecycleView recycleView = new TitleRecycleView(this);
            recycleView.setRcyTitle("目录");
            recycleView.showSubImageOnly();
            // The adapter gets the current index so it can mark the chapter being read.
            catalogueAdapter = new BookCataloguesRecycleViewAdapter(catalogues, chapterPosition);
            recycleView.setListAdapter(catalogueAdapter);
            // Picking an item loads that position and closes the popup; a null item is ignored and
            // the popup stays open.
            catalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
                Catalogues item = ((BookCataloguesRecycleViewAdapter) adapter).getItem(position);
                if (item == null) {
                    return;
                }
                mPresenter.loadContent(item.getId(), position);
                cataloguePopup.dismiss();
            });
            int padding = DisplayUtils.dpToPx(App.getInstance(), 16);
            com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(this);
            builder.setContentHolder(new ViewHolder(recycleView));
            builder.setGravity(Gravity.BOTTOM);
            builder.setContentBackgroundResource(R.drawable.shape_bottom_popup_corner_bg);
            builder.setPadding(0, padding, 0, 0);
            builder.setContentHeight((int)getResources().getDimension(R.dimen.app_bottom_pop_window_height));
            cataloguePopup = builder.create();
            // The holder view is the TitleRecycleView passed to the ViewHolder, and its sub image
            // serves as the popup's close control.
            TitleRecycleView recycleView1= (TitleRecycleView) cataloguePopup.getHolderView();
            recycleView1.setOnSubImageClickListener(v -> cataloguePopup.dismiss());
            cataloguePopup.show();
        } else {
            // On reuse the list is unchanged, since only onNewIntent replaces it and it also
            // discards the popup, so only the highlighted row needs updating.
            catalogueAdapter.setSelectedPosition(chapterPosition);
            cataloguePopup.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_details_last:
                // Previous is silently ignored at index 0, while Next at the end shows a toast
                // instead; with 5 chapters at index 4, 4 + 1 >= 5 triggers the toast.
                if (chapterPosition - 1 >= 0) {
                    mPresenter.loadContent(catalogues.get(chapterPosition - 1).getId(), chapterPosition - 1);
                }
                break;
            case R.id.article_details_next:
                if (chapterPosition + 1 >= catalogues.size()) {
                    ToastUtils.show("没有下一章了");
                    return;
                }
                mPresenter.loadContent(catalogues.get(chapterPosition + 1).getId(), chapterPosition + 1);
                break;
            case R.id.article_details_list:
                showCatalogue();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The list and the position are replaced and the catalogue popup is discarded so that it is
        // rebuilt from the new list. bookName, the progress bar maximum and the page on screen keep
        // their values until the next load.
        chapterPosition = intent.getIntExtra("check_position", 0);
        catalogues = intent.getParcelableArrayListExtra("catalogues");
        // An open popup is closed before its reference is dropped so it does not stay on screen
        // showing the old list.
        if (cataloguePopup != null && cataloguePopup.isShowing()) {
            cataloguePopup.dismiss();
        }
        cataloguePopup = null;
    }
}
