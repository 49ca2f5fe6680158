package app.presenter;

import app.mvp.view.LoadingView;
import app.network.HttpManager;

import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.base.BasePresenter;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.AddNewAddressRequestMode;

public class AddressPresenter extends BasePresenter<LoadingView> {
    /**
     * Saves a new or edited address. The loading indicator is hidden on success and on failure; on failure
     * the error text is shown as a toast.
     */
    public void saveAddress(AddNewAddressRequestMode requestMode) {
        HttpManager.getInstance()
                .postRx("/account/address/addOrUpdate", requestMode, (BaseServerMode response) -> {
                    getView().hideLoading();
                }, (Throwable throwable) -> {
                    getView().hideLoading();
                    ToastUtils.show(throwable.toString());
                });
    }
}
