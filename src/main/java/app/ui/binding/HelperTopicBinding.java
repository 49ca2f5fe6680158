/*
 * Binds the activity_helper_topic layout, a ConstraintLayout root holding a RecyclerView and a
 * CustomToolbar. inflate creates the tree and passes it to bind. bind resolves the list first,
 * then the toolbar, and throws with the first missing ID; otherwise it stores the three views
 * unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class HelperTopicBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView topicList;
    public final CustomToolbar toolbar;

    public HelperTopicBinding(ConstraintLayout rootView, RecyclerView topicList, CustomToolbar toolbar) {
        this.rootView = rootView;
        this.topicList = topicList;
        this.toolbar = toolbar;
    }

    public static HelperTopicBinding bind(View rootView) {
        // If helper_topic_list is absent, the toolbar is never looked up, so the message names the
        // list even when both views are missing.
        int id = R.id.helper_topic_list;
        RecyclerView topicList = rootView.findViewById(R.id.helper_topic_list);
        if (topicList != null) {
            id = R.id.helper_topic_tool_bar;
            CustomToolbar toolbar = rootView.findViewById(R.id.helper_topic_tool_bar);
            if (toolbar != null) {
                return new HelperTopicBinding((ConstraintLayout) rootView, topicList, toolbar);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HelperTopicBinding inflate(LayoutInflater inflater) {
        // Gives a detached root. The root's layout parameters from the layout file are not
        // applied, because no parent is available to build them.
        return inflate(inflater, null, false);
    }

    public static HelperTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_helper_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same root instance on every call.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
