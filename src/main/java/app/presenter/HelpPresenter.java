/*
 * Loads help-center data and submits user questions, each public method issuing one OkGo request
 * and forwarding the parsed payload to one FeelingView callback. Navigation runs from labels, to
 * topics under a label, to paged questions under a topic. Separate calls fetch the question
 * categories and the current user's questions. Every callback checks getView() first, so a
 * response that arrives after the view is gone is ignored. Responses are parsed by
 * ServerModeCallback using the TypeToken type passed to it.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.BodyRequest;
import app.mvp.view.FeelingView;
import app.network.ServerModeCallback;
import app.util.JsonParser;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;
import com.rennevio.ygproject.mode.HelperInfoRequestMode;
import com.rennevio.ygproject.mode.PagerWrapper;

import java.util.ArrayList;

public class HelpPresenter extends BasePresenter<FeelingView> {

    // 获取所有帮助标签专题
    public void loadLabels() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the data
        // field as a list of FeelingLabel rather than raw maps.
        OkGo.<BaseServerMode<ArrayList<FeelingLabel>>>get(StringUtils.appUrlV1("/help/label"))
        .execute(new ServerModeCallback<BaseServerMode<ArrayList<FeelingLabel>>>(
                new TypeToken<BaseServerMode<ArrayList<FeelingLabel>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<FeelingLabel>>> response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<FeelingLabel> modes = response.body().getData();
                getView().showFeelingLabels(modes);
            }
        });
    }

    // 获取标签下的所有帮助专题
    public void loadTopics(int labelId) {
        // labelId is sent as a query parameter, and the result is the whole topic list for that
        // label with no paging.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/help/topic/list"));
        request.params("labelId", labelId);
        request.execute(new ServerModeCallback<BaseServerMode<ArrayList<FeelingTopic>>>(
                new TypeToken<BaseServerMode<ArrayList<FeelingTopic>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<FeelingTopic>>> response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<FeelingTopic> modes = response.body().getData();
                getView().showFeelingTopics(modes);
            }
        });
    }

    //获取某专题下的帮助问题列表
    public void loadQuestions(int topicId, int pageIndex) {
        // Questions are fetched ten per page, and pageIndex is passed through unchanged, so the
        // caller tracks which page to request next.
        GetRequest request = OkGo.get(StringUtils.appUrlV1("/help/question"));
        request.params("pageIndex", pageIndex);
        request.params("topicId", topicId);
        request.params("pageSize", 10);
        request.execute(new ServerModeCallback<BaseServerMode<PagerWrapper<HelpQuestion>>>(
                new TypeToken<BaseServerMode<PagerWrapper<HelpQuestion>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<PagerWrapper<HelpQuestion>>> response) {
                if (getView() == null) {
                    return;
                }
                // The page wrapper is unwrapped here and only its list reaches the view, so paging
                // metadata from the server is not passed on.
                ArrayList<HelpQuestion> modes = response.body().getData().getList();
                getView().showHelpQuestions(modes);
            }
        });
    }

    // 获取所有的问题分类
    public void loadCategories() {
        OkGo.<BaseServerMode<FeelProblemMode>>get(StringUtils.appUrlV1("/help/category"))
        .execute(new ServerModeCallback<BaseServerMode<FeelProblemMode>>(
                new TypeToken<BaseServerMode<FeelProblemMode>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<FeelProblemMode>> response) {
                if (getView() != null) {
                    FeelProblemMode mode = response.body().getData();
                    getView().showProblem(mode);
                }
            }
        });
    }

    // 获取某用户的所有问题
    public void loadMyQuestions() {
        // The user's own questions come back as a plain list, not a page wrapper, so getData() is
        // handed straight to showHelpQuestionsPage.
        OkGo.<BaseServerMode<ArrayList<HelpQuestion>>>get(StringUtils.appUrlV1("/help/question/mine"))
        .execute(new ServerModeCallback<BaseServerMode<ArrayList<HelpQuestion>>>(
                new TypeToken<BaseServerMode<ArrayList<HelpQuestion>>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<HelpQuestion>>> response) {
                if (getView() != null) {
                    ArrayList<HelpQuestion> modes = response.body().getData();
                    getView().showHelpQuestionsPage(modes);
                }
            }
        });
    }

    public void submitQuestion(HelperInfoRequestMode requestMode) {
        // The request mode is serialized with the shared Gson instance and sent as the raw JSON
        // body of the POST.
        String objectInfo = JsonParser.getInstance().getGson().toJson(requestMode);
        BodyRequest request = OkGo.post(StringUtils.appUrlV1("/help/question"));
        request.upJson(objectInfo);
        // The response data is typed as Object because nothing is read from it; success alone
        // triggers hideProblem on the view.
        request.execute(new ServerModeCallback<BaseServerMode<Object>>(
                new TypeToken<BaseServerMode<Object>>() {

                }.getType()) {

            @Override
            public void onSuccess(Response<BaseServerMode<Object>> response) {
                if (getView() != null) {
                    getView().hideProblem();
                }
            }
        });
    }

}
