/*
 * Loads two home screen course sections and delivers each to a CourseSecretView while it is still
 * attached. Column courses are paged through a POST with a JSON filter. The secret-book list comes
 * from a single GET.
 */
package app.presenter;

import app.mvp.view.CourseSecretView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.HomeCourseData;
import com.rennevio.ygproject.mode.HomeSecretBook;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeCoursePresenter extends BasePresenter<CourseSecretView> {


    /**
     * 获取专栏课程
     */
    public void loadColumnCourses(final int pageIndex) throws JSONException {
        JSONObject params = new JSONObject();
        // orderByType, chargeType and types are fixed filter values, and only pageIndex varies,
        // with 10 courses per page. types is sent as the string "4", not as a number.
        params.put("orderByType", 3);
        //4专栏
        params.put("types", "4");
        params.put("chargeType", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        PostRequest request = OkGo.post(StringUtils.appUrlV1("/course/columnCourse"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                // The view may have detached before the response arrives, so getView() is checked
                // before use.
                if (getView() != null) {
                    getView().showRecommendedCourses(response.body().getData().getList());
                }

            }
        });
    }


    /**
     * 获取课程秘籍
     */
    public void loadSecretBooks() {
        // The server's list is passed to the view as is; as in loadColumnCourses, getView() is
        // checked before use.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/secretBoot/list"));
        // isIndexShow is sent as the query parameter value false.
        request.params("isIndexShow", false);
        request.execute(new ServerModeCallback<BaseServerMode<ArrayList<HomeSecretBook>>>(new TypeToken<BaseServerMode<ArrayList<HomeSecretBook>>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<HomeSecretBook>>> response) {
                if (getView() != null) {
                    getView().showSecretBookList(response.body().getData());
                }

            }
        });
    }


}
