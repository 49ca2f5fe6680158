/*
 * Binds an already-inflated teacher details header and exposes its back icon, avatar, badge image,
 * name and contact-request text as typed fields. There is no inflate method, so callers must hand
 * bind a view tree that already contains these ids. bind checks the five children in order and
 * either returns a binding or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

/**
 * {@link TeacherDetailsToolbarBinding} <br/>
 * Description：老师详情页面顶部信息<br/>
 */
public final class TeacherDetailsToolbarBinding implements ViewBinding {
    /**
     * The header root. bind casts the given view to ConstraintLayout only after all five children
     * are found.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final TextView getWeChat;

    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ImageView headerV;

    @NonNull
    public final TextView teacherName;

    /**
     * Copies each argument into its field without checks. Three arguments are ImageViews and two
     * are TextViews, so argument order matters beyond what the compiler checks.
     */
    public TeacherDetailsToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull TextView getWeChat,
            @NonNull ImageView headerIcon,
            @NonNull ImageView headerV,
            @NonNull TextView teacherName) {
        this.root = rootView;
        this.backIcon = backIcon;
        this.getWeChat = getWeChat;
        this.headerIcon = headerIcon;
        this.headerV = headerV;
        this.teacherName = teacherName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Works on any view whose subtree holds these ids, such as a header placed inside a larger
     * screen. The search runs from rootView downward.
     */
    @NonNull
    public static TeacherDetailsToolbarBinding bind(@NonNull View rootView) {
        // Remembers the id being searched so that the error below can name it.
        int id;
        missingId:
        {
            id = R.id.details_tool_bar_back_icon;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            // Declared as TextView, so the layout element with this id must be a TextView or
            // subclass, or the implicit cast throws ClassCastException.
            id = R.id.details_tool_bar_get_we_chat;
            TextView getWeChat = rootView.findViewById(id);
            if (getWeChat == null) {
                break missingId;
            }

            id = R.id.details_tool_bar_header_icon;
            ImageView headerIcon = rootView.findViewById(id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.details_tool_bar_header_v;
            ImageView headerV = rootView.findViewById(id);
            if (headerV == null) {
                break missingId;
            }

            id = R.id.details_tool_bar_teacher_name;
            TextView teacherName = rootView.findViewById(id);
            if (teacherName == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout, even though every
            // child was found.
            return new TeacherDetailsToolbarBinding((ConstraintLayout) rootView, backIcon, getWeChat,
                    headerIcon, headerV, teacherName);
        }
        // Turns the failing id into its full resource name for the message. For example, a missing
        // back icon is reported as details_tool_bar_back_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
