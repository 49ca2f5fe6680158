/*
 * Drives the course detail screen. Network calls load the detail, introduction, reviews, learning
 * progress, media URL and poster, and submit reviews, likes and collect state. Each call reports
 * to a ResourceView from onSuccess, but only while the view is attached. Every request passes a
 * TypeToken so ServerModeCallback can parse the generic BaseServerMode body. pickBestCoupon,
 * buildDisplayInfo and copyCourseInfo are plain helpers that make no request and touch no view,
 * and the class keeps no state between calls.
 */
package app.presenter;

import app.mvp.view.ResourceView;
import app.network.ServerModeCallback;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.CourseLearnHistoryMode;
import com.rennevio.ygproject.mode.InfoContent;
import com.rennevio.ygproject.mode.MediaMode;
import com.rennevio.ygproject.mode.PagerWrapper;
import com.rennevio.ygproject.mode.ResourceDetailsComments;
import com.rennevio.ygproject.mode.resource.Catalogues;
import com.rennevio.ygproject.mode.resource.CouponMode;
import com.rennevio.ygproject.mode.resource.ResourceDataMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailPresenter extends BasePresenter<ResourceView> {


    /**
     * 提交课程评论
     */
    public void submitReview(int id, String content, String courseUuid) throws JSONException {
        // On success the view is only notified through onResourceEmpty, and nothing from the
        // response body is read.
        JSONObject params = new JSONObject();
        params.put("courseTypeInfoId", id);
        params.put("content", content);
        params.put("courseUuid", courseUuid);
        PostRequest request = OkGo.post(StringUtils.appUrlV1("/course/review"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode> response) {
                if (getView() == null) {
                    return;
                }
                getView().onResourceEmpty();
            }
        });
    }

    /**
     * 取消点赞
     */
    public void cancelPraise(int courseTypeInfoId, final int position) {
        // File.separator is "/" on Android, so id 42 yields /course/praise/42. On success the item
        // at position is shown as not liked.
        OkGo.<BaseServerMode>delete(StringUtils.appUrlV1("/course/praise".concat(File.separator).concat(String.format(Locale.CHINESE, "%d", courseTypeInfoId))))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode> response) {
                if (getView() == null) {
                    return;
                }
                getView().setResourceLikeState(false, position);
            }
        });
    }

    /**
     * 挑选最优惠的优惠券
     */
    public CouponMode pickBestCoupon(ArrayList<CouponMode> coupons) {
        // coupons must hold at least one element, because get(0) seeds the choice. The loop
        // returns the first type-2 coupon it meets; until then it keeps the largest amount, and
        // the strict > keeps the earlier coupon on ties. Example: amounts 5, 8, 8 with no type 2
        // return the first 8. If the third coupon is type 2, it is returned even though its amount
        // only equals the second's.
        CouponMode bestMode = coupons.get(0);
        int count = 0;
        while (count < coupons.size()) {
//            类型为 2 的优惠券直接选中并跳出
            if (coupons.get(count).getType() == 2) {
                bestMode = coupons.get(count);
                break;
            }
//            有最新最优的优惠券
            if (coupons.get(count).getAmount() > bestMode.getAmount()) {
                bestMode = coupons.get(count);
            }
            count++;
        }
        return bestMode;
    }

    /**
     * 获取上次学习进度
     */
    public void loadLearnHistory(String uuid) {
        // uuid is appended to the path as is, and the returned progress goes to showLearnHistory.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/history/")
                .concat(uuid));
        request.execute(new ServerModeCallback<BaseServerMode<CourseLearnHistoryMode>>(new TypeToken<BaseServerMode<CourseLearnHistoryMode>>() {
        }.getType()) {
            @Override
            public void onError(Response<BaseServerMode<CourseLearnHistoryMode>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<BaseServerMode<CourseLearnHistoryMode>> response) {
                if (getView() == null) {
                    return;
                }
                getView().showLearnHistory(response.body().getData());
            }
        });
    }

    /**
     * 获取课程信息
     *
     * @param id 课程id
     */
    public void loadIntroduce(int id) {
        // The id becomes the last path segment via String.valueOf, and the introduction content
        // goes to showResourceInfo.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/introduce/").concat(String.valueOf(id)));
        request.execute(new ServerModeCallback<BaseServerMode<InfoContent>>(new TypeToken<BaseServerMode<InfoContent>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<InfoContent>> response) {
                if (getView() == null) {
                    return;
                }
                getView().showResourceInfo(response.body().getData());
            }
        });

    }

    /**
     * 获取评论列表
     *
     * @param id 课程id
     */
    public void loadReviewList(int id) {
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/review/list"));
        request.params("courseTypeInfoId", id);
        // Always asks for page 1 with 100 entries, so at most 100 reviews reach the view and no
        // later page is fetched. Only the list inside the PagerWrapper is passed on.
        request.params("pageIndex", 1);
        request.params("pageSize", 100);
        request.execute(new ServerModeCallback<BaseServerMode<PagerWrapper<ResourceDetailsComments>>>(new TypeToken<BaseServerMode<PagerWrapper<ResourceDetailsComments>>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<PagerWrapper<ResourceDetailsComments>>> response) {
                if (getView() == null) {
                    return;
                }
                PagerWrapper<ResourceDetailsComments> data = response.body().getData();
                getView().showResourceComments(data.getList());
            }
        });

    }

    public void loadMediaUrl(int courseTypeInfoId, int chapterId) {
        // The %s%s format appends the id to the /course/getUrl/ path. chapterId is not sent; it is
        // handed back to the view together with the returned URL through showResourceError.
        GetRequest request = OkGo.get(String.format(Locale.CHINESE, "%s%s", StringUtils.appUrlV1("/course/getUrl/"), courseTypeInfoId));
        request.execute(new ServerModeCallback<BaseServerMode<MediaMode>>(new TypeToken<BaseServerMode<MediaMode>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<MediaMode>> response) {
                if (getView() == null) {
                    return;
                }
                MediaMode data = response.body().getData();
                String url = data.getUrl();
                getView().showResourceError(url, chapterId);
            }
        });
    }

    /**
     * 加载课程详情
     *
     * @param courseTypeInfoId 课程详情
     */
    public void loadCourseDetail(int courseTypeInfoId) {
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/course/detail/" + courseTypeInfoId));
        // Accept-Encoding: identity asks the server to send the response body uncompressed.
        request.headers("Accept-Encoding", "identity");
        request.execute(new ServerModeCallback<BaseServerMode<ResourceDataMode>>(new TypeToken<BaseServerMode<ResourceDataMode>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<ResourceDataMode>> response) {
                if (getView() == null) {
                    return;
                }
                getView().showResourceData(response.body().getData());

            }
        });
    }

    public void requestPoster(String courseUuid, String shareLink) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("courseUuid", courseUuid);
        params.put("shareLink", shareLink);
        // Posts the course uuid and share link, and the string returned in data is passed to
        // showResourceTitle.
        PostRequest request = OkGo.post(StringUtils.appUrlV1("/course/poster"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode<String>>(new TypeToken<BaseServerMode<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<String>> response) {
                if (getView() == null) {
                    return;
                }
                String data = response.body().getData();
                getView().showResourceTitle(data);
            }
        });
    }

    /**
     * Returns three display strings. For types 2 to 5 it sums media time, actual read count and
     * praise count over all catalogues; two catalogues of 60 and 90 seconds give
     * TimeUtils.formatSeconds(150). Other types use the creation day and the course's own read
     * count, and the third entry stays null.
     */
    public String[] buildDisplayInfo(ResourceDataMode data) {
        String[] results = new String[3];
        // 类型 2、3、4、5 按目录汇总时长、阅读数和点赞数
        if (data.getType() == 3
                || data.getType() == 2
                || data.getType() == 5
                || data.getType() == 4
        ) {
            long duration = 0;
            int readCount = 0;
            int praiseCount = 0;
            ArrayList<Catalogues> list = data.getCatalogues();
            for (Catalogues course : list) {
                duration += course.getMediaTime();
                readCount += course.getActualReadCount();
                praiseCount += course.getPraiseCount();
            }
            results[0] = TimeUtils.formatSeconds(duration);
            results[1] = String.format(Locale.CHINESE, "%d", readCount);
            results[2] = String.format(Locale.CHINESE, "%d", praiseCount);

        } else {
            results[0] = TimeUtils.formatDay(data.getCreateTime());
            results[1] = String.format(Locale.CHINESE, "%d", data.getReadCount());
            results[2] = null;
        }

        // Type 4 keeps the summed read and praise counts but replaces the total duration with the
        // creation day.
        if (data.getType() == 4) {
//专栏 第一行显示发布时间
            results[0] = TimeUtils.formatDay(data.getCreateTime());
        }
        return results;

    }

    /**
     * Builds a new ResourceDataMode carrying only the fields set below, with the course name
     * stored as its info title. Every other field keeps the new object's default.
     */
    public ResourceDataMode copyCourseInfo(ResourceDataMode data) {
        ResourceDataMode endData = new ResourceDataMode();
        endData.setCourseUuid(data.getCourseUuid());
        endData.setCoverUrl(data.getCoverUrl());
        endData.setType(data.getType());
        endData.setInfoTitle(data.getCourseName());
        endData.setPrice(data.getPrice());
        endData.setLinePrice(data.getLinePrice());
        endData.setCourseUuid(data.getCourseUuid());
        endData.setGifts(data.getGifts());
        endData.setCouponList(data.getCouponList());
        endData.setChargeType(data.getChargeType());
        endData.setDepositPrice(data.getDepositPrice());
        endData.setCourseClasses(data.getCourseClasses());
        return endData;

    }


    /**
     * Posts the id and uuid. On success the view marks position as liked, the counterpart of
     * cancelPraise.
     */
    public void praiseCourse(int courseTypeInfoId, String courseUuid, final int position) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("courseTypeInfoId", courseTypeInfoId);
        params.put("courseUuid", courseUuid);
        PostRequest request = OkGo.post(StringUtils.appUrlV1("/course/praise"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode> response) {
                if (getView() == null) {
                    return;
                }
                getView().setResourceLikeState(true, position);
            }
        });
    }

    /**
     * 设置  收藏课程列表
     */
    public void setCollectState(int courseTypeInfoId, final Integer optionType, final int position) throws JSONException {
        // The view's collected flag comes from the requested optionType, with 1 meaning collected,
        // and not from the response. optionType must not be null, since the callback calls
        // intValue() on it.
        JSONObject params = new JSONObject();
        params.put("courseTypeInfoId", courseTypeInfoId);
        params.put("optionType", optionType);
        PutRequest request = OkGo.put(StringUtils.appUrlV1("/course/collect/option"));
        request.upJson(params);
        request.execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode> response) {
                if (getView() == null) {
                    return;
                }
                getView().setResourceCollectState(optionType.intValue() == 1, position);
            }
        });
    }

}
