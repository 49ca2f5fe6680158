/*
 * Wraps the activity_teacher_home_page layout, whose root must be a CoordinatorLayout, in two
 * typed fields: a CustomToolbar and a CustomRecycleView. The inflate overloads build the layout
 * and pass its root to bind. bind looks up both ids and throws a NullPointerException naming the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;
import com.rennevio.ygproject.view.CustomToolbar;

public final class ActivityTeacherHomePageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CustomToolbar teacherHomePagerToolBar;

  @NonNull
  public final CustomRecycleView teacherHomePagerViewPagerList;

  /**
   * The two views arrive in the same order bind looks them up.
   */
  public ActivityTeacherHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomToolbar teacherHomePagerToolBar,
      @NonNull CustomRecycleView teacherHomePagerViewPagerList) {
    this.rootView = rootView;
    this.teacherHomePagerToolBar = teacherHomePagerToolBar;
    this.teacherHomePagerViewPagerList = teacherHomePagerViewPagerList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent so the layout params fit it, and attaches only through the explicit
   * addView. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityTeacherHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherHomePageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // If either lookup fails, control breaks out here with id set to the missing view's id for the
    // message below.
    missingId: {
      id = R.id.teacher_home_pager_tool_bar;
      CustomToolbar teacherHomePagerToolBar = rootView.findViewById(id);
      if (teacherHomePagerToolBar == null) {
        break missingId;
      }

      id = R.id.teacher_home_pager_view_pager_list;
      CustomRecycleView teacherHomePagerViewPagerList = rootView.findViewById(id);
      if (teacherHomePagerViewPagerList == null) {
        break missingId;
      }

      // Casting the root means any root other than a CoordinatorLayout fails with
      // ClassCastException.
      return new ActivityTeacherHomePageBinding((CoordinatorLayout) rootView,
          teacherHomePagerToolBar, teacherHomePagerViewPagerList);
    }
    // getResourceName gives the failed id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
