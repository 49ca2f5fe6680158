/*
 * Loads course lists for a CourseListView and can turn a flat list into one with date header rows.
 * loadColumnCourses pulls a cached, paged course feed and sends cached and network results through
 * dispatchCourseList, which inserts type 17 header items where the creation day changes.
 * loadCoursesByColumn calls the same endpoint filtered by column, without caching or headers.
 * loadSecretBooks fetches a cached list for showSecretBooks. Every handler drops its result when
 * no view is attached.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import app.mvp.view.CourseListView;
import app.network.ServerModeCallback;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeCourseData;
import com.rennevio.ygproject.mode.HomeSecretBook;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePresenter extends BasePresenter<CourseListView> {
    /**
     * The body asks for orderByType 2, chargeType 1, types 2 and ten items per page. The reply is
     * cached for 86400000 ms, one day, under a key built from the path and page index, so each
     * page has its own entry. With IF_NONE_CACHE_REQUEST, a stored entry is used and otherwise the
     * network is called.
     */
    public void loadColumnCourses(final int pageIndex) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderByType", 2);
        jsonObject.put("chargeType", 1);
        jsonObject.put("types", 2);
        jsonObject.put("pageIndex", pageIndex);//页码
        jsonObject.put("pageSize", 10);//每页显示数
        OkGo.<BaseServerMode<HomeCourseData>>post(StringUtils.appUrlV1("/course/columnCourse"))
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(86400000L)
                .cacheKey(String.format(Locale.CHINESE, "audioByTime%s;pageIndex=%d", "/course/columnCourse", pageIndex))
                .upJson(jsonObject)
                .execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                        dispatchCourseList(response, pageIndex);
                    }

                    // Cached and network results go through the same header insertion, so both
                    // render the same way.
                    @Override
                    public void onCacheSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                        dispatchCourseList(response, pageIndex);
                    }
                });
    }

    /**
     * isIndexShow is sent as a query parameter. This list uses the same one-day cache mode with no
     * explicit cache key, and both callbacks feed showSecretBooks.
     */
    public void loadSecretBooks(boolean isIndexShow) {
        OkGo.<BaseServerMode<ArrayList<HomeSecretBook>>>get(StringUtils.appUrlV1("/course/secretBoot/list"))
                .params("isIndexShow", isIndexShow)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .cacheTime(86400000L)
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<HomeSecretBook>>>(
                        new TypeToken<BaseServerMode<ArrayList<HomeSecretBook>>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<HomeSecretBook>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showSecretBooks(response.body().getData());
                    }

                    @Override
                    public void onCacheSuccess(Response<BaseServerMode<ArrayList<HomeSecretBook>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showSecretBooks(response.body().getData());
                    }
                });

    }

    /**
     * Differs from loadColumnCourses by orderByType 1 and the columnId filter. It is not cached,
     * and the page goes to showCourseContentsPage without date headers.
     */
    public void loadCoursesByColumn(final int columnId, final int pageIndex) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderByType", 1);
        jsonObject.put("columnId", columnId);
        jsonObject.put("chargeType", 1);
        jsonObject.put("types", 2);
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);
        OkGo.<BaseServerMode<HomeCourseData>>post(StringUtils.appUrlV1("/course/columnCourse"))
                .upJson(jsonObject)
                .execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(
                        new TypeToken<BaseServerMode<HomeCourseData>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCourseContentsPage(response.body().getData().getList(), pageIndex);
                    }
                });
    }

    /**
     * Changes the list from the response in place. A null or empty list is passed to the view as
     * it is. On page 1 with fewer than five items, no headers are added; otherwise a header for
     * the fifth item's day goes at index 4, so the first four items get none. Later pages compare
     * each item with the one before it from index 1, so the first item of the page gets no header.
     */
    public final void dispatchCourseList(Response<BaseServerMode<HomeCourseData>> response, int pageIndex) {
        if (getView() == null) {
            return;
        }
        ArrayList<CourseContentList> courseContents = response.body().getData().getList();
        if (courseContents == null || courseContents.isEmpty()) {
            getView().showCourseContents(courseContents);
            return;
        }
        if (pageIndex == 1) {
            if (courseContents.size() < 5) {
                getView().showCourseContents(courseContents);
                return;
            }
            CourseContentList datePoint = new CourseContentList();
            datePoint.setType(17);
            datePoint.setTitle(TimeUtils.formatMonthDay(courseContents.get(4).getCreateTime()));
            courseContents.add(4, datePoint);

        }
        // insert a date header item (type 17) wherever the creation day changes
        int start = pageIndex == 1 ? 6 : 1;
        // Page 1 starts at 6 because index 4 now holds a header with no createTime and index 5 is
        // the old fifth item, so that header is never compared. Example: days A A A A B B C become
        // A A A A H(B) B B C; then i=7 sees C after B and inserts H(C).
        for (int i = start; i < courseContents.size(); i++) {
            if (!TimeUtils.isSameDay(courseContents.get(i)
                    .getCreateTime(), courseContents.get(i - 1).getCreateTime())) {
                CourseContentList datePoint = new CourseContentList();
                datePoint.setType(17);
                // After the insert, the shifted item moves to i+1 and the loop compares it with
                // this header next. Copying the day here makes them match, so the item does not
                // get a second header.
                datePoint.setCreateTime(courseContents.get(i).getCreateTime());
                datePoint.setTitle(TimeUtils.formatMonthDay(courseContents.get(i).getCreateTime()));
                courseContents.add(i, datePoint);

            }
        }
        LogUtils.logInfo("wangwu", courseContents.size() + "-----------------------");
        getView().showCourseContents(courseContents);

    }
}
