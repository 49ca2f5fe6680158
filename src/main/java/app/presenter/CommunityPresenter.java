/*
 * Wraps the dynamic feed endpoints for a CommunityView: a paged feed, liking and unliking a post,
 * posting a comment, and paging a post's comments. Each method builds its URL with
 * StringUtils.appUrlV1 and sends one asynchronous OkGo request. The reply envelope is decoded
 * through a ServerModeCallback built from a Gson TypeToken, because generic types are erased at
 * runtime. Success handlers pass the unwrapped data to one view method, and errors are left to
 * ServerModeCallback.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import app.mvp.view.CommunityView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.community.CommunityMode;
import com.rennevio.ygproject.mode.community.DynamicComments;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityPresenter extends BasePresenter<CommunityView> {
    /**
     * Requests one page of ten feed entries. sortType goes out as the type query parameter, and
     * pageIndex is sent as given, so the caller picks the first page number.
     */
    public void loadDynamicList(int sortType, int pageIndex) {
        OkGo.<BaseServerMode<ArrayList<CommunityMode>>>get(StringUtils.appUrlV1("/dynamic/list"))
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .params("type", sortType)
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<CommunityMode>>>(new TypeToken<BaseServerMode<ArrayList<CommunityMode>>>() {
                }.getType()) {
                    @Override
                    public void onError(Response<BaseServerMode<ArrayList<CommunityMode>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<CommunityMode>>> response) {
                        // A response can arrive after the view is detached; this check drops it
                        // before the view call would dereference null.
                        if (getView() == null) {
                            return;
                        }
                        getView().showCommunityList(response.body().getData());
                    }
                });
    }

    /**
     * Likes a post with a PUT to /dynamic/praise/{dynamicId}. position is not sent; it is echoed
     * back so the view can switch that one row to liked.
     */
    public void addPraise(int dynamicId, int position) {
        OkGo.<BaseServerMode>put(StringUtils.appUrlV1("/dynamic/praise/").concat(String.format(Locale.CHINESE, "%d", dynamicId)))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showFollowState(true, position);
                    }
                });
    }

    /**
     * Undoes addPraise with a DELETE on the cancel path; on success the row at position is shown
     * as not liked.
     */
    public void cancelPraise(int dynamicId, int position) {
        OkGo.<BaseServerMode>delete(StringUtils.appUrlV1("/dynamic/praise/cancel/").concat(String.format(Locale.CHINESE, "%d", dynamicId)))
                .execute(new ServerModeCallback<BaseServerMode>(new TypeToken<BaseServerMode>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showFollowState(false, position);
                    }
                });
    }

    /**
     * Sends the comment as a JSON body, and replyCommentId is always included. A null content
     * makes JSONObject.put remove the content key instead of sending null.
     */
    public void postComment(String content, int dynamicId, int replyCommentId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        jsonObject.put("dynamicId", dynamicId);//要评论的动态ID
        jsonObject.put("replyCommentId", replyCommentId);//要回复的评论ID
        OkGo.<BaseServerMode<DynamicComments>>post(StringUtils.appUrlV1("/dynamic/comment"))
                .upJson(jsonObject)
                .execute(new ServerModeCallback<BaseServerMode<DynamicComments>>(new TypeToken<BaseServerMode<DynamicComments>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<DynamicComments>> response) {
                        if (getView() == null) {
                            return;
                        }
                        // The single DynamicComments object from the response goes to the view,
                        // not a reloaded list.
                        getView().showDynamicComment(response.body().getData());
                    }
                });
    }

    /**
     * Pages a post's comments ten at a time. The post id is the last path segment and the page
     * index is a query parameter.
     */
    public void loadComments(int dynamicId, int pageIndex) {
        OkGo.<BaseServerMode<ArrayList<DynamicComments>>>get(StringUtils.appUrlV1("/dynamic/comment/list/")
                .concat(String.format(Locale.CHINESE, "%d", dynamicId)))
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<DynamicComments>>>(new TypeToken<BaseServerMode<ArrayList<DynamicComments>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<DynamicComments>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showDynamicComments(response.body().getData());
                    }
                });
    }
}
