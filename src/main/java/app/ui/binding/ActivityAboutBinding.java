/*
 * Binds the about screen: inflate builds the tree from R.layout.activity_about and passes its root
 * to bind. bind looks up the toolbar and the company icon by id, then either returns a binding or
 * throws an exception that names the first id it could not find. getRoot gives back the root to
 * use as the content view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar aboutToolBar;

  public ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar aboutToolBar, @NonNull ImageView companyIcon) {
    this.rootView = rootView;
    this.aboutToolBar = aboutToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root rather than the parent, while a
    // non-null parent still supplies layout params; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.about_tool_bar;
      CustomToolbar aboutToolBar = rootView.findViewById(id);
      if (aboutToolBar == null) {
        break missingId;
      }

      id = R.id.company_icon;
      ImageView companyIcon = rootView.findViewById(id);
      if (companyIcon == null) {
        break missingId;
      }

      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutToolBar, companyIcon);
    }
    // id still holds the lookup that failed, so a layout lacking only company_icon reports that
    // id, not about_tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
