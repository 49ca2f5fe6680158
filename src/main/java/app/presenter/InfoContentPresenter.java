/*
 * Fetches one course content item with a GET to /course/content/{id} and hands it to an
 * InfoContentView, decoding the envelope through a TypeToken-typed ServerModeCallback. The
 * position argument is never sent; it is returned with the result so the view knows which entry it
 * belongs to. Nothing happens if no view is attached.
 */
package app.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import app.mvp.view.InfoContentView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.InfoContent;

public class InfoContentPresenter extends BasePresenter<InfoContentView> {
    public void loadContent(int id, int position) {
        OkGo.<BaseServerMode<InfoContent>>get(StringUtils.appUrlV1("/course/content/").concat(String.valueOf(id)))
                .execute(new ServerModeCallback<BaseServerMode<InfoContent>>(new TypeToken<BaseServerMode<InfoContent>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseServerMode<InfoContent>> response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showInfoContent(response.body().getData(), position);
                    }
                });
    }
}
