/*
 * Wraps the activity_feeling_status_setting layout in a binding. inflate creates the tree and
 * passes its root to bind, which resolves sixteen child views by id in a fixed order and then
 * builds the binding. Its fields expose the study and work choosers, the next-step text, the
 * toolbar, two RadioGroup rows and six RadioButtons, and getRoot returns the ConstraintLayout
 * root. A binding is produced only when every lookup succeeds; otherwise bind throws, naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class FeelingStatusSettingBinding implements ViewBinding {
  /**
   * This is the bind argument itself, cast to ConstraintLayout rather than looked up, and it is
   * the object getRoot hands back.
   */
  public final ConstraintLayout rootView;

  public final ImageView feelingChooseStudyIcon;

  public final LinearLayout feelingChooseStudyLayout;

  public final ImageView feelingChooseWorkIcon;

  public final LinearLayout feelingChooseWorkLayout;

  public final TextView feelingSettingNextStep;

  public final CustomToolbar feelingSettingToolBar;

  public final RadioGroup feelingStatusChooseFirstRow;

  public final RadioGroup feelingStatusChooseSecondRow;

  /**
   * Each RadioButton field is resolved from the root by its own id, so it does not depend on which
   * RadioGroup row contains it.
   */
  public final RadioButton feelingStatusRbAmbiguous;

  public final RadioButton feelingStatusRbLostLove;

  public final RadioButton feelingStatusRbLoving;

  public final RadioButton feelingStatusRbPursue;

  public final RadioButton feelingStatusRbRecover;

  public final RadioButton feelingStatusRbSingle;

  /**
   * Parameters come in bind's lookup order. bind calls this only after all sixteen lookups are
   * non-null, while a direct caller gets no such check.
   */
  public FeelingStatusSettingBinding(ConstraintLayout rootView,
      ImageView feelingChooseStudyIcon,
      LinearLayout feelingChooseStudyLayout, ImageView feelingChooseWorkIcon,
      LinearLayout feelingChooseWorkLayout, TextView feelingSettingHintText,
      TextView feelingSettingNextStep, TextView feelingSettingSexAgeStr,
      CustomToolbar feelingSettingToolBar, RadioGroup feelingStatusChooseFirstRow,
      RadioGroup feelingStatusChooseSecondRow, RadioButton feelingStatusRbAmbiguous,
      RadioButton feelingStatusRbLostLove, RadioButton feelingStatusRbLoving,
      RadioButton feelingStatusRbPursue, RadioButton feelingStatusRbRecover,
      RadioButton feelingStatusRbSingle) {
    this.rootView = rootView;
    this.feelingChooseStudyIcon = feelingChooseStudyIcon;
    this.feelingChooseStudyLayout = feelingChooseStudyLayout;
    this.feelingChooseWorkIcon = feelingChooseWorkIcon;
    this.feelingChooseWorkLayout = feelingChooseWorkLayout;
    this.feelingSettingNextStep = feelingSettingNextStep;
    this.feelingSettingToolBar = feelingSettingToolBar;
    this.feelingStatusChooseFirstRow = feelingStatusChooseFirstRow;
    this.feelingStatusChooseSecondRow = feelingStatusChooseSecondRow;
    this.feelingStatusRbAmbiguous = feelingStatusRbAmbiguous;
    this.feelingStatusRbLostLove = feelingStatusRbLostLove;
    this.feelingStatusRbLoving = feelingStatusRbLoving;
    this.feelingStatusRbPursue = feelingStatusRbPursue;
    this.feelingStatusRbRecover = feelingStatusRbRecover;
    this.feelingStatusRbSingle = feelingStatusRbSingle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeelingStatusSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a parentless inflate: the root gets no layout params from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach false, so it only supplies layout params, and
   * addView then attaches the root on request. A non-null parent is therefore required whenever
   * attachToParent is true.
   */
  @NonNull
  public static FeelingStatusSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feeling_status_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeelingStatusSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported by resource name.
    int id;
    // Lookups run top to bottom and stop at the first null, so the reported id is always the
    // earliest missing one in this order. For example, if both the work icon and the toolbar are
    // absent, the message names feeling_choose_work_icon and the toolbar is never searched.
    missingId: {
      id = R.id.feeling_choose_study_icon;
      ImageView feelingChooseStudyIcon = rootView.findViewById(id);
      if (feelingChooseStudyIcon == null) {
        break missingId;
      }

      id = R.id.feeling_choose_study_layout;
      LinearLayout feelingChooseStudyLayout = rootView.findViewById(id);
      if (feelingChooseStudyLayout == null) {
        break missingId;
      }

      id = R.id.feeling_choose_work_icon;
      ImageView feelingChooseWorkIcon = rootView.findViewById(id);
      if (feelingChooseWorkIcon == null) {
        break missingId;
      }

      id = R.id.feeling_choose_work_layout;
      LinearLayout feelingChooseWorkLayout = rootView.findViewById(id);
      if (feelingChooseWorkLayout == null) {
        break missingId;
      }

      // This view is required like the rest: if the hint text is absent, the next-step lookup and
      // every later one never run.
      id = R.id.feeling_setting_hint_text;
      TextView feelingSettingHintText = rootView.findViewById(id);
      if (feelingSettingHintText == null) {
        break missingId;
      }

      id = R.id.feeling_setting_next_step;
      TextView feelingSettingNextStep = rootView.findViewById(id);
      if (feelingSettingNextStep == null) {
        break missingId;
      }

      id = R.id.feeling_setting_sex_age_str;
      TextView feelingSettingSexAgeStr = rootView.findViewById(id);
      if (feelingSettingSexAgeStr == null) {
        break missingId;
      }

      id = R.id.feeling_setting_tool_bar;
      CustomToolbar feelingSettingToolBar = rootView.findViewById(id);
      if (feelingSettingToolBar == null) {
        break missingId;
      }

      // The two RadioGroup rows are looked up before any RadioButton. A layout lacking a whole row
      // together with its buttons therefore reports the row's id rather than one of the buttons.
      id = R.id.feeling_status_choose_first_row;
      RadioGroup feelingStatusChooseFirstRow = rootView.findViewById(id);
      if (feelingStatusChooseFirstRow == null) {
        break missingId;
      }

      id = R.id.feeling_status_choose_second_row;
      RadioGroup feelingStatusChooseSecondRow = rootView.findViewById(id);
      if (feelingStatusChooseSecondRow == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so each RadioButton is found
      // whichever row group holds it.
      id = R.id.feeling_status_rb_ambiguous;
      RadioButton feelingStatusRbAmbiguous = rootView.findViewById(id);
      if (feelingStatusRbAmbiguous == null) {
        break missingId;
      }

      id = R.id.feeling_status_rb_lost_love;
      RadioButton feelingStatusRbLostLove = rootView.findViewById(id);
      if (feelingStatusRbLostLove == null) {
        break missingId;
      }

      id = R.id.feeling_status_rb_loving;
      RadioButton feelingStatusRbLoving = rootView.findViewById(id);
      if (feelingStatusRbLoving == null) {
        break missingId;
      }

      id = R.id.feeling_status_rb_pursue;
      RadioButton feelingStatusRbPursue = rootView.findViewById(id);
      if (feelingStatusRbPursue == null) {
        break missingId;
      }

      id = R.id.feeling_status_rb_recover;
      RadioButton feelingStatusRbRecover = rootView.findViewById(id);
      if (feelingStatusRbRecover == null) {
        break missingId;
      }

      id = R.id.feeling_status_rb_single;
      RadioButton feelingStatusRbSingle = rootView.findViewById(id);
      if (feelingStatusRbSingle == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a ConstraintLayout passes every id check and
      // only then throws ClassCastException.
      return new FeelingStatusSettingBinding((ConstraintLayout) rootView,
          feelingChooseStudyIcon, feelingChooseStudyLayout,
          feelingChooseWorkIcon, feelingChooseWorkLayout, feelingSettingHintText,
          feelingSettingNextStep, feelingSettingSexAgeStr, feelingSettingToolBar,
          feelingStatusChooseFirstRow, feelingStatusChooseSecondRow, feelingStatusRbAmbiguous,
          feelingStatusRbLostLove, feelingStatusRbLoving, feelingStatusRbPursue,
          feelingStatusRbRecover, feelingStatusRbSingle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is what
    // the NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
