/*
 * Wraps the activity_conversion_skill layout in typed view fields, including a ProgressBar, a
 * RecyclerView and a toolbar. Both inflate overloads create the layout and hand its root to bind.
 * bind finds eight ids in a fixed order, wraps the divider in a DividerBinding2, and either
 * returns a binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

/**
 * Holds typed references to the views of R.layout.activity_conversion_skill. The root must be a
 * LinearLayout, and the divider is exposed through DividerBinding2.
 */
public final class ActivityConversionSkillBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view that was passed to bind, only cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText conversionActivityInputText;

  @NonNull
  public final RecyclerView conversionActivityRcy;

  @NonNull
  public final TextView conversionActivityToSearch;

  @NonNull
  public final TextView conversionActivityTotalNumberHint;

  @NonNull
  public final ImageView conversionBanner;

  /**
   * The ProgressBar is exposed directly, so its visibility and progress are controlled through
   * this field.
   */
  @NonNull
  public final ProgressBar conversionDataLoading;

  @NonNull
  public final CustomToolbar conversionToolBar;

  /**
   * The divider parameter is the DividerBinding2 of the included divider layout.
   */
  public ActivityConversionSkillBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBinding2 conversionActivityDivider,
      @NonNull TextInputEditText conversionActivityInputText,
      @NonNull RecyclerView conversionActivityRcy, @NonNull TextView conversionActivityToSearch,
      @NonNull TextView conversionActivityTotalNumberHint, @NonNull ImageView conversionBanner,
      @NonNull ProgressBar conversionDataLoading, @NonNull CustomToolbar conversionToolBar) {
    this.rootView = rootView;
    this.conversionActivityInputText = conversionActivityInputText;
    this.conversionActivityRcy = conversionActivityRcy;
    this.conversionActivityToSearch = conversionActivityToSearch;
    this.conversionActivityTotalNumberHint = conversionActivityTotalNumberHint;
    this.conversionBanner = conversionBanner;
    this.conversionDataLoading = conversionDataLoading;
    this.conversionToolBar = conversionToolBar;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers skip a cast when using LinearLayout
   * methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityConversionSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params but never lets the inflater attach. The explicit
   * addView attaches on request and needs a non-null parent when attachToParent is true. bind
   * always receives the layout's own root.
   */
  @NonNull
  public static ActivityConversionSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversion_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id with findViewById on rootView and its descendants, and reports only the first
   * one that is absent.
   */
  @NonNull
  public static ActivityConversionSkillBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Failed lookups break out of this labeled block, while the successful path returns from
    // inside it, so the code after the block runs only on failure.
    missingId: {
      // The divider is looked up first, so when both it and another view are missing, the
      // divider's id is the one reported.
      id = R.id.conversion_activity_divider;
      View conversionActivityDivider = rootView.findViewById(id);
      if (conversionActivityDivider == null) {
        break missingId;
      }
      // DividerBinding2.bind runs only after the divider lookup has succeeded, so it never receives
      // null.
      DividerBinding2 binding_conversionActivityDivider = DividerBinding2.bind(conversionActivityDivider);

      id = R.id.conversion_activity_input_text;
      TextInputEditText conversionActivityInputText = rootView.findViewById(id);
      if (conversionActivityInputText == null) {
        break missingId;
      }

      id = R.id.conversion_activity_rcy;
      RecyclerView conversionActivityRcy = rootView.findViewById(id);
      if (conversionActivityRcy == null) {
        break missingId;
      }

      id = R.id.conversion_activity_to_search;
      TextView conversionActivityToSearch = rootView.findViewById(id);
      if (conversionActivityToSearch == null) {
        break missingId;
      }

      id = R.id.conversion_activity_total_number_hint;
      TextView conversionActivityTotalNumberHint = rootView.findViewById(id);
      if (conversionActivityTotalNumberHint == null) {
        break missingId;
      }

      id = R.id.conversion_banner;
      ImageView conversionBanner = rootView.findViewById(id);
      if (conversionBanner == null) {
        break missingId;
      }

      id = R.id.conversion_data_loading;
      ProgressBar conversionDataLoading = rootView.findViewById(id);
      if (conversionDataLoading == null) {
        break missingId;
      }

      id = R.id.conversion_tool_bar;
      CustomToolbar conversionToolBar = rootView.findViewById(id);
      if (conversionToolBar == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other root type fails here
      // with ClassCastException even though every lookup succeeded.
      return new ActivityConversionSkillBinding((LinearLayout) rootView,
          binding_conversionActivityDivider, conversionActivityInputText, conversionActivityRcy,
          conversionActivityToSearch, conversionActivityTotalNumberHint, conversionBanner,
          conversionDataLoading, conversionToolBar);
    }
    // Converts id to its package:type/entry resource name, for example one ending in
    // id/conversion_tool_bar, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
