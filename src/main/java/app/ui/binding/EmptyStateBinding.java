/*
 * Binds an existing LinearLayout root that must contain an empty_text TextView. There is no
 * inflate, so the caller supplies a view that is already built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Reports the resource name of the required view if it is missing.
    int id;
    // With a single lookup, the labeled block either returns at once or breaks with id equal to
    // R.id.empty_text, which the code below names in the error.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
