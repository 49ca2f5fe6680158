/*
 * Detects the soft keyboard on every global layout pass by comparing the root view's height with
 * the window's visible frame, and tells registered listeners when it appears or disappears. The
 * constructor registers the observer with the view tree right away. keyboardShown holds the last
 * state, so a callback fires only when that state flips.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import java.util.LinkedList;
import java.util.List;

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View rootView;
    public boolean keyboardShown;

    public interface KeyboardListener {

        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public KeyboardHeightObserver(View rootView) {
        this(rootView, false);
    }

    public KeyboardHeightObserver(View rootView, boolean keyboardShown) {
        this.rootView = rootView;
        this.keyboardShown = keyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Keeps listeners in insertion order. Duplicates are allowed and are notified once per
     * registration, and null entries are skipped when notifying.
     */
    public final List<KeyboardListener> listeners = new LinkedList<>();

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    public void attachEditText(EditText editText) {
        DisplayUtils.hideKeyboard(editText);
    }
    public void detachEditText(EditText editText) {
        DisplayUtils.showKeyboard(editText);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The height hidden from the visible frame. E.g. a 2000-pixel root with a visible frame
        // from 0 to 1200 gives 800, which exceeds the 500 threshold and counts as shown.
        int kbHeight= rootView.getRootView().getHeight() - (r.bottom - r.top);
        // this will be equal to status bar height if keyboard is absent
        // it doesn't matter is soft key are visible or not, all they will be accounted for
        if (!keyboardShown && kbHeight > 500) {
            // The flag is set before notifying, so a listener that calls isKeyboardShown already
            // sees the new state.
            keyboardShown = true;
            notifyKeyboardShown(kbHeight);
        } else if (keyboardShown && kbHeight < 500) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public final void notifyKeyboardShown(int kbHeight) {
        for(KeyboardListener listener: listeners) {
            if (listener != null)
                listener.onKeyboardShown(kbHeight);
        }
    }

    public final void notifyKeyboardHidden() {
        for(KeyboardListener listener: listeners) {
            if (listener != null)
                listener.onKeyboardHidden();
        }
    }

}
