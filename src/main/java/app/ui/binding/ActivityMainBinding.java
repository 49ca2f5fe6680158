/*
 * Binds the main screen's layout to typed fields. inflate builds R.layout.activity_main, and bind
 * casts its root to ConstraintLayout and looks up twelve views by id in a fixed order. The
 * constructor keeps the floating living view, its two icons, the navigation RadioGroup and four of
 * its buttons as public fields. A missing id ends bind with a NullPointerException naming that id,
 * so a layout change must keep every looked-up id present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rennevio.ygproject.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout mainFloatLivingView;

  @NonNull
  public final ImageView mainLivingViewCloseIcon;

  @NonNull
  public final ImageView mainLivingViewHeaderIcon;

  @NonNull
  public final RadioGroup navView;

  @NonNull
  public final RadioButton navigationHome;

  @NonNull
  public final RadioButton navigationLive;

  @NonNull
  public final RadioButton navigationMine;

  @NonNull
  public final RadioButton navigationWrothResource;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull FloatingActionButton mainFloatActionButton, @NonNull TextView mainFloatLivingText,
      @NonNull RelativeLayout mainFloatLivingView, @NonNull FrameLayout mainFrameLayout,
      @NonNull ImageView mainLivingViewCloseIcon, @NonNull ImageView mainLivingViewHeaderIcon,
      @NonNull RadioGroup navView, @NonNull RadioButton navigationCommunity,
      @NonNull RadioButton navigationHome, @NonNull RadioButton navigationLive,
      @NonNull RadioButton navigationMine, @NonNull RadioButton navigationWrothResource) {
    this.rootView = rootView;
    this.mainFloatLivingView = mainFloatLivingView;
    this.mainLivingViewCloseIcon = mainLivingViewCloseIcon;
    this.mainLivingViewHeaderIcon = mainLivingViewHeaderIcon;
    this.navView = navView;
    this.navigationHome = navigationHome;
    this.navigationLive = navigationLive;
    this.navigationMine = navigationMine;
    this.navigationWrothResource = navigationWrothResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the layout root, not the parent, and still lets the parent
    // build its layout params; attaching is left to addView, which throws NullPointerException
    // when parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException before any lookup if the root is not a ConstraintLayout, because the
   * cast comes before the first findViewById.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id tracks the lookup in progress so that the code after the block can name the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below; lookups run in this order, so with both main_frame_layout and nav_view missing,
    // main_frame_layout is the one reported.
    missingId: {
      id = R.id.main_float_action_button;
      // findViewById searches rootView and all its descendants; a view with this id but another
      // class fails with ClassCastException at this assignment rather than with the missing-id
      // message.
      FloatingActionButton mainFloatActionButton = rootView.findViewById(id);
      if (mainFloatActionButton == null) {
        break missingId;
      }

      id = R.id.main_float_living_text;
      TextView mainFloatLivingText = rootView.findViewById(id);
      if (mainFloatLivingText == null) {
        break missingId;
      }

      id = R.id.main_float_living_view;
      RelativeLayout mainFloatLivingView = rootView.findViewById(id);
      if (mainFloatLivingView == null) {
        break missingId;
      }

      id = R.id.main_frame_layout;
      FrameLayout mainFrameLayout = rootView.findViewById(id);
      if (mainFrameLayout == null) {
        break missingId;
      }

      id = R.id.main_living_view_close_icon;
      ImageView mainLivingViewCloseIcon = rootView.findViewById(id);
      if (mainLivingViewCloseIcon == null) {
        break missingId;
      }

      id = R.id.main_living_view_header_icon;
      ImageView mainLivingViewHeaderIcon = rootView.findViewById(id);
      if (mainLivingViewHeaderIcon == null) {
        break missingId;
      }

      // navView is the RadioGroup; the five navigation_ buttons below are also looked up from
      // rootView, so they only need to be somewhere in the tree, not direct children of nav_view.
      id = R.id.nav_view;
      RadioGroup navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigation_community;
      RadioButton navigationCommunity = rootView.findViewById(id);
      if (navigationCommunity == null) {
        break missingId;
      }

      id = R.id.navigation_home;
      RadioButton navigationHome = rootView.findViewById(id);
      if (navigationHome == null) {
        break missingId;
      }

      id = R.id.navigation_live;
      RadioButton navigationLive = rootView.findViewById(id);
      if (navigationLive == null) {
        break missingId;
      }

      id = R.id.navigation_mine;
      RadioButton navigationMine = rootView.findViewById(id);
      if (navigationMine == null) {
        break missingId;
      }

      id = R.id.navigation_wroth_resource;
      RadioButton navigationWrothResource = rootView.findViewById(id);
      if (navigationWrothResource == null) {
        break missingId;
      }

      return new ActivityMainBinding(rootLayout, rootLayout, mainFloatActionButton,
          mainFloatLivingText, mainFloatLivingView, mainFrameLayout, mainLivingViewCloseIcon,
          mainLivingViewHeaderIcon, navView, navigationCommunity, navigationHome, navigationLive,
          navigationMine, navigationWrothResource);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, e.g. ending in
    // id/nav_view when nav_view was missing; for an id not in the resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
