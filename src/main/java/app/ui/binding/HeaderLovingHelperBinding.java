/*
 * Ties the views of a header layout to typed fields: an ask button, two hot banner labels, a
 * TextBanner, a label, a card link and six number views. Only bind is offered, so the tree must
 * already exist, inflated or included by other code, and bind is given its root. bind looks up
 * sixteen ids in a fixed order and throws with the name of the first one absent. It then casts the
 * root to ConstraintLayout and passes every view to the constructor, which keeps twelve of them as
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.TextBanner;

/**
 * Final, with final fields. One instance maps exactly one existing header tree and cannot be
 * pointed at another.
 */
public final class HeaderLovingHelperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLovingHelperAskForHelper;

  @NonNull
  public final TextView headerLovingHelperBannerHot01;

  @NonNull
  public final TextView headerLovingHelperBannerHot02;

  /**
   * Held as TextBanner, not TextView, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final TextBanner headerLovingHelperBannerText;

  @NonNull
  public final TextView headerLovingHelperLabel;

  @NonNull
  public final TextView headerLovingHelperMyAskedCard;

  /**
   * The six number views are kept as separate fields, not as an array. Code that fills them in
   * sequence has to name each one.
   */
  @NonNull
  public final TextView headerLovingHelperNumber1;

  @NonNull
  public final TextView headerLovingHelperNumber2;

  @NonNull
  public final TextView headerLovingHelperNumber3;

  @NonNull
  public final TextView headerLovingHelperNumber4;

  @NonNull
  public final TextView headerLovingHelperNumber5;

  @NonNull
  public final TextView headerLovingHelperNumber6;

  /**
   * The hot-ask label, hot divider, number_dolt view and title hint are required by bind but have
   * no field. Code that needs them must look them up again from getRoot.
   */
  public HeaderLovingHelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLovingHelperAskForHelper,
      @NonNull TextView headerLovingHelperBannerHot01,
      @NonNull TextView headerLovingHelperBannerHot02,
      @NonNull TextBanner headerLovingHelperBannerText, @NonNull TextView headerLovingHelperHotAsk,
      @NonNull View headerLovingHelperHotDivider, @NonNull TextView headerLovingHelperLabel,
      @NonNull TextView headerLovingHelperMyAskedCard,
      @NonNull TextView headerLovingHelperNumber1, @NonNull TextView headerLovingHelperNumber2,
      @NonNull TextView headerLovingHelperNumber3, @NonNull TextView headerLovingHelperNumber4,
      @NonNull TextView headerLovingHelperNumber5, @NonNull TextView headerLovingHelperNumber6,
      @NonNull TextView headerLovingHelperNumberDolt,
      @NonNull TextView headerLovingHelperTitleHint) {
    this.rootView = rootView;
    this.headerLovingHelperAskForHelper = headerLovingHelperAskForHelper;
    this.headerLovingHelperBannerHot01 = headerLovingHelperBannerHot01;
    this.headerLovingHelperBannerHot02 = headerLovingHelperBannerHot02;
    this.headerLovingHelperBannerText = headerLovingHelperBannerText;
    this.headerLovingHelperLabel = headerLovingHelperLabel;
    this.headerLovingHelperMyAskedCard = headerLovingHelperMyAskedCard;
    this.headerLovingHelperNumber1 = headerLovingHelperNumber1;
    this.headerLovingHelperNumber2 = headerLovingHelperNumber2;
    this.headerLovingHelperNumber3 = headerLovingHelperNumber3;
    this.headerLovingHelperNumber4 = headerLovingHelperNumber4;
    this.headerLovingHelperNumber5 = headerLovingHelperNumber5;
    this.headerLovingHelperNumber6 = headerLovingHelperNumber6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method, the caller owns inflation and attachment. This method only reads the
   * tree and changes nothing in it.
   */
  @NonNull
  public static HeaderLovingHelperBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.header_loving_helper_ask_for_helper;
      TextView headerLovingHelperAskForHelper = rootView.findViewById(id);
      if (headerLovingHelperAskForHelper == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_banner_hot_01;
      TextView headerLovingHelperBannerHot01 = rootView.findViewById(id);
      if (headerLovingHelperBannerHot01 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_banner_hot_02;
      TextView headerLovingHelperBannerHot02 = rootView.findViewById(id);
      if (headerLovingHelperBannerHot02 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_banner_text;
      // findViewById returns its generic type, so a view with this id that is not a TextBanner
      // fails with ClassCastException at this assignment, not with the missing-id error below. The
      // same holds for each typed lookup.
      TextBanner headerLovingHelperBannerText = rootView.findViewById(id);
      if (headerLovingHelperBannerText == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_hot_ask;
      TextView headerLovingHelperHotAsk = rootView.findViewById(id);
      if (headerLovingHelperHotAsk == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_hot_divider;
      // Looked up as a plain View, so a view of any class carrying this id satisfies the check.
      View headerLovingHelperHotDivider = rootView.findViewById(id);
      if (headerLovingHelperHotDivider == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_label;
      TextView headerLovingHelperLabel = rootView.findViewById(id);
      if (headerLovingHelperLabel == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_my_asked_card;
      TextView headerLovingHelperMyAskedCard = rootView.findViewById(id);
      if (headerLovingHelperMyAskedCard == null) {
        break missingId;
      }

      // The number ids are checked from 1 to 6 in order. If number_3 and number_5 are both absent,
      // number_3 is the one reported.
      id = R.id.header_loving_helper_number_1;
      TextView headerLovingHelperNumber1 = rootView.findViewById(id);
      if (headerLovingHelperNumber1 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_number_2;
      TextView headerLovingHelperNumber2 = rootView.findViewById(id);
      if (headerLovingHelperNumber2 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_number_3;
      TextView headerLovingHelperNumber3 = rootView.findViewById(id);
      if (headerLovingHelperNumber3 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_number_4;
      TextView headerLovingHelperNumber4 = rootView.findViewById(id);
      if (headerLovingHelperNumber4 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_number_5;
      TextView headerLovingHelperNumber5 = rootView.findViewById(id);
      if (headerLovingHelperNumber5 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_number_6;
      TextView headerLovingHelperNumber6 = rootView.findViewById(id);
      if (headerLovingHelperNumber6 == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_number_dolt;
      TextView headerLovingHelperNumberDolt = rootView.findViewById(id);
      if (headerLovingHelperNumberDolt == null) {
        break missingId;
      }

      id = R.id.header_loving_helper_title_hint;
      TextView headerLovingHelperTitleHint = rootView.findViewById(id);
      if (headerLovingHelperTitleHint == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all sixteen lookups, so a root of the wrong type
      // only surfaces once every id has been found.
      return new HeaderLovingHelperBinding((ConstraintLayout) rootView, headerLovingHelperAskForHelper,
          headerLovingHelperBannerHot01, headerLovingHelperBannerHot02, headerLovingHelperBannerText,
          headerLovingHelperHotAsk, headerLovingHelperHotDivider, headerLovingHelperLabel,
          headerLovingHelperMyAskedCard, headerLovingHelperNumber1, headerLovingHelperNumber2,
          headerLovingHelperNumber3, headerLovingHelperNumber4, headerLovingHelperNumber5,
          headerLovingHelperNumber6, headerLovingHelperNumberDolt, headerLovingHelperTitleHint);
    }
    // The message carries the package-qualified id name, so the absent view can be found in the
    // layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
