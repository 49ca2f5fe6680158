/*
 * Loads dialog data for a ConversionView: the theme list, the dialogs of one theme, a dialog
 * count, a paid-service check and a keyword search. Each method sends one asynchronous OkGo
 * request to a v1 path and decodes the envelope through a TypeToken-typed ServerModeCallback. It
 * then forwards the data to a single view method. Handlers return early when no view is attached,
 * failures are left to ServerModeCallback, and no state is kept between calls.
 */
package app.presenter;

import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import app.mvp.view.ConversionView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.ConversionContentMode;
import com.rennevio.ygproject.mode.ConversionCountMode;
import com.rennevio.ygproject.mode.ConversionSearchMode;
import com.rennevio.ygproject.mode.ConversionSkillSort;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversionPresenter extends BasePresenter<ConversionView> {
    /**
     * Fetches the themes with a POST that carries no body.
     */
    public void loadThemes() {
        OkGo.<BaseServerMode<ArrayList<ConversionSkillSort>>>post(StringUtils.appUrlV1("/love/theme"))
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<ConversionSkillSort>>>(
                        new TypeToken<BaseServerMode<ArrayList<ConversionSkillSort>>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<ConversionSkillSort>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showConversionSkills(response.body().getData());
                    }
                });
    }

    /**
     * The id is appended to the relative path before appUrlV1 builds the full URL, so id 7 gives
     * /love/dialog/7.
     */
    public void loadDialogs(int id) {
        OkGo.<BaseServerMode<ArrayList<ConversionContentMode>>>post(StringUtils.appUrlV1("/love/dialog/".concat(String.valueOf(id))))
                .execute(new ServerModeCallback<BaseServerMode<ArrayList<ConversionContentMode>>>(
                        new TypeToken<BaseServerMode<ArrayList<ConversionContentMode>>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ArrayList<ConversionContentMode>>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showConversionContents(response.body().getData());
                    }
                });
    }

    public void loadDialogCount() {
        OkGo.<BaseServerMode<ConversionCountMode>>get(StringUtils.appUrlV1("/love/dialog/count"))
                .execute(new ServerModeCallback<BaseServerMode<ConversionCountMode>>(
                        new TypeToken<BaseServerMode<ConversionCountMode>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<ConversionCountMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showConversionCount(response.body().getData());
                    }
                });
    }

    /**
     * Asks whether the LOVE paid service has been bought. The intent is not used for the request;
     * it is handed back unchanged with the flag, so the view can act on it once the answer
     * arrives.
     */
    public void checkPaidService(Intent intent) {
        OkGo.<BaseServerMode<ConversionSearchMode>>get(StringUtils.appUrlV1("/paidService/isBuy/").concat("LOVE"))
                .execute(new ServerModeCallback<BaseServerMode<ConversionSearchMode>>(
                        new TypeToken<BaseServerMode<ConversionSearchMode>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ConversionSearchMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onConversionResult(response.body().getData().isBuy(), intent);
                    }
                });
    }

    /**
     * Searches dialogs by keyword. A firstMenuId of -1 means no scene filter, so sceneId is left
     * out of the body. The body is sent as a JSON string.
     */
    public void searchDialogs(int firstMenuId, String searchKey) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (firstMenuId != -1) {
            jsonObject.put("sceneId", firstMenuId);
        }
        jsonObject.put("searchKey", searchKey);
        OkGo.<BaseServerMode<ConversionSearchMode>>post(StringUtils.appUrlV1("/love/dialog/search"))
                .upJson(jsonObject.toString())
                .execute(new ServerModeCallback<BaseServerMode<ConversionSearchMode>>(
                        new TypeToken<BaseServerMode<ConversionSearchMode>>() {
                        }.getType()) {

                    @Override
                    public void onSuccess(Response<BaseServerMode<ConversionSearchMode>> response) {
                        if (getView() == null) {
                            return;
                        }
                        ConversionSearchMode conversionSearchMode = response.body().getData();
                        // A response with no data ends the callback and leaves the view unchanged.
                        if (response.body().getData() == null) {
                            return;
                        }
                        // The view receives the matched dialogs together with the beyondNum flag
                        // from the search result.
                        getView().showConversionContentsPage(
                                conversionSearchMode.getData(),
                                conversionSearchMode.isBeyondNum());
                    }
                });
    }
}
