/*
 * Builds a course-column query and posts it as JSON to the column-course endpoint, then hands the
 * returned page of courses to the attached CourseContentView. loadCourses turns its int arguments
 * into request fields and passes them to fetchColumnCourses. fetchColumnCourses can also be called
 * directly with a prepared JSONObject.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import app.mvp.view.CourseContentView;
import app.network.ServerModeCallback;
import app.util.LogUtils;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.HomeCourseData;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseColumnPresenter extends BasePresenter<CourseContentView> {

    public void loadCourses(int tabId, int orderByType, int chargeType, int pageIndex) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderByType", orderByType);
        // A tabId of -1 puts a null value, which org.json treats as removing the key, so the
        // request carries no columnId filter.
        jsonObject.put("columnId", tabId == -1 ? null : tabId);
        // The chargeType argument fills the types field. For example, -1 sends every type from 2
        // to 10 with chargeType 2, while 3 sends types "3" with chargeType 1.
        if(chargeType == -1){
            jsonObject.put("types","2,3,4,5,6,7,8,9,10");
            jsonObject.put("chargeType",2);
        }else {
            jsonObject.put("types", String.format(Locale.CHINESE, "%s", chargeType));
            jsonObject.put("chargeType",1);
        }
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);
        fetchColumnCourses(jsonObject);
    }


    public final void fetchColumnCourses(JSONObject param) {
        LogUtils.logInfo(getTAG(),param.toString());
        BodyRequest request = OkGo.post(StringUtils.appUrlV1("/course/columnCourse"));
        request.upJson(param);

        request.execute(new ServerModeCallback<BaseServerMode<HomeCourseData>>(
                new TypeToken<BaseServerMode<HomeCourseData>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<HomeCourseData>> response) {
                // A response that arrives when no view is attached is dropped; otherwise only the
                // list inside HomeCourseData is shown.
                if (getView() == null) return;
                getView().showCourseContentList(response.body().getData().getList());
            }
        });
    }

}
