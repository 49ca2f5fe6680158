package c.m.a.aop;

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
}
