package app.presenter;

import app.mvp.view.CourseSecretView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import c.h.a.j.d_2;
import c.h.a.k.b_2;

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
        // Filters and paging travel in the JSON body. types is sent as the string "4", not a
        // number.
        params.put("orderByType", 3);
        //4专栏
        params.put("types", "4");
        params.put("chargeType", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        c.h.a.k.c_2 request = c.h.a.a_2.o(StringUtils.appUrlV1("/course/columnCourse"));
        request.B(params);
        request.h(new ServerModeCallback<BaseServerMode<HomeCourseData>>(new TypeToken<BaseServerMode<HomeCourseData>>() {
        }.getType()) {
            @Override
            public void c(d_2<BaseServerMode<HomeCourseData>> response) {
                // The view must still be attached, because getView() is used here without a null
                // check, unlike the detail presenter's callbacks.
                getView().showRecommendedCourses(response.a().getData().getList());

            }
        });
    }


    /**
     * 获取课程秘籍
     */
    public void loadSecretBooks() {
        // The server's list is passed to the view as is; as in loadColumnCourses, getView() is
        // used unchecked.
        b_2 request = c.h.a.a_2.d(StringUtils.appUrlV1("/course/secretBoot/list"));
        request.y("isIndexShow", false);
        request.h(new ServerModeCallback<BaseServerMode<ArrayList<HomeSecretBook>>>(new TypeToken<BaseServerMode<ArrayList<HomeSecretBook>>>() {
        }.getType()) {
            @Override
            public void c(d_2<BaseServerMode<ArrayList<HomeSecretBook>>> response) {
                getView().showSecretBookList(response.a().getData());

            }
        });
    }


}
