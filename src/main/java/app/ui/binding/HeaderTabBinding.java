/*
 * Gives typed access to a RadioGroup root and its two RadioButton children, found by id. Unlike
 * the other bindings here it has no inflate method, so callers pass an already inflated root to
 * bind. bind throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class HeaderTabBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final RadioButton headerTabFocus;

  @NonNull
  public final RadioButton headerTabRecommend;

  public HeaderTabBinding(@NonNull RadioGroup rootView, @NonNull RadioButton headerTabFocus,
      @NonNull RadioButton headerTabRecommend) {
    this.rootView = rootView;
    this.headerTabFocus = headerTabFocus;
    this.headerTabRecommend = headerTabRecommend;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a RadioGroup. The cast runs after both lookups, so a wrong root type
   * throws ClassCastException only once both buttons were found.
   */
  @NonNull
  public static HeaderTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.header_tab_focus;
      RadioButton headerTabFocus = rootView.findViewById(id);
      if (headerTabFocus == null) {
        break missingId;
      }

      id = R.id.header_tab_recommend;
      RadioButton headerTabRecommend = rootView.findViewById(id);
      if (headerTabRecommend == null) {
        break missingId;
      }

      return new HeaderTabBinding((RadioGroup) rootView, headerTabFocus, headerTabRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
