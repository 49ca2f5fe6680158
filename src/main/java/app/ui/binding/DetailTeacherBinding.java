/*
 * Wraps a teacher details view that is already inflated: there is only bind and no inflate, so the
 * caller supplies a view whose root is a ConstraintLayout. bind looks up eight ids in order, stops
 * at the first missing one and throws a NullPointerException naming it; otherwise it passes all
 * eight views to the constructor. The six teacher text and icon views become fields, while the
 * card layout and the title are required by bind but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class DetailTeacherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView teacherAskNumber;

  @NonNull
  public final TextView teacherConsultNow;

  @NonNull
  public final TextView teacherFocusNumber;

  @NonNull
  public final ImageView teacherIcon;

  @NonNull
  public final TextView teacherLv;

  @NonNull
  public final TextView teacherName;

  /**
   * The last two parameters, the card view and the title, are not assigned to any field, so
   * getRoot and the six teacher fields are all a caller can reach through an instance.
   */
  public DetailTeacherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView teacherAskNumber,
      @NonNull TextView teacherConsultNow, @NonNull TextView teacherFocusNumber,
      @NonNull ImageView teacherIcon, @NonNull TextView teacherLv, @NonNull TextView teacherName,
      @NonNull CardView detailsTeacherLayout, @NonNull TextView detailsTeacherTitle) {
    this.rootView = rootView;
    this.teacherAskNumber = teacherAskNumber;
    this.teacherConsultNow = teacherConsultNow;
    this.teacherFocusNumber = teacherFocusNumber;
    this.teacherIcon = teacherIcon;
    this.teacherLv = teacherLv;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are searched beneath rootView in a fixed order. For example, if only details_teacher_title
   * is missing, the first seven lookups succeed, id ends on the title id, and its resource name
   * appears in the exception.
   */
  @NonNull
  public static DetailTeacherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    missingId: {
      id = R.id.detail_teacher_layout_teacher_ask_number;
      TextView teacherAskNumber = rootView.findViewById(id);
      if (teacherAskNumber == null) {
        break missingId;
      }

      id = R.id.detail_teacher_layout_teacher_consult_now;
      TextView teacherConsultNow = rootView.findViewById(id);
      if (teacherConsultNow == null) {
        break missingId;
      }

      id = R.id.detail_teacher_layout_teacher_focus_number;
      TextView teacherFocusNumber = rootView.findViewById(id);
      if (teacherFocusNumber == null) {
        break missingId;
      }

      id = R.id.detail_teacher_layout_teacher_icon;
      ImageView teacherIcon = rootView.findViewById(id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.detail_teacher_layout_teacher_lv;
      TextView teacherLv = rootView.findViewById(id);
      if (teacherLv == null) {
        break missingId;
      }

      id = R.id.detail_teacher_layout_teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.details_teacher_layout;
      CardView detailsTeacherLayout = rootView.findViewById(id);
      if (detailsTeacherLayout == null) {
        break missingId;
      }

      id = R.id.details_teacher_title;
      TextView detailsTeacherTitle = rootView.findViewById(id);
      if (detailsTeacherTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is applied last, so a root of another type fails with
      // ClassCastException only after all eight views were found.
      return new DetailTeacherBinding((ConstraintLayout) rootView, teacherAskNumber,
          teacherConsultNow, teacherFocusNumber, teacherIcon, teacherLv, teacherName,
          detailsTeacherLayout, detailsTeacherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
