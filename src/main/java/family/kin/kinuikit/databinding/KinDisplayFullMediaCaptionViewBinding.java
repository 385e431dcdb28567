/*
 * Binds the caption layout: a background frame, the caption toggle custom view and the caption
 * text. Inflation and binding follow one path: inflate builds the view tree and hands its root to
 * bind. bind resolves the three children by id and returns a binding holding the root cast to
 * ConstraintLayout. If any child is absent, no binding is built and an exception is thrown
 * instead.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinDisplayFullMediaCaptionToggleView;

/** The binding used for a kin_display_full_media_caption_view */
public final class KinDisplayFullMediaCaptionViewBinding implements ViewBinding {

  @NonNull public final FrameLayout background;

  @NonNull public final KinDisplayFullMediaCaptionToggleView captionToggleView;

  @NonNull public final TextView captionTv;

  @NonNull private final ConstraintLayout rootView;

  /** Constructor */
  private KinDisplayFullMediaCaptionViewBinding(
      @NonNull ConstraintLayout rootView, 
      @NonNull FrameLayout background, 
      @NonNull KinDisplayFullMediaCaptionToggleView captionToggleView, 
      @NonNull TextView captionTv) {
    this.rootView = rootView;
    this.background = background;
    this.captionToggleView = captionToggleView;
    this.captionTv = captionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayFullMediaCaptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayFullMediaCaptionViewBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params at this point; attaching happens
    // solely through addView, so true with a null parent fails there.
    View root = inflater.inflate(R.layout.kin_display_full_media_caption_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** find views by id */
  @NonNull
  public static KinDisplayFullMediaCaptionViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order background, caption_toggle_view, caption_tv, and each one is
    // reached only if all earlier ones succeeded; id is reassigned before every lookup so that a
    // break carries the failing id out of the block.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.caption_toggle_view;
      KinDisplayFullMediaCaptionToggleView captionToggleView = ViewBindings.findChildViewById(rootView, id);
      if (captionToggleView == null) {
        break missingId;
      }

      id = R.id.caption_tv;
      TextView captionTv = ViewBindings.findChildViewById(rootView, id);
      if (captionTv == null) {
        break missingId;
      }

      return new KinDisplayFullMediaCaptionViewBinding((ConstraintLayout) rootView, background,
          captionToggleView, captionTv);
    }
    // getResourceName turns the numeric id into a "package:id/name" string, so a layout without
    // caption_tv produces "Missing required view with ID: " followed by that name ending in
    // id/caption_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
