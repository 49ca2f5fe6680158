/*
 * Fetches home-screen content and delivers each result to a CourseDetailView method: secret-book
 * lists, tags, course columns, filtered course pages, live classes, teacher info and a
 * classic-audio collection. Each public load method builds one OkGo request and parses the
 * response with ServerModeCallback into a BaseServerMode wrapper. It checks getView() before
 * calling the view. Some requests use OkGo's cache with a 24-hour lifetime, and their
 * onCacheSuccess overrides send cached data to the same view method as fresh data. The live
 * endpoint is used two ways: showLiveCourses flattens groups into course entries, while
 * loadLiveHeaders keeps groups apart with header entries.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.BodyRequest;
import app.mvp.view.CourseDetailView;
import app.network.ServerModeCallback;
import app.util.JsonParser;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.CourseContentList;
import com.rennevio.ygproject.mode.HomeCourseData;
import com.rennevio.ygproject.mode.HomeSecretBook;
import com.rennevio.ygproject.mode.LiveMode;
import com.rennevio.ygproject.mode.PagerWrapper;
import com.rennevio.ygproject.mode.PublicClassMode;
import com.rennevio.ygproject.mode.SimpleStringMode;
import com.rennevio.ygproject.mode.TeacherInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFeedPresenter extends BasePresenter<CourseDetailView> {

    public void loadSecretBooks(boolean showIndex) {
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/secretBoot/list"));
        request.params("isIndexShow", showIndex);
        // With IF_NONE_CACHE_REQUEST, OkGo returns a stored copy through onCacheSuccess when one
        // exists and is younger than cacheTime, and only otherwise goes to the network.
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, so a cached list is reused for up to 24 hours.
        request.cacheTime(1000 * 60 * 60 * 24);
        request.execute(new ServerModeCallback<BaseServerMode<ArrayList<HomeSecretBook>>>(
                new TypeToken<BaseServerMode<ArrayList<HomeSecretBook>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<HomeSecretBook>>> response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<HomeSecretBook> modes = response.body().getData();
                getView().showSecretBookList(modes);
            }

            // Cached and network responses render identically, so the view cannot tell which
            // source produced the list.
            @Override
            public void onCacheSuccess(Response<BaseServerMode<ArrayList<HomeSecretBook>>> response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<HomeSecretBook> modes = response.body().getData();
                getView().showSecretBookList(modes);
            }
        });
    }

    /**
     * useCache does not change how this request is made; it is only forwarded to showTags so the
     * view can act on it.
     */
    public void loadTags(final boolean useCache) {
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/tag/list/1"));
        request.execute(new ServerModeCallback<BaseServerMode<ArrayList<SimpleStringMode>>>(
                new TypeToken<BaseServerMode<ArrayList<SimpleStringMode>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<SimpleStringMode>>> response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<SimpleStringMode> modes = response.body().getData();
                getView().showTags(modes,useCache);
            }

            @Override
            public void onCacheSuccess(Response<BaseServerMode<ArrayList<SimpleStringMode>>> response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<SimpleStringMode> modes = response.body().getData();
                getView().showTags(modes,useCache);
            }
        });
    }


    /**
     * Loads the list of course columns and passes it to showStringList; onCacheSuccess does the
     * same with a cached copy.
     */
    public void loadCourseColumns() {
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/courseColumn/list"));
        request.execute(new ServerModeCallback<BaseServerMode<ArrayList<SimpleStringMode>>>(
                new TypeToken<BaseServerMode<ArrayList<SimpleStringMode>>>() {

                }.getType()) {

            // The data is read from the body before the view check, but nothing reaches the view
            // when none is attached.
            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<SimpleStringMode>>> response) {
                ArrayList<SimpleStringMode> modes = response.body().getData();
                if (getView() == null) {
                    return;
                }
                getView().showStringList(modes);
            }

            @Override
            public void onCacheSuccess(Response<BaseServerMode<ArrayList<SimpleStringMode>>> response) {
                ArrayList<SimpleStringMode> modes = response.body().getData();
                if (getView() == null) {
                    return;
                }
                getView().showStringList(modes);
            }
        });
    }


    /**
     * Posts a filtered course query and sends the returned list to showCourseReviews. A tabId or
     * tagId of -1 leaves that filter out of the body entirely. The fields orderByType 2,
     * chargeType 1 and types "1" are fixed, and excludeCourseUuids is sent as the
     * excludeCourseUuid field.
     */
    public void loadFilteredCourses(int tabId, int tagId, int pageIndex, int pageSize, ArrayList<String> excludeCourseUuids, boolean useCache) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderByType", 2);
        if (tabId != -1) {
            params.put("columnId", tabId);
        }
        if (tagId != -1) {
            params.put("tagId", tagId);
        }
        params.put("chargeType",1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("types", "1");
        params.put("excludeCourseUuid", excludeCourseUuids);
        // Gson turns the map into a JSON object, writing the UUID ArrayList as a JSON array.
        String json = JsonParser.getInstance().getGson().toJson(params);


        BodyRequest request = OkGo.post(StringUtils.appUrlV1("/course/columnCourse"));
        request.upJson(json);
        // The cache key holds only the path, tabId and tagId. For tabId 3 and tagId -1 it reads
        // "/course/columnCourse;tabId=3;tagId=-1", so calls with the same pair share one cached
        // entry.
        request.cacheKey(String.format(Locale.CHINESE, "%s;tabId=%d;tagId=%d", "/course/columnCourse", tabId, tagId));
        // The cache is used only when useCache is true; otherwise every call goes to the network.
        request.cacheMode(useCache ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.NO_CACHE);
        // Cached course lists expire after 24 hours, the same lifetime as the secret-book list.
        request.cacheTime(1000 * 60 * 60 * 24);

        request.execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(
                new TypeToken<BaseServerMode<HomeCourseData>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                if (getView() == null) {
                    return;
                }

                getView().showCourseReviews(response.body().getData().getList());
            }

            // Reached when useCache is true and a stored response exists; the cached page is shown
            // through the same view method as a network result.
            @Override
            public void onCacheSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                if (getView() == null) {
                    return;
                }
                getView().showCourseReviews(response.body().getData().getList());
            }
        });
    }


    /**
     * Requests the /live/list/lastThreeDays endpoint of the v2 API and hands the raw response,
     * together with useCache, to showLiveCourses.
     */
    public void loadPublicClasses(final boolean useCache) {
        OkGo.<BaseServerMode<ArrayList<PublicClassMode>>>get(StringUtils.appUrlV2("/live/list/lastThreeDays"))
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<PublicClassMode>>>(
                        new TypeToken<BaseServerMode<ArrayList<PublicClassMode>>>() {

                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<PublicClassMode>>> response) {
                        showLiveCourses(response,useCache);
                    }
                });
    }

    /**
     * Flattens the grouped live response into one list, skipping null groups and groups whose live
     * list is null. Every remaining LiveMode is wrapped in a CourseContentList of type 2. For
     * example, groups holding 3 and 2 lives yield 5 entries with no group separation. The data is
     * read before the view check, and the result goes to showCourseListPage with useCache passed
     * through.
     */
    public final void showLiveCourses(Response<BaseServerMode<ArrayList<PublicClassMode>>> response,final boolean useCache) {
        ArrayList<PublicClassMode> modes = response.body().getData();
        if (getView() == null) {
            return;
        }
        ArrayList<CourseContentList> infoList = new ArrayList<>();
        for (PublicClassMode mode : modes) {
            if (mode == null) {
                continue;
            }
            if (mode.getLiveList() == null) {
                continue;
            }
            ArrayList<LiveMode> liveList = mode.getLiveList();
            for (LiveMode item : liveList) {
                CourseContentList info = new CourseContentList();
                info.setType(2);
                info.setLiveMode(item);
                infoList.add(info);
            }
        }
        getView().showCourseListPage(infoList,useCache);
    }

    public void loadLiveHeaders() {
        // Same endpoint as loadPublicClasses, but keeps the grouping by placing a header entry
        // ahead of each group's lives instead of flattening them.
        OkGo.<BaseServerMode<ArrayList<PublicClassMode>>>get(StringUtils.appUrlV2("/live/list/lastThreeDays"))
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<PublicClassMode>>>(
                        new TypeToken<BaseServerMode<ArrayList<PublicClassMode>>>() {

                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<PublicClassMode>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        ArrayList<PublicClassMode> modes = response.body().getData();
                        // For groups of 3 and 2 lives this list gets 7 entries: header, 3 lives,
                        // header, 2 lives.
                        ArrayList<LiveMode> list = new ArrayList<>();
                        for (PublicClassMode mode : modes) {
                            if (mode == null) {
                                continue;
                            }
                            if (mode.getLiveList() == null) {
                                continue;
                            }
                            ArrayList<LiveMode> liveList = mode.getLiveList();
                            // 每组直播前插入一个分组头，时间取该组第一场直播的开始时间
                            LiveMode header = new LiveMode("header");
                            header.setStartTime(liveList.get(0).getStartTime());
                            list.add(header);
                            list.addAll(liveList);
                        }
                        getView().showLiveList(list);
                    }
                });
    }


    /**
     * Fetches a TeacherInfo for the given projectCateId from /course/front/wx and shows it; the
     * body is unwrapped before the view check.
     */
    public void loadTeacherInfo(int projectCateId) {
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/front/wx"));
        request.params("projectCateId", projectCateId);
        request.execute(new ServerModeCallback<BaseServerMode<TeacherInfo>>(
                new TypeToken<BaseServerMode<TeacherInfo>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<TeacherInfo>> response) {
                BaseServerMode<TeacherInfo> serverMode = response.body();
                TeacherInfo teacher = serverMode.getData();

                if(getView() == null){
                    return;
                }
                getView().showTeacherInfo(teacher);
            }
        });
    }

    /**
     * Posts a fixed query for the first page of 20 courses of type "2", with chargeType 1 and
     * orderByType 2. The unwrapped course list goes to showCourseList.
     */
    public void loadClassicAudios() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("chargeType", 1);
        jsonObject.put("orderByType", 2);
        jsonObject.put("pageIndex", 1);
        jsonObject.put("pageSize", 20);
        jsonObject.put("types", "2");


        BodyRequest request = OkGo.post(StringUtils.appUrlV1("/course/courseCollection"));
        request.upJson(jsonObject);

        request.execute(new ServerModeCallback<BaseServerMode<PagerWrapper<CourseContentList>>>(
                new TypeToken<BaseServerMode<PagerWrapper<CourseContentList>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<PagerWrapper<CourseContentList>>> response) {
                if (getView() == null) {
                    return;
                }
                // Only the list inside the page wrapper reaches the view.
                getView().showCourseList(response.body().getData().getList());
            }

            @Override
            public void onCacheSuccess(Response<BaseServerMode<PagerWrapper<CourseContentList>>> response) {
                if (getView() == null) {
                    return;
                }
                getView().showCourseList(response.body().getData().getList());
            }
        });
    }
}
