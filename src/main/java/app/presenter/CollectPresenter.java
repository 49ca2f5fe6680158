/*
 * Fetches and edits the user's collected courses, viewing history and my-course list, and reports
 * results to a CourseStateView. Most calls build an OkGo request and pass a TypeToken so
 * ServerModeCallback can parse the generic BaseServerMode body; every success path returns early
 * if the view is gone. loadHistoryList instead adapts the request into an RxJava Flowable, maps
 * each page into rows with 今天 and 更早 header rows, and returns a Disposable. The
 * earlierSectionAdded flag carries state from one history page to the next, so pages must be
 * requested in order after a reset.
 */
package app.presenter;

import app.mvp.view.CourseStateView;
import app.network.ServerModeCallback;
import app.network.ServerModeConverter;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HistorySectionMode;
import com.rennevio.ygproject.mode.HomeCourseData;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPresenter extends BasePresenter<CourseStateView> {

    /**
     * Once the 更早 header has been inserted this stays true, so later history pages add no second
     * header. Call setEarlierSectionAdded(false) before reloading page 1, or that header is
     * skipped. It is written inside the map step, which runs on an io thread.
     */
    public boolean earlierSectionAdded;

    /**
     * 设置  收藏课程列表
     */
    public void collectOption(int courseTypeInfoId, final int position) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("courseTypeInfoId", courseTypeInfoId);
        // optionType is fixed at 2 here, while CourseDetailPresenter.setCollectState sends a
        // caller-chosen value to the same endpoint and treats 1 as collected. The view receives
        // the server's success flag together with the list position.
        params.put("optionType", 2);
        PutRequest request = OkGo.put(StringUtils.appUrlV1("/course/collect/option"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode> response) {
                if (getView() == null) return;
                getView().setCollectState(response.body().isSuccess(), position);
            }
        });
    }

    public void deleteHistory(int courseTypeInfoId, final int position) {
        // The id is formatted with %d and appended after the trailing slash, so 37 gives
        // .../course/myHistoryList/delete/37.
        OkGo.<BaseServerMode>delete(StringUtils.appUrlV1("/course/myHistoryList/delete/").concat(String.format(Locale.CHINESE, "%d", courseTypeInfoId)))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode> response) {
                if (getView() == null) return;
                // -1 clears all history (the history screen reloads); one row goes to setLikeState.
                if (position == -1) getView().setCollectState(response.body().isSuccess(), position);
                else getView().setLikeState(response.body().isSuccess(), position);
            }
        });

    }


    /**
     * 获取收藏课程列表
     */
    public void loadCollectList(int page) {
        LogUtils.logInfo(getTAG(), "====================getCollectList=====================================");
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/collect/list"));
        // Requests pages of 10 items and sends page unchanged as pageIndex.
        request.params("pageSize", 10);
        request.params("pageIndex", page);
        request.execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                if (getView() == null) return;
                getView().showCoursePage(response.body().getData().getList());

            }
        });
    }

    public io.reactivex.disposables.Disposable loadHistoryList(final int pageIndex, int type) {
        LogUtils.logInfo(getTAG(), "====================getCollectList=====================================");
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/myHistoryList"));
        request.params("pageSize", 10);
        request.params("pageIndex", pageIndex);
        request.params("type", type);
        // ServerModeConverter is given the full generic type. Adapting with FlowableBody then
        // emits the converted body as a Flowable instead of invoking a callback, and nothing is
        // sent until subscribe below.
        request.converter(new ServerModeConverter<>(new TypeToken<BaseServerMode<HomeCourseData>>() {
        }.getType()));
        // A null list yields an empty row list. Otherwise each course becomes a row and header
        // rows are inserted afterwards. Trace for page 1 with times [today, today, yesterday]:
        // hasToday turns true, curIndex stops at 2, and 今天 goes in at 0, shifting every row by
        // one. So 更早 goes in at ++curIndex = 3, giving [今天, t, t, 更早, y].
        return ((io.reactivex.Flowable<BaseServerMode<HomeCourseData>>) request.adapt(new com.lzy.okrx2.adapter.FlowableBody<>())).map(mode -> {
                ArrayList<CourseContentList> data = mode.getData().getList();
                ArrayList<HistorySectionMode> dataList = new ArrayList<>();
                if (data == null) {
                    return dataList;
                }
//                curIndex;前面的是近期数据，后面的是更早数据
                int curIndex = -1;
//                标记是否添加 近期章节
                boolean hasToday = false;
                for (int i = 0; i < data.size(); i++) {
                    if (!hasToday && TimeUtils.isToday(data.get(i).getHistoryTime())) {
                        hasToday = true;
                    }
                    if (curIndex == -1
                            && !TimeUtils.isToday(data.get(i).getHistoryTime())) {
                        curIndex = i;
                    }
                    // i always equals the current size at this point, so this appends in server
                    // order.
                    dataList.add(i, new HistorySectionMode(data.get(i)));
                }
                // The today header is added only on page 1. On later pages, today rows get no
                // header and curIndex needs no shift.
                if (hasToday && pageIndex == 1) {
                    dataList.add(0, new HistorySectionMode(true, "今天"));
                }

                if (curIndex != -1 && !earlierSectionAdded) {
                    dataList.add(hasToday && pageIndex == 1 ? ++curIndex : curIndex, new HistorySectionMode(true, "更早"));
                    earlierSectionAdded = true;
                }

                return dataList;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(sectionModes -> {
                if (getView() == null) {
                    return;
                }
                getView().showHistorySections(sectionModes);
        }, throwable -> LogUtils.logInfo(getTAG(), "loadHistoryList failed: " + throwable));
    }

    /**
     * 查看我的课程列表
     */
    public void loadMyCourseList(final int pageIndex) {
        LogUtils.logInfo(getTAG(), "====================getCollectList=====================================");
        // Uses the same paging as loadCollectList, but the list goes to showCourseItems.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/myCourseList"));
        request.params("pageSize", 10);
        request.params("pageIndex", pageIndex);
        request.execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                if (getView() == null) {
                    return;
                }
                getView().showCourseItems(response.body().getData().getList());
            }
        });
    }

    public void setEarlierSectionAdded(boolean earlierSectionAdded) {
        this.earlierSectionAdded = earlierSectionAdded;
    }
}
