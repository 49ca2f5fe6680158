/*
 * Binds the live fragment layout R.layout.fragment_live, whose root is a LinearLayout. bind finds
 * the divider, the recycler view and the title by id, wraps the divider view with
 * DividerBinding2.bind, and keeps the recycler view and title as fields. Only the three-argument
 * inflate exists, so callers pass a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomRecycleView liveRecycleView;

  @NonNull
  public final TextView liveTitle;

  public FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull DividerBinding2 liveDivider,
      @NonNull CustomRecycleView liveRecycleView, @NonNull TextView liveTitle) {
    this.rootView = rootView;
    this.liveRecycleView = liveRecycleView;
    this.liveTitle = liveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so that the layout root is returned, then attach by hand;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.live_divider;
      View liveDivider = rootView.findViewById(id);
      if (liveDivider == null) {
        break missingId;
      }
      // The divider is null-checked before DividerBinding2.bind receives it, and its binding is
      // made before the later lookups, so a missing live_title still fails after that call.
      DividerBinding2 binding_liveDivider = DividerBinding2.bind(liveDivider);

      id = R.id.live_recycle_view;
      CustomRecycleView liveRecycleView = rootView.findViewById(id);
      if (liveRecycleView == null) {
        break missingId;
      }

      id = R.id.live_title;
      TextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      return new FragmentLiveBinding((LinearLayout) rootView, binding_liveDivider, liveRecycleView,
          liveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
