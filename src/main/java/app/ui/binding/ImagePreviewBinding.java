/*
 * Inflates or binds the dialog_image_preview layout and exposes its video player and photo pager
 * as typed fields. Both inflate overloads lead into bind. bind looks up each required child by id
 * in a fixed order, then either returns a binding or throws naming the first id it could not find.
 * The root view must be a ConstraintLayout for the final cast to succeed.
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
import com.rennevio.ygproject.view.PhotoViewPager;
import com.rennevio.ygproject.view.VideoPlayer;

/**
 * {@link ImagePreviewBinding} <br/>
 * Description：图片预览<br/>
 */
public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VideoPlayer previewVideo;

    @NonNull
    public final PhotoViewPager previewViewPager;

    public ImagePreviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull VideoPlayer previewVideo,
            @NonNull PhotoViewPager previewViewPager) {
        this.root = rootView;
        this.previewVideo = previewVideo;
        this.previewViewPager = previewViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater use the parent's layout
        // params without adding the view. Attaching is done separately, so attachToParent true
        // with a null parent throws a NullPointerException on addView.
        View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        // id always holds the most recently searched id. When a lookup breaks out of the labelled
        // block, the message names exactly that view: if the video is found but
        // media_preview_view_pager is not, the pager's id is reported.
        int id;
        missingId:
        {
            id = R.id.media_preview_video;
            VideoPlayer previewVideo = rootView.findViewById(id);
            if (previewVideo == null) {
                break missingId;
            }

            id = R.id.media_preview_view_pager;
            PhotoViewPager previewViewPager = rootView.findViewById(id);
            if (previewViewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after both
            // children were found.
            return new ImagePreviewBinding((ConstraintLayout) rootView, previewVideo, previewViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
