/*
 * Fetches the account's address list with a GET to the v1 address-list endpoint and hands the
 * parsed list to the view's showAddressList.
 */
package app.presenter;

import app.mvp.view.AddressView;
import app.network.ServerModeCallback;
import app.util.StringUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.AddressMode;

import java.util.ArrayList;

public class AddressListPresenter extends BasePresenter<AddressView> {


    public void loadAddressList() {
        // The anonymous TypeToken subclass keeps the full generic type, which Java erases at
        // runtime, so ServerModeCallback can parse the body as BaseServerMode of an AddressMode
        // list.
        OkGo.<BaseServerMode<ArrayList<AddressMode>>>get(StringUtils.appUrlV1("/account/address/list")).execute(new ServerModeCallback<BaseServerMode<ArrayList<AddressMode>>>(new TypeToken<BaseServerMode<ArrayList<AddressMode>>>() {
        }.getType()) {
            @Override
            public void onSuccess(Response<BaseServerMode<ArrayList<AddressMode>>> response) {
                getView().showAddressList(response.body().getData());
            }
        });
    }

}
