/*
 * Holds static helpers that each take a LoginView. All bodies are empty, so the view, response
 * model, strings and update info are never read. A null argument therefore causes no error.
 */
package app.mvp.view;

import com.rennevio.ygproject.mode.ApkUpdateInfo;
import com.rennevio.ygproject.mode.LoginResponseMode;

// No-op handlers for LoginView callbacks.
public final class LoginViewUtils {

    /**
     * The String parameter is named phone here but is never used.
     */
    public static void applyLoginResult(LoginView view, LoginResponseMode loginResponseMode, String phone) {
    }

    public static void applyRememberState(LoginView view, Boolean aBoolean) {
    }

    public static void applyLoginError(LoginView view, String message) {
    }

    public static void applyLoginMessage(LoginView view, String message) {
    }

    public static void applyUpdateInfo(LoginView view, ApkUpdateInfo updateInfo) {
    }

    /**
     * hideLoginDialog and resetLogin take only the view and do nothing.
     */
    public static void hideLoginDialog(LoginView view) {
    }

    public static void resetLogin(LoginView view) {
    }
}
