/*
 * Holds typed references to views of the activity_helper_card layout so callers never search the
 * tree by ID themselves. inflate creates the layout from its resource and passes the root to bind.
 * bind looks up sixteen children by ID in a fixed order and either constructs the binding or
 * throws an exception naming the first missing ID. Only twelve of those children, plus the root,
 * are kept as fields. All fields are final, so an instance keeps the same views for its whole
 * life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class HelperCardBinding implements ViewBinding {
    public final TextView askHelper;
    public final TextView count;
    public final TextView lastCard;
    public final TextView nextCard;
    public final ConstraintLayout rootView;
    public final TextView teacherAnswerDetail;
    public final ImageView teacherIcon;
    public final TextView teacherName;
    public final TextView title;
    public final CustomToolbar toolbar;
    public final ImageView userIcon;
    public final TextView userName;
    public final TextView userProblemDetail;

    /**
     * Takes the root and sixteen children in the same order bind resolves them. bg, control,
     * divider and quotationMarkets reach the constructor but are not assigned to any field, yet
     * bind still requires each of them to be present in the layout.
     */
    public HelperCardBinding(ConstraintLayout rootView, TextView askHelper, ImageView bg, CardView control, TextView count, View divider, TextView lastCard, TextView nextCard, ImageView quotationMarkets, TextView teacherAnswerDetail, ImageView teacherIcon, TextView teacherName, TextView title, CustomToolbar toolbar, ImageView userIcon, TextView userName, TextView userProblemDetail) {
        this.rootView = rootView;
        this.askHelper = askHelper;
        this.count = count;
        this.lastCard = lastCard;
        this.nextCard = nextCard;
        this.teacherAnswerDetail = teacherAnswerDetail;
        this.teacherIcon = teacherIcon;
        this.teacherName = teacherName;
        this.title = title;
        this.toolbar = toolbar;
        this.userIcon = userIcon;
        this.userName = userName;
        this.userProblemDetail = userProblemDetail;
    }

    public static HelperCardBinding bind(View rootView) {
        // id always tracks the lookup in progress. If askHelper, bg and control are found but
        // helper_card_count is absent, id is left at helper_card_count, and the thrown message
        // names that ID no matter what else is missing further down.
        int id = R.id.helper_card_ask_helper;
        TextView askHelper = rootView.findViewById(R.id.helper_card_ask_helper);
        if (askHelper != null) {
            id = R.id.helper_card_bg;
            ImageView bg = rootView.findViewById(R.id.helper_card_bg);
            if (bg != null) {
                id = R.id.helper_card_control;
                // Each typed lookup fixes the view type in the layout. Here the view must be a CardView,
                // or ClassCastException is thrown instead of the missing-view message.
                CardView control = rootView.findViewById(R.id.helper_card_control);
                if (control != null) {
                    id = R.id.helper_card_count;
                    TextView count = rootView.findViewById(R.id.helper_card_count);
                    if (count != null) {
                        id = R.id.helper_card_divider_below_user_problem;
                        // A plain View lookup accepts any view type, so this child only has to
                        // exist under that ID.
                        View divider = rootView.findViewById(R.id.helper_card_divider_below_user_problem);
                        if (divider != null) {
                            id = R.id.helper_card_last_card;
                            TextView lastCard = rootView.findViewById(R.id.helper_card_last_card);
                            if (lastCard != null) {
                                id = R.id.helper_card_next_card;
                                TextView nextCard = rootView.findViewById(R.id.helper_card_next_card);
                                if (nextCard != null) {
                                    id = R.id.helper_card_quotation_markets;
                                    ImageView quotationMarkets = rootView.findViewById(R.id.helper_card_quotation_markets);
                                    if (quotationMarkets != null) {
                                        id = R.id.helper_card_teacher_answer_detail;
                                        TextView teacherAnswerDetail = rootView.findViewById(R.id.helper_card_teacher_answer_detail);
                                        if (teacherAnswerDetail != null) {
                                            id = R.id.helper_card_teacher_icon;
                                            ImageView teacherIcon = rootView.findViewById(R.id.helper_card_teacher_icon);
                                            if (teacherIcon != null) {
                                                id = R.id.helper_card_teacher_name;
                                                TextView teacherName = rootView.findViewById(R.id.helper_card_teacher_name);
                                                if (teacherName != null) {
                                                    id = R.id.helper_card_title;
                                                    TextView title = rootView.findViewById(R.id.helper_card_title);
                                                    if (title != null) {
                                                        id = R.id.helper_card_tool_bar;
                                                        CustomToolbar toolbar = rootView.findViewById(R.id.helper_card_tool_bar);
                                                        if (toolbar != null) {
                                                            id = R.id.helper_card_user_icon;
                                                            ImageView userIcon = rootView.findViewById(R.id.helper_card_user_icon);
                                                            if (userIcon != null) {
                                                                id = R.id.helper_card_user_name;
                                                                TextView userName = rootView.findViewById(R.id.helper_card_user_name);
                                                                if (userName != null) {
                                                                    id = R.id.helper_card_user_problem_detail;
                                                                    TextView userProblemDetail = rootView.findViewById(R.id.helper_card_user_problem_detail);
                                                                    if (userProblemDetail != null) {
                                                                        // The root must be a ConstraintLayout; a different
                                                                        // root class fails on this cast after every child
                                                                        // was found.
                                                                        return new HelperCardBinding((ConstraintLayout) rootView, askHelper, bg, control, count, divider, lastCard, nextCard, quotationMarkets, teacherAnswerDetail, teacherIcon, teacherName, title, toolbar, userIcon, userName, userProblemDetail);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns id into its
        // package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static HelperCardBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the layout's root element have nothing to
        // build parameters from, and the view stays detached until the caller adds getRoot
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static HelperCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. Inflating with false and then calling
        // addView gives the same attached result while still returning the layout's root rather
        // than parent.
        View root = inflater.inflate(R.layout.activity_helper_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflating and binding in one call means a layout missing any required ID fails right
        // here, not later when a field is used.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
