/*
 * Shows a three-column grid of course items below a stack of header views built from the
 * secret-book list. initView sets up the list, asks the presenter for the secret books, and
 * registers the refresh and load-more handlers. The presenter answers through showSecretBookList,
 * which builds the headers and only then requests the first course page through loadPage. Course
 * pages come back through showRecommendedCourses. pageIndex is the shared page counter: refresh
 * resets it to 1, load-more increments it, and loadPage always sends its current value.
 */
package com.rennevio.ygproject.activity;

import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.ui.binding.BooksForBeginnerBinding;
import app.presenter.HomeCoursePresenter;
import app.mvp.view.CourseSecretView;
import app.util.StringUtils;
import app.util.ResourceNavigator;
import app.util.DialogFactory;
import app.util.DisplayUtils;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.adapter.SecretBookRecycleViewAdapter;
import com.rennevio.ygproject.adapter.WatchBookRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseActivity;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.view.CustomLinearManager;
import com.rennevio.ygproject.view.GradientColorTextView;

import java.util.ArrayList;

import org.json.JSONException;

public class SecretBookActivity extends BaseActivity<HomeCoursePresenter, BooksForBeginnerBinding> implements CourseSecretView {
    /**
     * Adapter for the course grid; it also holds every header view that showSecretBookList adds.
     */
    public WatchBookRecycleViewAdapter watchBookAdapter;
    /**
     * One-based page number that loadPage sends; refresh sets it back to 1 and load-more raises
     * it.
     */
    public int pageIndex = 1;

    @Override
    public BooksForBeginnerBinding getLayoutBinding() {
        return BooksForBeginnerBinding.inflate(getLayoutInflater());
    }

    @Override
    public HomeCoursePresenter initPresent() {
        return new HomeCoursePresenter();
    }

    @Override
    public void initStateBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the toolbar content out from under the
        // status bar; a 72 px status bar, for example, gives 72 px of padding.
        mBinding.beginnerToolBar.setPadding(0, statusBarHeight, 0, 0);
        mBinding.beginnerToolBar.setOnBackButtonClickListener(this::finish);

        mBinding.beginnerRcy.disableLoadMore();
        // The cast requires the list to use a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager manager = (GridLayoutManager) mBinding.beginnerRcy.getLayoutManager();
        manager.setSpanCount(3);

        //设置适配器
        watchBookAdapter = new WatchBookRecycleViewAdapter();
        mBinding.beginnerRcy.setAdapter(watchBookAdapter);

        watchBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item at the clicked position is ignored rather than opened.
            CourseContentList item = (CourseContentList) adapter.getItem(position);
            if (item == null) {
                return;
            }
            ResourceNavigator.openCourseContent(item, this);
        });

        // Only the secret-book list is requested here; the first course page is requested later
        // from showSecretBookList, once the headers exist.
        mPresenter.loadSecretBooks();

        mBinding.beginnerRcy.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before loading, so the first load-more after page 1 asks
                // for page 2.
                pageIndex++;
                loadPage();
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Refresh reloads only the courses; the headers built in showSecretBookList are
                // left as they are.
                pageIndex = 1;
                loadPage();
            }
        });
    }

    @Override
    public void showSecretBookList(ArrayList<HomeSecretBook> bookList) {

        // With a null or empty list, only the 全部秘籍 title is added. Otherwise the headers end up in
        // this order: free-today title, book list, divider, all-books title.
        if (bookList != null && !bookList.isEmpty()) {
            RecyclerView bookRecycler = new RecyclerView(App.getContext());
            bookRecycler.setLayoutManager(new CustomLinearManager());
            SecretBookRecycleViewAdapter secretBookAdapter = new SecretBookRecycleViewAdapter(bookList);
            // A child click opens the dialog only when the book has a non-empty WeChat value; null
            // items and empty values are ignored.
            secretBookAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
                HomeSecretBook item = (HomeSecretBook) baseQuickAdapter.getItem(i);
                if (item == null || StringUtils.isEmpty(item.getWeChat())) {
                    return;
                }
                DialogFactory.showSecretBookDialog(this, item, "event_11");
            });
            bookRecycler.setAdapter(secretBookAdapter);

            watchBookAdapter.addHeaderView(bookRecycler);

            // 16 dp converted to pixels, used as the title's left and top padding.
            int margin = DisplayUtils.dpToPx(App.getContext(), 16);

            //加入今日限免标题
            GradientColorTextView tvForFree = new GradientColorTextView(App.getContext());

            tvForFree.setTextDrawable(ContextCompat.getDrawable(App.getContext(), R.drawable.shape_home_gradient_text_color));
            tvForFree.setPadding(margin, margin, 0, 0);
            tvForFree.setTextSize(18);
            tvForFree.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvForFree.setText("今日限免");
            // Inserted at index 0, so this title sits above the book list even though it is added
            // after it.
            watchBookAdapter.addHeaderView(tvForFree, 0);

            //分割线
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(App.getContext(), 6));
            // The divider spans the full width, is 6 dp tall and has a 16 dp top margin that
            // separates it from the book list.
            layoutParams.topMargin = DisplayUtils.dpToPx(App.getContext(), 16);
            View line = new View(App.getContext());
            line.setLayoutParams(layoutParams);
            line.setBackgroundColor(getResources().getColor(R.color.grey_background));
            watchBookAdapter.addHeaderView(line);
        }

        int margin = DisplayUtils.dpToPx(App.getContext(), 16);

        GradientColorTextView tvAllBook = new GradientColorTextView(App.getContext());

        tvAllBook.setTextDrawable(ContextCompat.getDrawable(App.getContext(), R.drawable.shape_home_public_class_str_color));
        tvAllBook.setPadding(margin, margin, 0, 0);
        tvAllBook.setTextSize(18);
        tvAllBook.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvAllBook.setText("全部秘籍");
        watchBookAdapter.addHeaderView(tvAllBook);

        // The course page is requested only after every header is in place.
        loadPage();
    }

    @Override
    public void showRecommendedCourses(ArrayList<CourseContentList> contentList) {
        // finishLoadMore gets the raw list, which may be null. The null is replaced only
        // afterwards, so updateData never receives null.
        mBinding.beginnerRcy.finishLoadMoreData(contentList);
        // showContent also runs for empty or null results, so any page answer ends the loading
        // state.
        mBinding.beginnerRcy.showContent();

        if (contentList == null) {
            contentList = new ArrayList<>();
        }

        mBinding.beginnerRcy.updateData(watchBookAdapter, contentList);
    }


    public final void loadPage() {
        try {
            // A JSONException is printed and not rethrown; pageIndex keeps whatever value the
            // caller set.
            mPresenter.loadColumnCourses(pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
