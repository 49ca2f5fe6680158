/*
 * Wraps the activity_new_user_setting layout. inflate builds the tree, and bind finds the six
 * ageChoose radio buttons, the two RadioGroup rows, the close icon, the two sexChoose layouts and
 * three text views by id. It then casts the root to ConstraintLayout and passes all of them to the
 * constructor. Ids are checked in a fixed order, and the first absent one stops bind with a
 * NullPointerException that names it. The binding only looks views up; it sets no listeners and
 * reads no selection state.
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

public final class NewUserSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton ageChoose00Rb;

  @NonNull
  public final RadioButton ageChoose70Rb;

  @NonNull
  public final RadioButton ageChoose80Rb;

  @NonNull
  public final RadioButton ageChoose85Rb;

  @NonNull
  public final RadioButton ageChoose90Rb;

  @NonNull
  public final RadioButton ageChoose95Rb;

  /**
   * A RadioGroup keeps single selection only among its own RadioButton children. With two groups,
   * nothing in this binding makes a choice in one row clear the other.
   */
  @NonNull
  public final RadioGroup ageChooseFirstRow;

  @NonNull
  public final RadioGroup ageChooseSecondRow;

  @NonNull
  public final ImageView newUserSettingClose;

  @NonNull
  public final LinearLayout sexChooseFemaleLayout;

  @NonNull
  public final LinearLayout sexChooseMaleLayout;

  @NonNull
  public final TextView sexSettingNextStep;

  /**
   * Receives every looked-up view in bind's lookup order, with the root first.
   */
  public NewUserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton ageChoose00Rb, @NonNull RadioButton ageChoose70Rb,
      @NonNull RadioButton ageChoose80Rb, @NonNull RadioButton ageChoose85Rb,
      @NonNull RadioButton ageChoose90Rb, @NonNull RadioButton ageChoose95Rb,
      @NonNull RadioGroup ageChooseFirstRow, @NonNull RadioGroup ageChooseSecondRow,
      @NonNull ImageView newUserSettingClose, @NonNull LinearLayout sexChooseFemaleLayout,
      @NonNull LinearLayout sexChooseMaleLayout, @NonNull TextView sexSettingHintText,
      @NonNull TextView sexSettingNextStep, @NonNull TextView sexSettingSexAgeStr) {
    this.rootView = rootView;
    this.ageChoose00Rb = ageChoose00Rb;
    this.ageChoose70Rb = ageChoose70Rb;
    this.ageChoose80Rb = ageChoose80Rb;
    this.ageChoose85Rb = ageChoose85Rb;
    this.ageChoose90Rb = ageChoose90Rb;
    this.ageChoose95Rb = ageChoose95Rb;
    this.ageChooseFirstRow = ageChooseFirstRow;
    this.ageChooseSecondRow = ageChooseSecondRow;
    this.newUserSettingClose = newUserSettingClose;
    this.sexChooseFemaleLayout = sexChooseFemaleLayout;
    this.sexChooseMaleLayout = sexChooseMaleLayout;
    this.sexSettingNextStep = sexSettingNextStep;
  }

  /**
   * Returns the root ConstraintLayout, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static NewUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the layout's own root for bind, while a
    // non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_new_user_setting, parent, false);
    // Reached only when attachToParent is true, so parent must be non-null then. The root becomes
    // the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. A view under an id whose class differs from
   * the declared type throws ClassCastException at assignment, not the NullPointerException at the
   * end.
   */
  @NonNull
  public static NewUserSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported by name.
    int id;
    // Only the return exits this block normally, and a break leaves id holding the failed lookup's
    // id. For example, if age_choose_00_rb and age_choose_70_rb are found but age_choose_80_rb is
    // not, id is age_choose_80_rb when the break runs, and the remaining eleven ids are never
    // checked.
    missingId: {
      id = R.id.age_choose_00_rb;
      RadioButton ageChoose00Rb = rootView.findViewById(id);
      if (ageChoose00Rb == null) {
        break missingId;
      }

      id = R.id.age_choose_70_rb;
      RadioButton ageChoose70Rb = rootView.findViewById(id);
      if (ageChoose70Rb == null) {
        break missingId;
      }

      id = R.id.age_choose_80_rb;
      RadioButton ageChoose80Rb = rootView.findViewById(id);
      if (ageChoose80Rb == null) {
        break missingId;
      }

      id = R.id.age_choose_85_rb;
      RadioButton ageChoose85Rb = rootView.findViewById(id);
      if (ageChoose85Rb == null) {
        break missingId;
      }

      id = R.id.age_choose_90_rb;
      RadioButton ageChoose90Rb = rootView.findViewById(id);
      if (ageChoose90Rb == null) {
        break missingId;
      }

      id = R.id.age_choose_95_rb;
      RadioButton ageChoose95Rb = rootView.findViewById(id);
      if (ageChoose95Rb == null) {
        break missingId;
      }

      id = R.id.age_choose_first_row;
      RadioGroup ageChooseFirstRow = rootView.findViewById(id);
      if (ageChooseFirstRow == null) {
        break missingId;
      }

      id = R.id.age_choose_second_row;
      RadioGroup ageChooseSecondRow = rootView.findViewById(id);
      if (ageChooseSecondRow == null) {
        break missingId;
      }

      id = R.id.new_user_setting_close;
      ImageView newUserSettingClose = rootView.findViewById(id);
      if (newUserSettingClose == null) {
        break missingId;
      }

      id = R.id.sex_choose_female_layout;
      LinearLayout sexChooseFemaleLayout = rootView.findViewById(id);
      if (sexChooseFemaleLayout == null) {
        break missingId;
      }

      id = R.id.sex_choose_male_layout;
      LinearLayout sexChooseMaleLayout = rootView.findViewById(id);
      if (sexChooseMaleLayout == null) {
        break missingId;
      }

      id = R.id.sex_setting_hint_text;
      TextView sexSettingHintText = rootView.findViewById(id);
      if (sexSettingHintText == null) {
        break missingId;
      }

      id = R.id.sex_setting_next_step;
      TextView sexSettingNextStep = rootView.findViewById(id);
      if (sexSettingNextStep == null) {
        break missingId;
      }

      id = R.id.sex_setting_sex_age_str;
      TextView sexSettingSexAgeStr = rootView.findViewById(id);
      if (sexSettingSexAgeStr == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child id was found.
      return new NewUserSettingBinding((ConstraintLayout) rootView, ageChoose00Rb, ageChoose70Rb,
          ageChoose80Rb, ageChoose85Rb, ageChoose90Rb, ageChoose95Rb, ageChooseFirstRow,
          ageChooseSecondRow, newUserSettingClose, sexChooseFemaleLayout, sexChooseMaleLayout,
          sexSettingHintText, sexSettingNextStep, sexSettingSexAgeStr);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so the
    // message names the view. Only the first absent id in lookup order is reported, even if later
    // ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
