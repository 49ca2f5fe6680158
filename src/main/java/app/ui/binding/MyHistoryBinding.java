/*
 * Wraps the activity_my_history layout. inflate builds the tree, and bind finds the back icon,
 * clear text, divider, tab layout and view pager by id, then casts the root to ConstraintLayout.
 * The divider view is not kept as a view but passed at once to DividerBinding2.bind, and the
 * constructor takes that nested binding. The first absent id stops bind with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rennevio.ygproject.R;

public final class MyHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView myHistoryBackIcon;

  @NonNull
  public final TextView myHistoryClear;

  @NonNull
  public final TabLayout myHistoryTabLayout;

  @NonNull
  public final ViewPager2 myHistoryViewPager;

  public MyHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView myHistoryBackIcon, @NonNull TextView myHistoryClear,
      @NonNull DividerBinding2 myHistoryDivider, @NonNull TabLayout myHistoryTabLayout,
      @NonNull ViewPager2 myHistoryViewPager) {
    this.rootView = rootView;
    this.myHistoryBackIcon = myHistoryBackIcon;
    this.myHistoryClear = myHistoryClear;
    this.myHistoryTabLayout = myHistoryTabLayout;
    this.myHistoryViewPager = myHistoryViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout's own root for bind, while a
    // non-null parent still supplies its layout parameters. With attachToParent true the root is
    // then added as the parent's last child, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.my_history_back_icon;
      ImageView myHistoryBackIcon = rootView.findViewById(id);
      if (myHistoryBackIcon == null) {
        break missingId;
      }

      id = R.id.my_history_clear;
      TextView myHistoryClear = rootView.findViewById(id);
      if (myHistoryClear == null) {
        break missingId;
      }

      id = R.id.my_history_divider;
      View myHistoryDivider = rootView.findViewById(id);
      if (myHistoryDivider == null) {
        break missingId;
      }
      // Bound as soon as it is found, so anything DividerBinding2.bind throws comes before the tab
      // layout and view pager are checked.
      DividerBinding2 binding_myHistoryDivider = DividerBinding2.bind(myHistoryDivider);

      id = R.id.my_history_tab_layout;
      TabLayout myHistoryTabLayout = rootView.findViewById(id);
      if (myHistoryTabLayout == null) {
        break missingId;
      }

      id = R.id.my_history_view_pager;
      ViewPager2 myHistoryViewPager = rootView.findViewById(id);
      if (myHistoryViewPager == null) {
        break missingId;
      }

      return new MyHistoryBinding((ConstraintLayout) rootView, myHistoryBackIcon, myHistoryClear,
          binding_myHistoryDivider, myHistoryTabLayout, myHistoryViewPager);
    }
    // For example, with the back icon and clear text found but my_history_divider absent, id holds
    // my_history_divider here and the message names it in the form package:id/my_history_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
