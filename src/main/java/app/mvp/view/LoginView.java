/*
 * Declares login-screen callbacks for remember state, the login result with a message, update
 * info, errors, SMS messages, and start and cancel signals.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

public interface LoginView extends IView {

    /**
     * The parameter is a boxed Boolean, so it can carry null as well as true or false.
     */
    void showRememberState(Boolean aBoolean);

    void showLoginResult(LoginResponseMode loginResponseMode, String message);

    void showUpdateDialog(ApkUpdateInfo apkUpdateInfo);

    void showLoginError(String message);

    void showSmsMessage(String message);

    void onLoginCancel();

    void onLoginStart();
}
