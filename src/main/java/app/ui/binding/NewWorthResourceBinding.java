/*
 * Ties the views of a resource list fragment to typed fields, keeping only a CustomRecycleView and
 * a title. A single inflate method builds R.layout.fragment_new_worth_resource and passes the root
 * to bind. bind checks eight ids, including a divider and a group of audio-playing views, and
 * throws with the name of the first one absent. All eight must exist even though only two become
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rennevio.ygproject.R;
import com.rennevio.ygproject.view.CustomRecycleView;

public final class NewWorthResourceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecycleView newWorthResourceRcy;

  @NonNull
  public final TextView newWorthResourceTitle;

  /**
   * Receives a divider binding, four audio-playing views and a loading image, but stores only the
   * recycler and the title. Other code must look those views up again from getRoot.
   */
  public NewWorthResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull DividerBinding2 newWorthDivider,
      @NonNull ImageView newWorthResourceAudioPlayingIcon,
      @NonNull ImageView newWorthResourceAudioPlayingShutDown,
      @NonNull TextView newWorthResourceAudioPlayingTitle,
      @NonNull ConstraintLayout newWorthResourceAudioPlayingWrapper,
      @NonNull ImageView newWorthResourceLoading, @NonNull CustomRecycleView newWorthResourceRcy,
      @NonNull TextView newWorthResourceTitle) {
    this.rootView = rootView;
    this.newWorthResourceRcy = newWorthResourceRcy;
    this.newWorthResourceTitle = newWorthResourceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload is provided. Callers with no container pass null and false; passing
   * null with true calls addView on null.
   */
  @NonNull
  public static NewWorthResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching is left to addView, so the result is the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_new_worth_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWorthResourceBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.new_worth_divider;
      View newWorthDivider = rootView.findViewById(id);
      if (newWorthDivider == null) {
        break missingId;
      }
      // DividerBinding2.bind receives the divider only after the null check, so an absent divider
      // is reported by id instead.
      DividerBinding2 binding_newWorthDivider = DividerBinding2.bind(newWorthDivider);

      id = R.id.new_worth_resource_audio_playing_icon;
      ImageView newWorthResourceAudioPlayingIcon = rootView.findViewById(id);
      if (newWorthResourceAudioPlayingIcon == null) {
        break missingId;
      }

      id = R.id.new_worth_resource_audio_playing_shut_down;
      ImageView newWorthResourceAudioPlayingShutDown = rootView.findViewById(id);
      if (newWorthResourceAudioPlayingShutDown == null) {
        break missingId;
      }

      id = R.id.new_worth_resource_audio_playing_title;
      TextView newWorthResourceAudioPlayingTitle = rootView.findViewById(id);
      if (newWorthResourceAudioPlayingTitle == null) {
        break missingId;
      }

      id = R.id.new_worth_resource_audio_playing_wrapper;
      // The wrapper is itself a ConstraintLayout nested under the root, not the root. A view with
      // this id of another class fails with ClassCastException at this assignment.
      ConstraintLayout newWorthResourceAudioPlayingWrapper = rootView.findViewById(id);
      if (newWorthResourceAudioPlayingWrapper == null) {
        break missingId;
      }

      id = R.id.new_worth_resource_loading;
      ImageView newWorthResourceLoading = rootView.findViewById(id);
      if (newWorthResourceLoading == null) {
        break missingId;
      }

      // The recycler is checked after the audio views and loading image, so a missing recycler is
      // reported only if those earlier five lookups succeeded.
      id = R.id.new_worth_resource_rcy;
      CustomRecycleView newWorthResourceRcy = rootView.findViewById(id);
      if (newWorthResourceRcy == null) {
        break missingId;
      }

      id = R.id.new_worth_resource_title;
      TextView newWorthResourceTitle = rootView.findViewById(id);
      if (newWorthResourceTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed.
      return new NewWorthResourceBinding((ConstraintLayout) rootView,
          binding_newWorthDivider, newWorthResourceAudioPlayingIcon,
          newWorthResourceAudioPlayingShutDown, newWorthResourceAudioPlayingTitle,
          newWorthResourceAudioPlayingWrapper, newWorthResourceLoading, newWorthResourceRcy,
          newWorthResourceTitle);
    }
    // The package-qualified name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
