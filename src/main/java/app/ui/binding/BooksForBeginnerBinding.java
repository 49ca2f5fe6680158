/*
 * Binds the activity_books_for_beginner layout to two typed fields, a CustomRecycleView and a
 * CustomToolbar, under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind looks both ids up in turn and throws a NullPointerException naming the first one absent.
 * The root cast happens only after both views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;
import com.rennevio.ygproject.view.CustomToolbar;

public final class BooksForBeginnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecycleView beginnerRcy;

  @NonNull
  public final CustomToolbar beginnerToolBar;

  public BooksForBeginnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecycleView beginnerRcy, @NonNull CustomToolbar beginnerToolBar) {
    this.rootView = rootView;
    this.beginnerRcy = beginnerRcy;
    this.beginnerToolBar = beginnerToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooksForBeginnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooksForBeginnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by the addView below, and
    // only when attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_books_for_beginner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooksForBeginnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // The recycler is checked before the toolbar, so if both ids are missing, the message names
    // beginner_rcy.
    missingId: {
      id = R.id.beginner_rcy;
      CustomRecycleView beginnerRcy = rootView.findViewById(id);
      if (beginnerRcy == null) {
        break missingId;
      }

      id = R.id.beginner_tool_bar;
      CustomToolbar beginnerToolBar = rootView.findViewById(id);
      if (beginnerToolBar == null) {
        break missingId;
      }

      return new BooksForBeginnerBinding((ConstraintLayout) rootView, beginnerRcy,
          beginnerToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
