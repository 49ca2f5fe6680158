/*
 * Binds the activity_detroy_account layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and creates the binding only when
 * none is missing. Callers then reach the destroy button, the agree checkbox and the title bar
 * through the fields, and the whole tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class DestroyAccountBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout rather than found by id, and getRoot
   * returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this and the other view fields only after their lookups returned non-null, but the
   * public constructor itself checks nothing.
   */
  @NonNull
  public final TextView destroyButton;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final CustomToolbar titleBar;

  public DestroyAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView destroyButton,
      @NonNull AppCompatCheckBox agreeCheckBox, @NonNull CustomToolbar titleBar,
      @NonNull ImageView warningIcon, @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.destroyButton = destroyButton;
    this.agreeCheckBox = agreeCheckBox;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestroyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not added
    // to one.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach false, so it only supplies layout params. The
   * addView below attaches the root only on request, which makes a non-null parent a precondition
   * whenever attachToParent is true.
   */
  @NonNull
  public static DestroyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detroy_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestroyAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported by resource name.
    int id;
    missingId: {
      id = R.id.destroy_account_preform_destroy;
      TextView destroyButton = rootView.findViewById(id);
      if (destroyButton == null) {
        break missingId;
      }

      id = R.id.destroy_account_read_agree_cb;
      AppCompatCheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.destroy_account_title_bar;
      CustomToolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.destroy_account_warning_icon;
      ImageView warningIcon = rootView.findViewById(id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.destroy_account_warning_title;
      TextView warningTitle = rootView.findViewById(id);
      if (warningTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all five lookups have already succeeded.
      return new DestroyAccountBinding((LinearLayout) rootView, destroyButton, agreeCheckBox,
          titleBar, warningIcon, warningTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
