/*
 * Wraps an already inflated view tree that has a ConstraintLayout root and exposes eight of its
 * children, one arrow image, one text view and three image and text pairs, as final fields. bind
 * is the only way shown to build an instance from a view. It resolves each child by ID in a fixed
 * order, and the constructor only stores what bind found. getRoot hands back the same root that
 * was passed to bind, so placing that view in a hierarchy is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class CustomExpandBinding implements ViewBinding {
    public final ImageView expandArrowMore;
    public final TextView expandTextView;
    public final ConstraintLayout rootView;
    public final ImageView tagIcon;
    public final ImageView tagIcon02;
    public final ImageView tagIcon03;
    public final TextView tagText;
    public final TextView tagText02;
    public final TextView tagText03;

    /**
     * Stores the given references as they are, with no null checks, so only bind guarantees that
     * every field is non-null.
     */
    public CustomExpandBinding(ConstraintLayout rootView, ImageView expandArrowMore, TextView expandTextView, ImageView tagIcon, ImageView tagIcon02, ImageView tagIcon03, TextView tagText, TextView tagText02, TextView tagText03) {
        this.rootView = rootView;
        this.expandArrowMore = expandArrowMore;
        this.expandTextView = expandTextView;
        this.tagIcon = tagIcon;
        this.tagIcon02 = tagIcon02;
        this.tagIcon03 = tagIcon03;
        this.tagText = tagText;
        this.tagText02 = tagText02;
        this.tagText03 = tagText03;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CustomExpandBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null and control
        // falls out of the nested ifs, id still holds that view's ID. For example, if the arrow
        // and custom_expand_text_view are found but custom_expand_text_view_tag_icon is absent, id
        // stays at that value and the message names it, even if later views are also absent.
        int id = R.id.custom_expand_arrow_more;
        ImageView expandArrowMore = rootView.findViewById(R.id.custom_expand_arrow_more);
        if (expandArrowMore != null) {
            id = R.id.custom_expand_text_view;
            TextView expandTextView = rootView.findViewById(R.id.custom_expand_text_view);
            if (expandTextView != null) {
                id = R.id.custom_expand_text_view_tag_icon;
                ImageView tagIcon = rootView.findViewById(R.id.custom_expand_text_view_tag_icon);
                if (tagIcon != null) {
                    id = R.id.custom_expand_text_view_tag_icon_02;
                    ImageView tagIcon02 = rootView.findViewById(R.id.custom_expand_text_view_tag_icon_02);
                    if (tagIcon02 != null) {
                        id = R.id.custom_expand_text_view_tag_icon_03;
                        ImageView tagIcon03 = rootView.findViewById(R.id.custom_expand_text_view_tag_icon_03);
                        if (tagIcon03 != null) {
                            id = R.id.custom_expand_text_view_tag_text;
                            TextView tagText = rootView.findViewById(R.id.custom_expand_text_view_tag_text);
                            if (tagText != null) {
                                id = R.id.custom_expand_text_view_tag_text_02;
                                TextView tagText02 = rootView.findViewById(R.id.custom_expand_text_view_tag_text_02);
                                if (tagText02 != null) {
                                    id = R.id.custom_expand_text_view_tag_text_03;
                                    TextView tagText03 = rootView.findViewById(R.id.custom_expand_text_view_tag_text_03);
                                    if (tagText03 != null) {
                                        // The cast assumes the layout's top element is a
                                        // ConstraintLayout. Any other root type throws
                                        // ClassCastException here, and only after all eight
                                        // children were found.
                                        return new CustomExpandBinding((ConstraintLayout) rootView, expandArrowMore, expandTextView, tagIcon, tagIcon02, tagIcon03, tagText, tagText02, tagText03);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for id, so the exception message
        // points at the exact layout ID that failed.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
