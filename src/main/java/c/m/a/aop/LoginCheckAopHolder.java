package c.m.a.aop;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.util.LiveRoomNavigator;
import app.util.MmkvStore;

import org.aspectj.lang.NoAspectBoundException;

/**
 * 注释：切面单例的持有者，初始化失败时记录异常
 */
public class LoginCheckAopHolder {


    /**
     * Public and not final, so init or any caller can replace or clear this instance.
     */
    public static LoginCheckAopHolder instance;

    public static Throwable initException;

    static {
        // Any Throwable from init is caught, so loading this class never fails; the cause is kept
        // instead.
        try {
            init();
        } catch (Throwable e) {
            initException = e;
        }
    }

    public static void init() {
        instance = new LoginCheckAopHolder();

    }

    public static LoginCheckAopHolder getInstance() {
        // A null instance throws NoAspectBoundException carrying initException as its cause.
        if (instance == null)
            throw new NoAspectBoundException("com.rennevio.ygproject.annotation.LoginCheckAop", initException);
        return instance;
    }

    /**
     * The advice around a @LoginCheck method: a visitor is sent to login from the target Activity or
     * Fragment and false is returned, so the method body is skipped; anyone else gets true.
     */
    public boolean proceedIfLoggedIn(Object target) {
        if (!MmkvStore.getInstance().getBoolean("is_visitor")) return true;
        if (target instanceof Activity) {
            LiveRoomNavigator.openLogin((Activity) target);
        } else if (target instanceof Fragment) {
            LiveRoomNavigator.openLogin(((Fragment) target).getActivity());
        }
        return false;
    }

}
