/*
 * Shows a scrolling resource page whose list is built in two stages. initView sets the title
 * spacing and the load-more listener, then asks the presenter for secret books. showSecretBooks
 * creates the adapter with fixed header rows, wires the click listeners and requests course page
 * 1. showCourseContents fills that adapter: the first page is split between an audio list and the
 * main list, and later pages are appended. The page field is shared by the load-more listener,
 * which raises it, and by showCourseContents, which reads it to choose between the first-page
 * layout and a plain append.
 */
package com.rennevio.ygproject.fragment.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import c.m.a.aop.LoginCheck;
import app.ui.binding.NewWorthResourceBinding;
import app.presenter.CoursePresenter;
import app.mvp.view.CourseListView;
import app.mvp.view.CourseListViewUtils;
import app.util.ResourceNavigator;
import app.util.DialogFactory;
import app.util.DisplayUtils;

import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.H5WebViewActivity;
import com.rennevio.ygproject.activity.SecretBookActivity;
import com.rennevio.ygproject.adapter.WorthResourceRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;

import java.util.ArrayList;

import org.json.JSONException;

public class NewWorthResourceFragment extends BaseFragment<CoursePresenter, NewWorthResourceBinding> implements CourseListView {
    /**
     * Created anew on each showSecretBooks call. showCourseContents and onBookAdClicked
     * dereference it, so they rely on that call having run first.
     */
    public WorthResourceRecycleViewAdapter adapter;
    /**
     * One-based course page number. It starts at 1 and only the load-more listener raises it, just
     * before each further request.
     */
    public int page = 1;

    @Override
    public void showCourseContents(ArrayList<CourseContentList> contentLists) {
        // A null page is treated as empty. Load-more is finished first, then an empty page returns
        // before any list change is made.
        if (contentLists == null) contentLists = new ArrayList<>();
        mBinding.newWorthResourceRcy.finishLoadMoreFlag(false);
        mBinding.newWorthResourceRcy.finishLoadMoreData(contentLists);
        if (contentLists.isEmpty()) return;
        // Any page after the first is appended as it is, with no extra header rows.
        if (page > 1) {
            adapter.addData(contentLists);
        } else {
            CourseContentList dailyFmList = new CourseContentList();
            dailyFmList.setTitle("每日FM");
            dailyFmList.setType(15);
            adapter.addData(dailyFmList);

            // 前4条放入每日FM
            int fmCount = Math.min(4, contentLists.size());
            // With 10 items fmCount is 4, so items 0 to 3 go to the audio list and items 4 to 9
            // follow the type-16 row. With 3 items all three go to the audio list and the trailing
            // subList is empty, so only the two header rows are added.
            adapter.setAudioList(contentLists.subList(0, fmCount));

            CourseContentList lastTitleList = new CourseContentList();
            lastTitleList.setType(16);
            adapter.addData(lastTitleList);
            adapter.addData(contentLists.subList(fmCount, contentLists.size()));
        }
    }

    @Override
    public void showSecretBooks(ArrayList<HomeSecretBook> audioBooks) {
        if (audioBooks == null) {
            audioBooks = new ArrayList<>();
        }
        // The fixed header rows are built before the adapter exists. The adapter therefore starts
        // with two rows, or four when App.isAudit is false.
        ArrayList<CourseContentList> datas = new ArrayList<>();
        CourseContentList bookList = new CourseContentList();
        bookList.setTitle("电子书·恋爱秘籍");
        bookList.setType(15);
        datas.add(bookList);

        CourseContentList bookAdList = new CourseContentList();
        bookAdList.setType(12);
        datas.add(bookAdList);
        if (!App.isAudit) {
            CourseContentList smallCourseList = new CourseContentList();
            smallCourseList.setTitle("精品小课");
            smallCourseList.setType(15);
            datas.add(smallCourseList);
            CourseContentList vipPageList = new CourseContentList();
            vipPageList.setType(18);
            datas.add(vipPageList);
        }

        // Replacing the adapter here discards any course rows added to the previous one.
        adapter = new WorthResourceRecycleViewAdapter(datas);
        adapter.addBooks(audioBooks);
        mBinding.newWorthResourceRcy.setAdapter(adapter);

        //点击课程或VIP
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field. Only view types 2 and 18 react
            // here, so clicks on other rows do nothing.
            if (adapter.getItemViewType(position) == 2) {
                CourseContentList contentList = (CourseContentList) adapter.getItem(position);
                if (contentList == null) {
                    return;
                }
                ResourceNavigator.openCourseContent(contentList,getActivity());

            } else if (adapter.getItemViewType(position) == 18) {
                startVipPage();
            }
        });

        //电子书·恋爱秘籍内部点击事件
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.item_home_header_view_title:
                    startActivity(new Intent(getActivity(), SecretBookActivity.class));
                    break;
                case R.id.item_book_ad_preview_01:
                case R.id.item_book_ad_get_01:
                    onBookAdClicked(0);
                    break;
                case R.id.item_book_ad_preview_02:
                case R.id.item_book_ad_get_02:
                    onBookAdClicked(1);
                    break;
                case R.id.item_book_ad_preview_03:
                case R.id.item_book_ad_get_03:
                    onBookAdClicked(2);
                    break;
            }
        });

        // A second item listener on the adapter's own hook. It opens course content for any
        // non-null clicked item and does not check the view type.
        adapter.setItemClickListener((adapter, view, position) -> {
            CourseContentList contentList = (CourseContentList) adapter.getItem(position);
            if (contentList == null) {
                return;
            }
            ResourceNavigator.openCourseContent(contentList,getActivity());
        });

        try {
            // Courses are first requested here, after the adapter exists, which is what lets
            // showCourseContents use it. The request uses page, which is 1 unless load-more has
            // already raised it. A JSONException is only printed.
            mPresenter.loadColumnCourses(page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CoursePresenter initPresent() {
        return new CoursePresenter();
    }

    public final void onBookAdClicked(int index) {
        ArrayList<HomeSecretBook> adapterBookList = adapter.getBookList();
        // A slot with no book is ignored. With two books, index 2 needs a size of 3, so the method
        // returns without showing a dialog.
        if (adapterBookList == null || adapterBookList.size() < index + 1) return;
        DialogFactory.showSecretBookDialog(getActivity(),adapterBookList.get(index),"event_11");
    }

    @Override
    public NewWorthResourceBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return NewWorthResourceBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        int spacingDp = DisplayUtils.dpToPx(App.getContext(), 10.0F);
        // Top padding is the status bar height plus 10dp so the title sits below the status bar.
        // Bottom padding is the same 10dp.
        mBinding.newWorthResourceTitle.setPadding(0, DisplayUtils.getStatusBarHeight(App.getContext()) + spacingDp, 0, spacingDp);

        mBinding.newWorthResourceRcy.setRefreshEnabled(false);
        mBinding.newWorthResourceRcy.setLoadMoreEnabled(true);
        mBinding.newWorthResourceRcy.disableLoadMore();

        mBinding.newWorthResourceRcy.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the resulting showCourseContents call
                // sees page > 1 and appends.
                page++;
                try {
                    mPresenter.loadColumnCourses(page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Only the books are requested here. Courses are requested afterwards from
        // showSecretBooks, once the adapter has been built.
        mPresenter.loadSecretBooks(true);
    }

    @Override
    public void showCourseContentsPage(ArrayList<CourseContentList> courseList, int page) {
        // Hands paged results and their page number to the shared helper together with this view.
        CourseListViewUtils.applyCourseContentsPage(this, courseList, page);
    }

    //游客由 LoginCheck 切面跳转登录
    @LoginCheck
    public final void startVipPage() {
        // In addition to the @LoginCheck annotation, the holder is asked directly, and the page
        // opens only when it reports a logged-in user.
        if (!c.m.a.aop.LoginCheckAopHolder.getInstance().proceedIfLoggedIn(this)) return;
        Intent secretBookIntent = new Intent(getActivity(), H5WebViewActivity.class);
        // The target address is passed under the content_url key.
        secretBookIntent.putExtra("content_url", "https://h5.example/#/vipPage?webView");
        startActivity(secretBookIntent);
    }

}
