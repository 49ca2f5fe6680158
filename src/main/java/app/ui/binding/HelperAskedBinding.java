/*
 * Gives typed access to the views under an existing ConstraintLayout root: a button, six numbered
 * text views, a card, a text banner, and several hint and image views. There is no inflate, so the
 * caller must already hold the root. bind looks up all thirteen ids in order and either constructs
 * the binding or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.TextBanner;

public final class HelperAskedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView helperAskedNowBtn;

  @NonNull
  public final TextView helperAskedNumber01;

  @NonNull
  public final TextView helperAskedNumber02;

  @NonNull
  public final TextView helperAskedNumber03;

  @NonNull
  public final TextView helperAskedNumber04;

  @NonNull
  public final TextView helperAskedNumber05;

  @NonNull
  public final TextView helperAskedNumber06;

  @NonNull
  public final TextView helperMyAskedCard;

  @NonNull
  public final TextBanner helperPostHelperTextBanner;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id and not the order of the
   * fields; the assignments themselves check nothing.
   */
  public HelperAskedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView helperAskedListHint, @NonNull TextView helperAskedNowBtn,
      @NonNull TextView helperAskedNumber01, @NonNull TextView helperAskedNumber02,
      @NonNull TextView helperAskedNumber03, @NonNull TextView helperAskedNumber04,
      @NonNull TextView helperAskedNumber05, @NonNull TextView helperAskedNumber06,
      @NonNull TextView helperAskedNumberHint, @NonNull TextView helperAskedNumberSpilt,
      @NonNull ImageView helperImageTopBg, @NonNull TextView helperMyAskedCard,
      @NonNull TextBanner helperPostHelperTextBanner) {
    this.rootView = rootView;
    this.helperAskedNowBtn = helperAskedNowBtn;
    this.helperAskedNumber01 = helperAskedNumber01;
    this.helperAskedNumber02 = helperAskedNumber02;
    this.helperAskedNumber03 = helperAskedNumber03;
    this.helperAskedNumber04 = helperAskedNumber04;
    this.helperAskedNumber05 = helperAskedNumber05;
    this.helperAskedNumber06 = helperAskedNumber06;
    this.helperMyAskedCard = helperMyAskedCard;
    this.helperPostHelperTextBanner = helperPostHelperTextBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, since the return statement casts it. findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static HelperAskedBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this labeled block and skips the return, so the code after
    // it sees id set to the missing view's id. For example, a layout without
    // helper_asked_number_03 passes four lookups and then reports that id.
    missingId: {
      id = R.id.helper_asked_list_hint;
      TextView helperAskedListHint = rootView.findViewById(id);
      if (helperAskedListHint == null) {
        break missingId;
      }

      id = R.id.helper_asked_now_btn;
      TextView helperAskedNowBtn = rootView.findViewById(id);
      if (helperAskedNowBtn == null) {
        break missingId;
      }

      // The six numbered views are checked from 01 to 06, so if several are absent the
      // lowest-numbered one is named.
      id = R.id.helper_asked_number_01;
      TextView helperAskedNumber01 = rootView.findViewById(id);
      if (helperAskedNumber01 == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_02;
      TextView helperAskedNumber02 = rootView.findViewById(id);
      if (helperAskedNumber02 == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_03;
      TextView helperAskedNumber03 = rootView.findViewById(id);
      if (helperAskedNumber03 == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_04;
      TextView helperAskedNumber04 = rootView.findViewById(id);
      if (helperAskedNumber04 == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_05;
      TextView helperAskedNumber05 = rootView.findViewById(id);
      if (helperAskedNumber05 == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_06;
      TextView helperAskedNumber06 = rootView.findViewById(id);
      if (helperAskedNumber06 == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_hint;
      TextView helperAskedNumberHint = rootView.findViewById(id);
      if (helperAskedNumberHint == null) {
        break missingId;
      }

      id = R.id.helper_asked_number_spilt;
      TextView helperAskedNumberSpilt = rootView.findViewById(id);
      if (helperAskedNumberSpilt == null) {
        break missingId;
      }

      id = R.id.helper_image_top_bg;
      ImageView helperImageTopBg = rootView.findViewById(id);
      if (helperImageTopBg == null) {
        break missingId;
      }

      id = R.id.helper_my_asked_card;
      TextView helperMyAskedCard = rootView.findViewById(id);
      if (helperMyAskedCard == null) {
        break missingId;
      }

      // The assignment casts the found view, so this id must exist and hold a TextBanner, or the
      // line throws ClassCastException instead of reaching the missing-view message.
      id = R.id.helper_post_helper_text_banner;
      TextBanner helperPostHelperTextBanner = rootView.findViewById(id);
      if (helperPostHelperTextBanner == null) {
        break missingId;
      }

      // Every argument except the root and the banner is a TextView or ImageView, so swapping two
      // of them still compiles; the order must follow the constructor's parameters exactly.
      return new HelperAskedBinding((ConstraintLayout) rootView, helperAskedListHint,
          helperAskedNowBtn, helperAskedNumber01, helperAskedNumber02, helperAskedNumber03,
          helperAskedNumber04, helperAskedNumber05, helperAskedNumber06, helperAskedNumberHint,
          helperAskedNumberSpilt, helperImageTopBg, helperMyAskedCard, helperPostHelperTextBanner);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
