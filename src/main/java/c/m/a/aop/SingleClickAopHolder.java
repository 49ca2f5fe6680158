package c.m.a.aop;

import android.os.SystemClock;

import org.aspectj.lang.NoAspectBoundException;

/**
 * 注释：切面单例的持有者，初始化失败时记录异常
 */
public class SingleClickAopHolder {
    /**
     * Public and not final, so init or any caller can replace or clear this instance.
     */
    public static SingleClickAopHolder instance;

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
        instance = new SingleClickAopHolder();

    }

    public static SingleClickAopHolder getInstance() {
        // A null instance throws NoAspectBoundException carrying initException as its cause.
        if (instance == null)
            throw new NoAspectBoundException("com.rennevio.ygproject.annotation.SingleClickAop", initException);
        return instance;
    }

    /**
     * Time of the last click let through, 0 before the first.
     */
    public long lastClickTime;

    /**
     * The advice around a @SingleClick method: a click within clickIntervals (the annotation's default,
     * 2000 ms) of the last one let through returns false, so the method body is skipped.
     */
    public boolean proceedIfNotRepeated() {
        long interval;
        try {
            interval = (Long) SingleClick.class.getDeclaredMethod("clickIntervals").getDefaultValue();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) return false;
        lastClickTime = now;
        return true;
    }
}
