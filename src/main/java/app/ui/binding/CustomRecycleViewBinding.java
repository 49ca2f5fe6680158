/*
 * Binds a layout whose root is itself a CustomRecycleView, so the root and recycleView fields hold
 * the same object. inflate creates that layout, and bind wraps any given view of that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;

public final class CustomRecycleViewBinding implements ViewBinding {
    public final CustomRecycleView recycleView;
    public final CustomRecycleView rootView;

    public CustomRecycleViewBinding(CustomRecycleView rootView, CustomRecycleView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CustomRecycleView getRoot() {
        return this.rootView;
    }

    public static CustomRecycleViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout parameters without adding the view. The addView
        // below attaches it only when asked, and with attachToParent true a null parent fails
        // there.
        View root = inflater.inflate(R.layout.common_custom_recycle_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomRecycleViewBinding bind(View rootView) {
        if (rootView != null) {
            // A root of any other class throws ClassCastException on this cast, not the
            // NullPointerException below.
            CustomRecycleView recycleView = (CustomRecycleView) rootView;
            return new CustomRecycleViewBinding((CustomRecycleView) rootView, recycleView);
        }
        throw new NullPointerException("rootView");
    }
}
