/*
 * Inflates or wraps the image_viewer layout and keeps typed references to its ConstraintLayout
 * root and five child views. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ortiz.touchview.TouchImageView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinFabView;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnClose;

  @NonNull
  public final ConstraintLayout captionContainer;

  @NonNull
  public final KinFabView captionToggle;

  @NonNull
  public final TextView captionTv;

  @NonNull
  public final TouchImageView imageViewer;

  /**
   * Private, so every instance comes from bind, after each child has been found and checked
   * non-null.
   */
  private ImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnClose, @NonNull ConstraintLayout captionContainer,
      @NonNull KinFabView captionToggle, @NonNull TextView captionTv,
      @NonNull TouchImageView imageViewer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.captionContainer = captionContainer;
    this.captionToggle = captionToggle;
    this.captionTv = captionTv;
    this.imageViewer = imageViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to build layout params, and the root
    // is added by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      FloatingActionButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.caption_container;
      ConstraintLayout captionContainer = ViewBindings.findChildViewById(rootView, id);
      if (captionContainer == null) {
        break missingId;
      }

      id = R.id.caption_toggle;
      KinFabView captionToggle = ViewBindings.findChildViewById(rootView, id);
      if (captionToggle == null) {
        break missingId;
      }

      id = R.id.caption_tv;
      TextView captionTv = ViewBindings.findChildViewById(rootView, id);
      if (captionTv == null) {
        break missingId;
      }

      id = R.id.imageViewer;
      TouchImageView imageViewer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ImageViewerBinding((ConstraintLayout) rootView, btnClose, captionContainer,
          captionToggle, captionTv, imageViewer);
    }
    // Reached only through a break, so id still holds the failed lookup. If both caption_tv and
    // imageViewer are absent, the message names caption_tv, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
