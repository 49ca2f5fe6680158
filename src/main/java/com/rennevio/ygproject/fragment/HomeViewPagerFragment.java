/*
 * Builds a home feed for one tag as a single list of typed CourseContentList rows, filled one
 * section at a time through presenter callbacks. initView loads the tags, and showTags starts
 * either the tab sections (logged in) or the public-class section (guest). Each callback adds its
 * rows and then asks for the next section. pageIndex is the next tab to fetch, courseUuids gathers
 * the uuids of every course already shown and is sent with each request, and loadState counts
 * headers added so far. For guests, loadState decides when classic audios, secret books and the
 * footer go in.
 */
package com.rennevio.ygproject.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.permission.CalendarPermissionHelper;
import app.presenter.HomeFeedPresenter;
import app.mvp.view.CourseDetailView;
import app.mvp.view.CourseDetailViewUtils;
import app.ui.binding.FragmentHomeViewPagerBinding;
import app.util.CalendarReminder;
import app.util.DialogFactory;
import app.util.ResourceNavigator;
import com.orhanobut.dialogplus.DialogPlus;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import c.m.a.aop.LoginCheck;
import c.m.a.aop.SingleClick;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.activity.H5WebViewActivity;
import com.rennevio.ygproject.activity.HomeTabMoreActivity;
import com.rennevio.ygproject.activity.LiveRoomActivity;
import com.rennevio.ygproject.activity.MainActivity;
import com.rennevio.ygproject.activity.MorePublicClassActivity;
import com.rennevio.ygproject.activity.SecretBookActivity;
import com.rennevio.ygproject.adapter.HomeContentRecycleViewAdapter;
import com.rennevio.ygproject.base.BaseFragment;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 首页viewPager页
 */

public class HomeViewPagerFragment extends BaseFragment<HomeFeedPresenter, FragmentHomeViewPagerBinding> implements CourseDetailView {
    /**
     * Read from the "tag_id" argument; sent as the first argument of every filtered-course request
     * and as "tab_id" to the more page.
     */
    public int tagId;
    /**
     * Index into tabs of the next tab to request; at or past tabs.size() no further tab sections
     * are requested.
     */
    public int pageIndex;
    public HomeContentRecycleViewAdapter adapter;
    public ArrayList<SimpleStringMode> tabs;
    /**
     * Uuids of every course row added so far, passed with each filtered-course request and emptied
     * on refresh.
     */
    public ArrayList<String> courseUuids;
    /**
     * Incremented once per section header. For a guest whose public classes are not empty:
     * public-class header 1, first tab 2 (classic audios requested), classic audio header 3, next
     * tab 4 (secret books requested), secret book header 5, next tab 6.
     */
    public int loadState = 0;
    /**
     * Teacher helper dialog, created on the first successful teacher-info load and reused by later
     * test-button clicks.
     */
    public DialogPlus dialog;

    @Override
    public void initView() {
        // With no arguments nothing is set up and adapter stays null, which is why onDestroy
        // checks it.
        if (getArguments() == null) {
            return;
        }
        tagId = getArguments().getInt("tag_id");
        courseUuids = new ArrayList<>();
        mBinding.list.setRefreshEnabled(false);
        mBinding.list.disableLoadMore();
        adapter = new HomeContentRecycleViewAdapter(new ArrayList<>());
        mBinding.list.setAdapter(adapter);
        // Row clicks are ignored once the fragment is detached and getActivity() is null.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            CourseContentList courseContentList = (CourseContentList) adapter1.getData().get(position);
            if (getActivity() == null || courseContentList == null) {
                return;
            }
            onCourseClick(view, courseContentList);
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            CourseContentList courseContentList = (CourseContentList) adapter1.getData().get(position);
            if (courseContentList == null) {
                return;
            }
            int id = view.getId();
            // Each of the three secret-book slots has a get and a preview button; both open the
            // same dialog for book index 0, 1 or 2.
            if (id == R.id.item_book_ad_get_01 || id == R.id.item_book_ad_preview_01) {
                openBookItem(0);
                return;
            }
            if (id == R.id.item_book_ad_get_02 || id == R.id.item_book_ad_preview_02) {
                openBookItem(1);
                return;
            }
            if (id == R.id.item_book_ad_get_03 || id == R.id.item_book_ad_preview_03) {
                openBookItem(2);
                return;
            }
            // Only a public class that is not yet live can be booked; the row position travels
            // with the request, and onBookResult redraws that row after the event is added.
            if (id == R.id.item_public_class_watch_count) {
                LiveMode mode = courseContentList.getLiveMode();
                if (!mode.getIsLive()) {
                    CalendarPermissionHelper.requestAddEvent(this, mode.getTitle(), mode.getStartTime(),
                            mode.getEndTime(), position);
                }
                return;
            }
            // The first click fetches teacher info, and showTeacherInfo then builds and stores the
            // dialog, so later clicks only show it again.
            if (id == R.id.everyday_test_btn) {
                if (dialog != null) {
                    dialog.show();
                } else {
                    mPresenter.loadTeacherInfo(2);
                }
                return;
            }
            // Headers with showMore false ignore the click; for example the "必听" header is built
            // with showMore false, so it never opens a page.
            if (id == R.id.item_home_header_view_enter_more) {
                if (!courseContentList.isShowMore()) {
                    return;
                }
                int infoId = courseContentList.getId();
                // -2 marks the public-class header and -1 the secret-book header; any other id is
                // the tab id copied from tabs.
                if (infoId == -2) {
                    startActivity(new Intent(getActivity(), MorePublicClassActivity.class));
                } else if (infoId == -1) {
                    startActivity(new Intent(getActivity(), SecretBookActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), HomeTabMoreActivity.class);
                    // The fragment's tagId goes out as "tab_id" and the header's tab id as
                    // "tag_id".
                    intent.putExtra("tab_id", tagId);
                    intent.putExtra("tag_id", courseContentList.getId());
                    intent.putExtra("topic_name", courseContentList.getInfoTitle());
                    startActivity(intent);
                }
            }
        });

        mBinding.list.setOnRefreshLoadListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets every counter before reloading so the first new tab section sees
                // loadState 0 and replaces the whole list; tabs is emptied in place and showTags
                // then swaps in the new list.
                pageIndex = 0;
                loadState = 0;
                courseUuids.clear();
                tabs.clear();
                adapter.replaceData(new ArrayList<>());
                mPresenter.loadTags(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        // The first load passes true and refresh passes false.
        mPresenter.loadTags(true);
    }

    @SingleClick
    public void onCourseClick(View view, CourseContentList courseContentList) {
        // Returns at once on a repeated click, on top of the annotation.
        if (!c.m.a.aop.SingleClickAopHolder.getInstance().proceedIfNotRepeated()) return;
        // Type 1 opens course content, 5 the secret-book page, 2 the live room (only when it has a
        // LiveMode) and 7 the VIP page; other types do nothing.
        if (courseContentList.getType() == 1) {
            ResourceNavigator.openCourseContent(courseContentList, getActivity());
        } else if (courseContentList.getType() == 5) {
            startActivity(new Intent(getActivity(), SecretBookActivity.class));
        } else if (courseContentList.getType() == 2) {
            LiveMode liveMode = courseContentList.getLiveMode();
            if (liveMode == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), LiveRoomActivity.class);
            intent.putExtra("live_info", (Parcelable) liveMode);
            startActivity(intent);
        } else if (courseContentList.getType() == 7) {
            startVipPage();
        }
    }

    @Override
    public void onDestroy() {
        // adapter is null when initView returned early for lack of arguments.
        if (adapter != null) {
            adapter.stopAnimations();
        }
        super.onDestroy();
    }

    @Override
    public FragmentHomeViewPagerBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentHomeViewPagerBinding.inflate(inflater, parent, false);
    }

    @Override
    public HomeFeedPresenter initPresent() {
        return new HomeFeedPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CalendarPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Only when the calendar insert succeeds does the user get a toast and row pos get redrawn; on
     * failure nothing changes.
     */
    public void onBookResult(String bookTitle, long startTime, long endTime, int pos) {
        boolean success = CalendarReminder.addEvent(bookTitle, startTime, endTime);
        if (success) {
            ToastUtils.show("预约成功");
            adapter.notifyItemChanged(pos);
        }
    }

    /**
     * pos is zero-based: with two books, pos 2 fails the size check (2 < 3) and returns.
     */
    public final void openBookItem(int pos) {
        ArrayList<HomeSecretBook> books = adapter.getSecretBooks();
        if (books == null || books.size() < (pos + 1)) {
            return;
        }
        DialogFactory.showSecretBookDialog(getActivity(), books.get(pos), "event_11");
    }

    @Override
    public void showTags(ArrayList<SimpleStringMode> models, boolean useCache) {
        // For guests the public-class callback runs first and then calls requestCourseList itself,
        // so both paths reach the tab sections.
        tabs = models;
        // 构建课程列表分页接口调用
        if (App.loggedIn) {
            requestCourseList(useCache);
        } else {
            mPresenter.loadPublicClasses(useCache);
        }
    }

    public final void requestCourseList(boolean useCache) {
        // No tabs means nothing will load, so the list is shown empty instead of waiting.
        if (tabs == null || tabs.isEmpty()) {
            mBinding.list.showContent();
            adapter.replaceData(new ArrayList<>());
            return;
        }
        if (pageIndex >= tabs.size()) {
            return;
        }
        // Asks for page 1 with 3 items of the current tab; headers set showMore when a section
        // returns at least those 3.
        mPresenter.loadFilteredCourses(tagId, tabs.get(pageIndex).getId(), 1, 3, courseUuids, useCache);
    }

    @Override
    public void showCourseList(ArrayList<CourseContentList> models) {
        // No classic audios: skip the section and go on to the next tab.
        if (models == null || models.isEmpty()) {
            loadNextPage();
            return;
        }
        // Adds the header, then a type 3 row carrying the audio list and a type 6 row, and loads
        // the next tab.
        addHeader("必听", -3, false, R.drawable.ic_book_header_icon);
        adapter.setClassicAudioList(models);
        CourseContentList courseContentList = new CourseContentList();
        courseContentList.setType(3);
        adapter.addData(courseContentList);

        // A separate listener, set again on every call, that opens the clicked item through
        // ResourceNavigator.
        adapter.setItemClickListener((adapter1, view, position) -> {
            CourseContentList data = (CourseContentList) adapter1.getItem(position);
            if (data == null) {
                return;
            }
            ResourceNavigator.openCourseContent(data, getActivity());
        });

        CourseContentList courseContentList1 = new CourseContentList();
        courseContentList1.setType(6);
        adapter.addData(courseContentList1);
        loadNextPage();
    }

    @Override
    public void showCourseListPage(ArrayList<CourseContentList> models, boolean useCache) {
        // Clears the shared App.courseLoading flag on every result, empty or not.
        App.courseLoading = false;
        // With no public classes no header is added, so loadState stays 0 and the first tab
        // section will replace the list.
        if (models == null || models.isEmpty()) {
            requestCourseList(useCache);
            return;
        }
        // addHeader puts the -2 header at index 0 and the rows follow from index 1. Five classes
        // give three rows and showMore true; two give two rows and showMore false.
        addHeader("直播·公开课", -2, models.size() >= 3, R.drawable.ic_live_head_icon);
        adapter.addData(1, models.subList(0, Math.min(models.size(), 3)));

        if (!App.loggedIn) {
            CourseContentList courseContentList = new CourseContentList();
            courseContentList.setType(7);
            // For guests the type 7 row lands at index 2, directly after the first public-class
            // row.
            adapter.addData(2, courseContentList);
        }
        mBinding.list.showContent();
        // The cast needs a MainActivity host; it receives the full list, not only the three rows
        // shown.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.scheduleLiveInvites(models);
        }
        requestCourseList(useCache);
    }

    @Override
    public void showCourseReviews(ArrayList<CourseContentList> models) {
        // An empty tab is skipped by moving pageIndex on; loadNextPage stops once pageIndex
        // reaches tabs.size().
        if (models == null || models.isEmpty()) {
            pageIndex++;
            loadNextPage();
            return;
        }

        // 依次加入列表
        mBinding.list.showContent();
        finishLoadMore();

        for (CourseContentList model : models) {
            // Uuids are recorded before the end check below, so they count even if no rows are
            // added.
            courseUuids.add(model.getCourseUuid());
        }
        if (pageIndex >= tabs.size()) {
            return;
        }
        // The first section builds its header inline and replaces all adapter data. For a guest
        // with three models the list becomes type 7 row, header, then the three courses.
        if (loadState == 0) {
            CourseContentList courseContentList = new CourseContentList();
            courseContentList.setType(0);
            courseContentList.setId(tabs.get(pageIndex).getId());
            courseContentList.setInfoTitle(tabs.get(pageIndex).getName());
            courseContentList.setShowMore(models.size() >= 3);
            loadState++;
            if (!App.loggedIn) {
                CourseContentList temp = new CourseContentList();
                temp.setType(7);
                models.add(0, temp);
                models.add(1, courseContentList);
            } else {
                models.add(0, courseContentList);
            }
            adapter.replaceData(models);
        } else {
            // Later sections append a header and their rows after what is already there.
            addHeader(tabs.get(pageIndex).getName(), tabs.get(pageIndex).getId(), models.size() >= 3, R.drawable.ic_common_header_icon);
            adapter.addData(models);
        }

        // Advance past this tab before continueLoading decides what comes next.
        pageIndex++;
        continueLoading();
    }

    @Override
    public void showSecretBookList(ArrayList<HomeSecretBook> models) {
        addHeader("电子书·恋爱秘籍", -1, true, R.drawable.ic_book_header_icon);
        CourseContentList courseContentList = new CourseContentList();
        courseContentList.setType(4);
        adapter.setSecretBooks(models);
        adapter.addData(courseContentList);
        // Once tabs are used up the type 5 footer closes the list; otherwise loading continues
        // with the next tab.
        if (pageIndex >= tabs.size()) {
            CourseContentList courseContentList1 = new CourseContentList();
            courseContentList1.setType(5);
            adapter.addData(courseContentList1);
        } else {
            loadNextPage();
        }
    }

    @Override
    public void showTeacherInfo(TeacherInfo model) {
        // A null model leaves dialog null, so the next test-button click requests teacher info
        // again.
        if (model == null) {
            return;
        }
        dialog = DialogFactory.showTeacherHelperDialog(getActivity(), "恋爱测试", "即可获得专业导师的帮助",
                model, "event_11");
        dialog.show();
    }

    @Override
    public void showLiveList(ArrayList<LiveMode> liveModes) {
        CourseDetailViewUtils.applyLiveList(this, liveModes);
    }

    @Override
    public void showStringList(ArrayList<SimpleStringMode> modes) {
        CourseDetailViewUtils.applyCourseTags(this, modes);
    }

    /**
     * Always requests without cache; when tabs are used up it ends load-more instead.
     */
    public final void loadNextPage() {
        if (pageIndex >= tabs.size()) {
            finishLoadMore();
            return;
        }
        requestCourseList(false);
    }

    /**
     * Logged-in users only page through tabs; for guests the loadState value after the latest
     * header picks an extra section (2 classic audios, 4 secret books, 6 footer when tabs are used
     * up).
     */
    public final void continueLoading() {
        mBinding.list.showContent();
        if (App.loggedIn) {
            loadNextPage();
        } else {
            if (loadState == 2) {
                try {
                    mPresenter.loadClassicAudios();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (loadState == 4) {
                mPresenter.loadSecretBooks(true);
            } else if (loadState == 6) {
                if (pageIndex >= tabs.size()) {
                    CourseContentList footer = new CourseContentList();
                    footer.setType(5);
                    adapter.addData(footer);
                }
                loadNextPage();
            } else {
                loadNextPage();
            }
        }
    }

    public final void finishLoadMore() {
        mBinding.list.showContent();
        // Load-more is flagged finished once pageIndex reaches tabs.size().
        mBinding.list.finishLoadMoreFlag(pageIndex >= tabs.size());
        if (pageIndex < tabs.size()) {
            return;
        }
        // Secret books not loaded yet (no type 4 row in the list) are loaded at the end.
        if (!hasSecretBookRow()) {
            mPresenter.loadSecretBooks(true);
        } else if (adapter.getData().get(adapter.getData().size() - 1).getType() != 5) {
            CourseContentList footer = new CourseContentList();
            footer.setType(5);
            adapter.addData(footer);
        }
    }

    /**
     * Scans every row for a type 4 secret-book row.
     */
    private boolean hasSecretBookRow() {
        for (CourseContentList item : adapter.getData()) {
            if (item.getType() == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the -2 public-class header goes to the top; every other header is appended, and each
     * call advances loadState by one.
     */
    public final void addHeader(String title, int id, boolean showMore, int drawable) {
        CourseContentList header = new CourseContentList();
        header.setType(0);
        header.setId(id);
        header.setDrawable(drawable);
        header.setInfoTitle(title);
        header.setShowMore(showMore);
        if (id == -2) {
            adapter.addData(0, header);
        } else {
            adapter.addData(header);
        }
        loadState++;
    }

    @LoginCheck
    public final void startVipPage() {
        // Returns without opening the page when the login check fails for this fragment.
        if (!c.m.a.aop.LoginCheckAopHolder.getInstance().proceedIfLoggedIn(this)) return;
        Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
        intent.putExtra("content_url", "https://app.example/#/vipPage?webView");
        startActivity(intent);
    }
}
