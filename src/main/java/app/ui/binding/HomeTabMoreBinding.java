/*
 * Binds the activity_home_tab_more layout, a LinearLayout root holding a CustomRecycleView and a
 * CustomToolbar. inflate creates the tree and bind resolves the list, then the toolbar. It throws
 * with the first missing ID, or else stores the root and both children in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;
import com.rennevio.ygproject.view.CustomToolbar;

public final class HomeTabMoreBinding implements ViewBinding {
    public final CustomRecycleView recyclerView;
    public final LinearLayout rootView;
    public final CustomToolbar toolbar;

    public HomeTabMoreBinding(LinearLayout rootView, CustomRecycleView recyclerView, CustomToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static HomeTabMoreBinding bind(View rootView) {
        int id = R.id.home_tab_course_more_recy;
        // Searched first. If home_tab_course_more_recy is absent, id keeps that value, and the
        // toolbar is not looked up at all.
        CustomRecycleView recyclerView = rootView.findViewById(R.id.home_tab_course_more_recy);
        if (recyclerView != null) {
            id = R.id.home_tab_course_more_tool_bar;
            CustomToolbar toolbar = rootView.findViewById(R.id.home_tab_course_more_tool_bar);
            if (toolbar != null) {
                // Unlike most layouts in this package, the root here must be a LinearLayout, so
                // this cast fails if the root element is changed to another type.
                return new HomeTabMoreBinding((LinearLayout) rootView, recyclerView, toolbar);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HomeTabMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeTabMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but attached only by the addView below when attachToParent is
        // true; a null parent with true fails on that call.
        View root = inflater.inflate(R.layout.activity_home_tab_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
