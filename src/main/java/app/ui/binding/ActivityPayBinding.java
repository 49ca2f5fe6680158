/*
 * Holds the views of the pay screen layout, looked up by id once in the constructor and kept in
 * final fields. Both inflate methods end in the three-argument one, which inflates against the
 * optional parent and adds the root to it only when asked. getRoot hands back that same
 * LinearLayout. The public constructor also lets a caller wrap a LinearLayout inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;
import com.rennevio.ygproject.view.PayAgreeView;

/**
 * Views of R.layout.activity_pay, the course pay screen.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomToolbar payToolBar;

  @NonNull
  public final ImageView payCourseCover;

  @NonNull
  public final TextView payCourseName;

  @NonNull
  public final TextView payCoursePrice;

  @NonNull
  public final TextView payCourseLinePrice;

  @NonNull
  public final LinearLayout payCouponList;

  @NonNull
  public final RadioGroup payMethodChoose;

  @NonNull
  public final PayAgreeView payAgreeView;

  @NonNull
  public final TextView payTotalPrice;

  @NonNull
  public final Button payButton;

  /**
   * Public, so a LinearLayout already inflated from this layout can be wrapped. Each lookup
   * searches the whole subtree under rootView.
   */
  public ActivityPayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    payToolBar = rootView.findViewById(R.id.pay_tool_bar);
    payCourseCover = rootView.findViewById(R.id.pay_course_cover);
    payCourseName = rootView.findViewById(R.id.pay_course_name);
    payCoursePrice = rootView.findViewById(R.id.pay_course_price);
    payCourseLinePrice = rootView.findViewById(R.id.pay_course_line_price);
    payCouponList = rootView.findViewById(R.id.pay_coupon_list);
    payMethodChoose = rootView.findViewById(R.id.pay_method_choose);
    payAgreeView = rootView.findViewById(R.id.pay_agree_view);
    payTotalPrice = rootView.findViewById(R.id.pay_total_price);
    payButton = rootView.findViewById(R.id.pay_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: no layout params come from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The false keeps the inflater from
    // attaching, so addView below does that step, and root stays the inflated layout rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ActivityPayBinding((LinearLayout) root);
  }
}
