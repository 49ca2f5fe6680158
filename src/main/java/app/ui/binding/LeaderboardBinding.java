/*
 * Inflates or binds the activity_leaderboard screen and exposes its toolbar, tab layout, view
 * pager, sort list and time-sort radio group as typed fields. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and delegate to bind. bind checks three
 * dividers, the list, the tabs, three radio buttons, the group, the toolbar and the pager, in that
 * order. It returns a binding only when every one is found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomTabLayout;
import com.rennevio.ygproject.view.CustomToolbar;

public final class LeaderboardBinding implements ViewBinding {
    /**
     * The layout root. bind casts the given view to ConstraintLayout, so any other root type fails
     * with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView sortList;

    @NonNull
    public final CustomTabLayout tabs;

    /**
     * Only the group is exposed; its three radio buttons are required to exist but are reached
     * through the group at runtime.
     */
    @NonNull
    public final RadioGroup timeSortRg;

    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Fields are copied from the arguments without checks, so callers that skip bind must pass
     * non-null views themselves.
     */
    public LeaderboardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DividerBinding2 divider1,
            @NonNull DividerBinding2 divider2,
            @NonNull DividerBinding2 divider3,
            @NonNull RecyclerView sortList,
            @NonNull CustomTabLayout tabs,
            @NonNull RadioButton timeSortHotRb,
            @NonNull RadioButton timeSortNewestRb,
            @NonNull RadioButton timeSortRecommendRb,
            @NonNull RadioGroup timeSortRg,
            @NonNull CustomToolbar toolbar,
            @NonNull ViewPager viewPager) {
        this.root = rootView;
        this.sortList = sortList;
        this.tabs = tabs;
        this.timeSortRg = timeSortRg;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets default layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for its layout params but never lets the inflater attach.
        // attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that the error after the labelled block can name
        // whichever view was missing.
        int id;
        missingId:
        {
            // Each of the three dividers must exist and is wrapped through DividerBinding2.bind. A
            // missing divider stops binding just like a missing widget.
            id = R.id.leader_board_divider1;
            DividerBinding2 binding_leaderBoardDivider1 = null;
            View div = rootView.findViewById(id);
            if (div != null) {
                binding_leaderBoardDivider1 = DividerBinding2.bind(div);
            } else {
                break missingId;
            }

            id = R.id.leader_board_divider2;
            DividerBinding2 binding_leaderBoardDivider2 = null;
            // The same div local is reused for each divider lookup, so its value only matters
            // between the find and the bind of that one divider.
            div = rootView.findViewById(id);
            if (div != null) {
                binding_leaderBoardDivider2 = DividerBinding2.bind(div);
            } else {
                break missingId;
            }

            id = R.id.leader_board_divider3;
            DividerBinding2 binding_leaderBoardDivider3 = null;
            div = rootView.findViewById(id);
            if (div != null) {
                binding_leaderBoardDivider3 = DividerBinding2.bind(div);
            } else {
                break missingId;
            }

            id = R.id.leader_board_sort_list;
            RecyclerView sortList = rootView.findViewById(id);
            if (sortList == null) {
                break missingId;
            }

            id = R.id.leader_board_tabs;
            CustomTabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                break missingId;
            }

            // The radio buttons are searched from the root, not from the group, so they only need
            // to sit somewhere under the root with these ids.
            id = R.id.leader_board_time_sort_hot_rb;
            RadioButton timeSortHotRb = rootView.findViewById(id);
            if (timeSortHotRb == null) {
                break missingId;
            }

            id = R.id.leader_board_time_sort_newest_rb;
            RadioButton timeSortNewestRb = rootView.findViewById(id);
            if (timeSortNewestRb == null) {
                break missingId;
            }

            id = R.id.leader_board_time_sort_recommend_rb;
            RadioButton timeSortRecommendRb = rootView.findViewById(id);
            if (timeSortRecommendRb == null) {
                break missingId;
            }

            id = R.id.leader_board_time_sort_rg;
            RadioGroup timeSortRg = rootView.findViewById(id);
            if (timeSortRg == null) {
                break missingId;
            }

            id = R.id.leader_board_toolbar;
            CustomToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all twelve required views were found.
            id = R.id.leader_board_view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Positional arguments: the three dividers and the three radio buttons each share a
            // type, so reordering them still compiles but mixes them up inside the binding.
            return new LeaderboardBinding((ConstraintLayout) rootView, binding_leaderBoardDivider1, binding_leaderBoardDivider2,
                    binding_leaderBoardDivider3, sortList, tabs, timeSortHotRb, timeSortNewestRb,
                    timeSortRecommendRb, timeSortRg, toolbar, viewPager);
        }
        // The resource name of the failing id is appended to the message. If the id cannot be
        // resolved, getResourceName itself throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
