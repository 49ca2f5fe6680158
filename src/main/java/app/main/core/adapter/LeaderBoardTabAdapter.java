/*
 * Creates each sort's list page only when the ViewPager asks for it and removes it when the page
 * is destroyed. The click and refresh/load listeners come from the adapter's fields, so all pages
 * share them. The refresh/load listener is read once, when a page is created, so it must be set
 * before pages exist. The tab listener is read at click time, so it can be set later.
 * setPrimaryItem keeps currentRecycleView pointing at the page on screen, and it reports a sort
 * only when the shown index changes.
 */
package app.main.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.rennevio.ygproject.adapter.LeaderBoardContentAdapter;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.view.CustomRecycleView;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Leaderboard pager: one CustomRecycleView page per sort tab, each with its own
 * LeaderBoardContentAdapter. Turning to another page reports its index as the selected sort.
 */
public class LeaderBoardTabAdapter extends PagerAdapter {

    public interface LeaderBoardTabListener {
        void onCourseClick(CourseContentList courseContentList);

        void onSortSelected(int index);
    }

    public String[] sorts;
    public LeaderBoardTabListener tabListener;
    public OnRefreshLoadMoreListener refreshLoadListener;
    public CustomRecycleView currentRecycleView;
    /**
     * Starts at 0, so when page 0 is first shown no selection is reported; only moving to another
     * index calls onSortSelected.
     */
    public int currentPosition;

    public LeaderBoardTabAdapter(String[] sorts) {
        this.sorts = sorts;
    }

    public void setTabListener(LeaderBoardTabListener tabListener) {
        this.tabListener = tabListener;
    }

    public void setOnRefreshLoadListener(OnRefreshLoadMoreListener listener) {
        this.refreshLoadListener = listener;
    }

    /**
     * The page shown now; results of every load go to it.
     */
    public CustomRecycleView getCurrentRecycleView() {
        return currentRecycleView;
    }

    @Override
    public int getCount() {
        // sorts must not be null; its length is the page count, and each entry is the matching tab
        // title.
        return sorts.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sorts[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CustomRecycleView recycleView = new CustomRecycleView(container.getContext());
        // The display mode is set by the screen from its sort type before each result is shown.
        LeaderBoardContentAdapter adapter = new LeaderBoardContentAdapter(0);
        // tabListener is read when the click happens, not when the page is built, so a listener
        // set after creation still receives clicks.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            CourseContentList item = (CourseContentList) adapter1.getItem(i);
            if (item != null && tabListener != null) {
                tabListener.onCourseClick(item);
            }
        });
        recycleView.setAdapter(adapter);
        // The listener is copied into the page now, so a later setOnRefreshLoadListener does not
        // reach pages that already exist.
        recycleView.setOnRefreshLoadListener(refreshLoadListener);
        container.addView(recycleView);
        return recycleView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated on every call, even for the same position, because a page that was destroyed and
        // rebuilt is a new view object.
        currentRecycleView = (CustomRecycleView) object;
        if (position == currentPosition) {
            return;
        }
        currentPosition = position;
        if (tabListener != null) {
            tabListener.onSortSelected(position);
        }
    }
}
