/*
 * Static helper; applyState takes a ClickListener and an int state.
 */
package c.m.a.listener;

public final class ClickHelper {

    // 空实现，不做任何处理
   public static void applyState(ClickListener listener, int state) {
    }
}
