package app.presenter;

import httpclient.RequestManager;
import httpclient.model.HttpResult;
import httpclient.request.base.GetRequest;
import httpclient.request.base.PostRequest;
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

/**
 * Loads team and account notices in pages of 10 and marks single messages read.
 */
public class MessagePresenter extends BasePresenter<MineMessageView> {

    public void loadTeamMessages(int pageIndex, String teamUuid) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        // Team messages come from the notice host, unlike loadNoticeList which uses the app host.
        params.put("teamUuid", teamUuid);
        PostRequest postRequest = RequestManager.post(StringUtils.noticeUrl("/notice/team/message/list"));
        postRequest.setJsonObjectBody(params);
        postRequest.enqueue(new ServerModeCallback<BaseServerMode<PagerWrapper<MineMessageResponse>>>() {
            @Override
            public void onSuccess(HttpResult<BaseServerMode<PagerWrapper<MineMessageResponse>>> result) {
                ArrayList<MineMessageResponse> messages = result.body().getData().getList();
                // A missing list becomes an empty list, so the view is never given null.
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
        GetRequest request = RequestManager.get(url);
        request.addIntParam("pageIndex", pageIndex);
        request.addIntParam("pageSize", 10);
        request.enqueue(new ServerModeCallback<BaseServerMode<PagerWrapper<MineMessageResponse>>>() {
            @Override
            public void onSuccess(HttpResult<BaseServerMode<PagerWrapper<MineMessageResponse>>> result) {
                ArrayList<MineMessageResponse> messageResponses = result.body().getData().getList();
                // As above, a null list is replaced by an empty one before reaching the view.
                if (messageResponses == null) messageResponses = new ArrayList<>();
                if (getView() != null) {
                    getView().showMineMessages(messageResponses);
                }
            }
        });
    }

    /**
     * The server result is only logged; the view is not told.
     */
    public void markMessageRead(String id) {
        String url = StringUtils.noticeUrl("/notice/read/message");
        GetRequest request = RequestManager.get(url);
        request.addParam("id", id);
        request.enqueue(new ServerModeCallback<BaseServerMode<Object>>() {
            @Override
            public void onSuccess(HttpResult<BaseServerMode<Object>> result) {
                LogUtils.logInfo("dev_log", "read success");
            }
        });
    }
}
