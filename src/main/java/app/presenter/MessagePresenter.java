/*
 * Loads notice and team message lists, ten per page, and marks single messages as read. Team
 * messages are sent as a POST JSON body to the notice service. Account notices use a GET with
 * query parameters to the app service. Both list loaders replace a null list with an empty one, so
 * the view is given a list either way.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import app.mvp.view.MineMessageView;
import app.network.ServerModeCallback;
import app.util.LogUtils;
import app.util.StringUtils;

import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.MineMessageResponse;
import com.rennevio.ygproject.mode.PagerWrapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends BasePresenter<MineMessageView> {

    /**
     * pageIndex is passed through unchanged, and the page size is fixed at 10. JSONException can
     * come from building the body.
     */
    public void loadTeamMessages(int pageIndex, String teamUuid) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("teamUuid", teamUuid);
        PostRequest postRequest = OkGo.post(StringUtils.noticeUrl("/notice/team/message/list"));
        postRequest.upJson(params);
        postRequest.execute(new ServerModeCallback<BaseServerMode<PagerWrapper<MineMessageResponse>>>() {
            @Override
            public void onSuccess(Response<BaseServerMode<PagerWrapper<MineMessageResponse>>> result) {
                ArrayList<MineMessageResponse> messages = result.body().getData().getList();
                // A null list becomes empty before the view check, so showMineMessages never
                // receives null.
                if (messages == null) {
                    messages = new ArrayList<>();
                }
                if (getView() == null) return;
                getView().showMineMessages(messages);
            }
        });
    }

    public void loadNoticeList(int pageIndex) {
        String url = StringUtils.appUrlV1("/account/notice/list");
        GetRequest request = OkGo.get(url);
        request.params("pageIndex", pageIndex);
        request.params("pageSize", 10);
        request.execute(new ServerModeCallback<BaseServerMode<PagerWrapper<MineMessageResponse>>>() {
            @Override
            public void onSuccess(Response<BaseServerMode<PagerWrapper<MineMessageResponse>>> result) {
                ArrayList<MineMessageResponse> messageResponses = result.body().getData().getList();
                // Same null-to-empty rule as the team list. Both loaders fill the view through
                // showMineMessages.
                if (messageResponses == null) messageResponses = new ArrayList<>();
                if (getView() != null) {
                    getView().showMineMessages(messageResponses);
                }
            }
        });
    }

    /**
     * Sends the message id as a query parameter. Success is only logged, and the view is not
     * notified.
     */
    public void markMessageRead(String id) {
        String url = StringUtils.noticeUrl("/notice/read/message");
        GetRequest request = OkGo.get(url);
        request.params("id", id);
        request.execute(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(Response<BaseServerMode<Object>> result) {
                LogUtils.logInfo("dev_log", "read success");
            }
        });
    }
}
