/*
 * Drives an ExploreView: help overview, a paged dynamic feed, liking posts and following mentors.
 * Each method sends one OkGo request to a v1 path and parses it through a TypeToken-typed
 * ServerModeCallback. While a view is attached, it hands the view either the data or a true/false
 * state with the list position. Likes and follows come in pairs: a create call and a DELETE that
 * undoes it, whose success handlers differ only in the flag they pass.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import app.mvp.view.ExploreView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.ExploreHelperInfo;
import com.rennevio.ygproject.mode.community.CommunityMode;

import java.util.ArrayList;
import java.util.Locale;

public class ExplorePresenter extends BasePresenter<ExploreView> {
    public void loadHelpOverview() {
        OkGo.<BaseServerMode<ExploreHelperInfo>>get(StringUtils.appUrlV1("/help/overview"))
                .execute(new ServerModeCallback<BaseServerMode<ExploreHelperInfo>>
                        (new TypeToken<BaseServerMode<ExploreHelperInfo>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<ExploreHelperInfo>> response) {
                        // This check is written as a positive test, unlike the other handlers, but
                        // it has the same effect: nothing is shown without a view.
                        if (getView() != null) {
                            getView().showExploreHelper(response.body().getData());
                        }
                    }
                });
    }

    /**
     * Sends the same request as the community feed: ten items per page, with type as a query
     * parameter.
     */
    public void loadExploreDynamics(int type, int pageIndex) {
        OkGo.<BaseServerMode<ArrayList<CommunityMode>>>get(StringUtils.appUrlV1("/dynamic/list"))
                .params("pageIndex", pageIndex)
                .params("pageSize", 10)
                .params("type", type)
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<CommunityMode>>>(new TypeToken<BaseServerMode<ArrayList<CommunityMode>>>() {
                }.getType()) {
                    @Override
                    public void onError(Response<BaseServerMode<ArrayList<CommunityMode>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<CommunityMode>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showExploreCommunity(response.body().getData());
                    }
                });
    }

    /**
     * A PUT marks the post as liked; position is echoed back so the view updates only that row.
     */
    public void addPraiseExplore(int dynamicId, int position) {
        OkGo.<BaseServerMode<Object>>put(StringUtils.appUrlV1("/dynamic/praise/").concat(String.format(Locale.CHINESE, "%d", dynamicId)))
                .execute(new ServerModeCallback<BaseServerMode<Object>>(new TypeToken<BaseServerMode<Object>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<Object>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLikeState(true, position);
                    }
                });
    }

    /**
     * A DELETE on the cancel path; on success the row is shown as not liked.
     */
    public void cancelPraiseExplore(int dynamicId, int position) {
        OkGo.<BaseServerMode<Object>>delete(StringUtils.appUrlV1("/dynamic/praise/cancel/").concat(String.format(Locale.CHINESE, "%d", dynamicId)))
                .execute(new ServerModeCallback<BaseServerMode<Object>>(new TypeToken<BaseServerMode<Object>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<Object>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showLikeState(false, position);
                    }
                });
    }

    /**
     * Follows a mentor with a GET. mentorId is appended to the path exactly as given, so its text
     * becomes the last path segment.
     */
    public void attentionMentor(String mentorId, int position) {
        OkGo.<BaseServerMode<Object>>get(StringUtils.appUrlV1("/live/mentor/doAttention/").concat(mentorId))
                .execute(new ServerModeCallback<BaseServerMode<Object>>(new TypeToken<BaseServerMode<Object>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<Object>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCollectState(true, position);
                    }
                });
    }

    /**
     * Undoes attentionMentor with a DELETE; on success the collect state of the row at position is
     * set to false.
     */
    public void cancelAttentionMentor(String mentorId, int position) {
        OkGo.<BaseServerMode<Object>>delete(StringUtils.appUrlV1("/live/mentor/doUnAttention/").concat(mentorId))
                .execute(new ServerModeCallback<BaseServerMode<Object>>(new TypeToken<BaseServerMode<Object>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<Object>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCollectState(false, position);
                    }
                });
    }
}
