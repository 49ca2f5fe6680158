/*
 * Binds the activity_web_view layout. bind finds a CustomToolbar, a platform WebView and a loading
 * view by id, wraps the loading view in a LoadingProgressBinding, and passes all three to the
 * constructor. A missing id stops the search and raises a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomToolbar;

public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomToolbar webViewActivityToolBar;

  @NonNull
  public final WebView webViewActivityWv;

  /**
   * Holds a LoadingProgressBinding rather than the raw view found under web_view_loading_view.
   */
  @NonNull
  public final LoadingProgressBinding webViewLoadingView;

  public WebViewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomToolbar webViewActivityToolBar, @NonNull WebView webViewActivityWv,
      @NonNull LoadingProgressBinding webViewLoadingView) {
    this.rootView = rootView;
    this.webViewActivityToolBar = webViewActivityToolBar;
    this.webViewActivityWv = webViewActivityWv;
    this.webViewLoadingView = webViewLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so bind receives the layout root; a parent, if given, only
    // supplies LayoutParams. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking out skips the constructor and reaches the throw, with id naming the missing view.
    missingId: {
      id = R.id.web_view_activity_tool_bar;
      CustomToolbar webViewActivityToolBar = rootView.findViewById(id);
      if (webViewActivityToolBar == null) {
        break missingId;
      }

      id = R.id.web_view_activity_wv;
      WebView webViewActivityWv = rootView.findViewById(id);
      if (webViewActivityWv == null) {
        break missingId;
      }

      id = R.id.web_view_loading_view;
      View webViewLoadingView = rootView.findViewById(id);
      if (webViewLoadingView == null) {
        break missingId;
      }
      // The view is wrapped only after its null check, so LoadingProgressBinding.bind never
      // receives null.
      LoadingProgressBinding binding_webViewLoadingView = LoadingProgressBinding.bind(webViewLoadingView);

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new WebViewActivityBinding((ConstraintLayout) rootView, webViewActivityToolBar,
          webViewActivityWv, binding_webViewLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
