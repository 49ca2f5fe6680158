/*
 * Wraps an already-inflated divider view as a ViewBinding whose root is that same view; the layout
 * bindings below call bind on each divider they find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerBinding2 implements ViewBinding {
    @NonNull
    public final View root;

    public DividerBinding2(@NonNull View rootView, @NonNull View horizontalDivider) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DividerBinding2 bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException naming the parameter, so a binding is never built
        // around a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DividerBinding2(rootView, rootView);
    }
}
