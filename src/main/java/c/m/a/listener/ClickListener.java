/*
 * Five-method interface whose implementations ClickHelper.applyState accepts as its listener.
 */
package c.m.a.listener;

public interface ClickListener {
    void setEnabled(boolean enabled);
    void reset();
    void setDelay(int delay);
    void onTap();
    void onRelease();
}
