/*
 * Binds a title bar tree with a ConstraintLayout root. It holds a back icon, a divider, two
 * right-side icons, a right-side text, a title text and one more text view. bind looks them up in
 * a fixed order and wraps the divider in its own DividerBinding2. It uses the root itself as
 * contentLayout and throws with the first missing ID. No inflate method is declared here, so
 * callers must pass in a tree that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView titleBackIcon;
    @NonNull
    public final DividerBinding2 titleDivider;
    @NonNull
    public final ImageView titleRightIcon;
    @NonNull
    public final ImageView titleRightIconSecond;
    @NonNull
    public final TextView titleRightText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView titleWeChat;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * contentLayout is passed in separately, but bind supplies the root view for it, so in that
     * path contentLayout and rootView are the same object.
     */
    public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView titleBackIcon, @NonNull DividerBinding2 titleDivider, @NonNull ImageView titleRightIcon, @NonNull ImageView titleRightIconSecond, @NonNull TextView titleRightText, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull TextView titleWeChat) {
        this.rootView = rootView;
        this.titleBackIcon = titleBackIcon;
        this.titleDivider = titleDivider;
        this.titleRightIcon = titleRightIcon;
        this.titleRightIconSecond = titleRightIconSecond;
        this.titleRightText = titleRightText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.titleWeChat = titleWeChat;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // Each lookup reuses id, so after a miss id still names that view. For example, if
        // title_back_icon is absent, nothing else is searched and the message names
        // title_back_icon.
        int id = R.id.title_back_icon;
        ImageView titleBackIcon = rootView.findViewById(id);
        if (titleBackIcon != null) {
            id = R.id.title_divider;
            // The divider is found as a plain View and handed to DividerBinding2.bind. The
            // titleDivider field therefore holds a nested binding, not the view, and that nested
            // bind runs before title_right_icon is searched.
            View titleDivider = rootView.findViewById(id);
            if (titleDivider != null) {
                DividerBinding2 titleDividerBinding = DividerBinding2.bind(titleDivider);
                id = R.id.title_right_icon;
                ImageView titleRightIcon = rootView.findViewById(id);
                if (titleRightIcon != null) {
                    id = R.id.title_right_icon_second;
                    ImageView titleRightIconSecond = rootView.findViewById(id);
                    if (titleRightIconSecond != null) {
                        id = R.id.title_right_text;
                        TextView titleRightText = rootView.findViewById(id);
                        if (titleRightText != null) {
                            // contentLayout is not looked up by ID; it is the root cast to
                            // ConstraintLayout. A root of another class therefore throws
                            // ClassCastException here, before title_text and title_we_chat are
                            // checked.
                            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                            id = R.id.title_text;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                id = R.id.title_we_chat;
                                TextView titleWeChat = rootView.findViewById(id);
                                if (titleWeChat != null) {
                                    return new TitleBarBinding((ConstraintLayout) rootView, titleBackIcon, titleDividerBinding, titleRightIcon, titleRightIconSecond, titleRightText, constraintLayout, titleText, titleWeChat);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message reports the package:type/entry name of the first ID that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
