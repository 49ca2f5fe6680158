/*
 * Holds the views of the order comment layout: inflate builds the layout with no parent and casts
 * its root to a LinearLayout, then the private constructor looks up each child by id once. Callers
 * read these fields instead of calling findViewById. The fields are final and set only in that
 * constructor, and inflate is the one way to build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.AppraisalView;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * 对应 res/layout/activity_order_comment.xml
 */
public final class ActivityOrderCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Each of these fields holds whatever findViewById returns for its id within this layout's root.
   */
  public final CustomToolbar orderCommentToolBar;
  public final TextView orderCommentCourseName;
  public final RecyclerView orderCommentCourseStars;
  public final EditText orderCommentCourseContent;
  public final AppraisalView orderCommentMentorMark;
  public final EditText orderCommentMentorContent;
  public final AppraisalView orderCommentSalesMark;
  public final EditText orderCommentSalesContent;
  public final Button orderCommentSubmit;

  private ActivityOrderCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    orderCommentToolBar = rootView.findViewById(R.id.order_comment_tool_bar);
    orderCommentCourseName = rootView.findViewById(R.id.order_comment_course_name);
    orderCommentCourseStars = rootView.findViewById(R.id.order_comment_course_stars);
    orderCommentCourseContent = rootView.findViewById(R.id.order_comment_course_content);
    orderCommentMentorMark = rootView.findViewById(R.id.order_comment_mentor_mark);
    orderCommentMentorContent = rootView.findViewById(R.id.order_comment_mentor_content);
    orderCommentSalesMark = rootView.findViewById(R.id.order_comment_sales_mark);
    orderCommentSalesContent = rootView.findViewById(R.id.order_comment_sales_content);
    orderCommentSubmit = rootView.findViewById(R.id.order_comment_submit);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and not attached, so the caller must place the
    // root itself, for example as the activity's content view. The cast needs the layout's top
    // element to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_order_comment, null, false);
    return new ActivityOrderCommentBinding((LinearLayout) root);
  }
}
