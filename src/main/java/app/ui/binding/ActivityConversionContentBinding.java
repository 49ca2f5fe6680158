/*
 * Wraps the activity_conversion_content layout in an object of typed view fields. Both inflate
 * overloads create the layout and defer to bind. bind looks up seven ids under the root in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id that
 * came back null. The root view must be a ConstraintLayout, since bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * Each field is final and set once in the constructor, so the binding stays tied to the view tree
 * that bind received.
 */
public final class ActivityConversionContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView conversionContentRcy;

  @NonNull
  public final TextView conversionContentSearchBtn;

  @NonNull
  public final TextInputEditText conversionContentSearchEditText;

  /**
   * The RadioGroup itself is stored, so checked-state queries such as getCheckedRadioButtonId go
   * through it.
   */
  @NonNull
  public final RadioGroup conversionContentSearchMethodRg;

  @NonNull
  public final CustomToolbar conversionContentToolBar;

  /**
   * Argument order must match bind's return statement. The two RadioButton parameters sit side by
   * side with the same type, so swapping them would compile and go unnoticed.
   */
  public ActivityConversionContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton conversionContentBlurryMethodRb,
      @NonNull RadioButton conversionContentPreciseMethodRb,
      @NonNull RecyclerView conversionContentRcy, @NonNull TextView conversionContentSearchBtn,
      @NonNull TextInputEditText conversionContentSearchEditText,
      @NonNull RadioGroup conversionContentSearchMethodRg,
      @NonNull CustomToolbar conversionContentToolBar) {
    this.rootView = rootView;
    this.conversionContentRcy = conversionContentRcy;
    this.conversionContentSearchBtn = conversionContentSearchBtn;
    this.conversionContentSearchEditText = conversionContentSearchEditText;
    this.conversionContentSearchMethodRg = conversionContentSearchMethodRg;
    this.conversionContentToolBar = conversionContentToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params but without attaching, then adds the root itself if
   * asked. A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityConversionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversion_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversionContentBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block to the error code below, while success returns
    // from inside. Reaching the code after the block therefore means the id variable holds the
    // first missing view's id.
    missingId: {
      id = R.id.conversion_content_blurry_method_rb;
      RadioButton conversionContentBlurryMethodRb = rootView.findViewById(id);
      if (conversionContentBlurryMethodRb == null) {
        break missingId;
      }

      id = R.id.conversion_content_precise_method_rb;
      RadioButton conversionContentPreciseMethodRb = rootView.findViewById(id);
      if (conversionContentPreciseMethodRb == null) {
        break missingId;
      }

      id = R.id.conversion_content_rcy;
      RecyclerView conversionContentRcy = rootView.findViewById(id);
      if (conversionContentRcy == null) {
        break missingId;
      }

      id = R.id.conversion_content_search_btn;
      TextView conversionContentSearchBtn = rootView.findViewById(id);
      if (conversionContentSearchBtn == null) {
        break missingId;
      }

      id = R.id.conversion_content_search_edit_text;
      TextInputEditText conversionContentSearchEditText = rootView.findViewById(id);
      if (conversionContentSearchEditText == null) {
        break missingId;
      }

      id = R.id.conversion_content_search_method_rg;
      RadioGroup conversionContentSearchMethodRg = rootView.findViewById(id);
      if (conversionContentSearchMethodRg == null) {
        break missingId;
      }

      id = R.id.conversion_content_tool_bar;
      CustomToolbar conversionContentToolBar = rootView.findViewById(id);
      if (conversionContentToolBar == null) {
        break missingId;
      }

      return new ActivityConversionContentBinding((ConstraintLayout) rootView,
          conversionContentBlurryMethodRb, conversionContentPreciseMethodRb,
          conversionContentRcy, conversionContentSearchBtn, conversionContentSearchEditText,
          conversionContentSearchMethodRg, conversionContentToolBar);
    }
    // getResourceName converts the integer id into its package:type/entry name, so the message
    // identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
