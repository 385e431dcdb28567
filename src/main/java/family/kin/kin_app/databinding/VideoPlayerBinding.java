/*
 * Wraps a video player layout: a ConstraintLayout root with an ExoPlayer PlayerView, a close
 * ImageButton, a LinearLayout, a TextView and a KinDisplayFullMediaCaptionToggleView. Both inflate
 * overloads feed the inflated root to bind. bind resolves the five children by ID in sequence and
 * builds the binding when all exist. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinDisplayFullMediaCaptionToggleView;

/**
 * Holds typed references to the views of layout/video_player.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class VideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView epVideoView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout captionContainer;

  @NonNull
  public final TextView captionTv;

  @NonNull
  public final KinDisplayFullMediaCaptionToggleView captionToggle;

  private VideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView epVideoView,
      @NonNull ImageButton btnClose, @NonNull LinearLayout captionContainer,
      @NonNull TextView captionTv, @NonNull KinDisplayFullMediaCaptionToggleView captionToggle) {
    this.rootView = rootView;
    this.epVideoView = epVideoView;
    this.btnClose = btnClose;
    this.captionContainer = captionContainer;
    this.captionTv = captionTv;
    this.captionToggle = captionToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no layout params to map onto and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for layout params; attaching is done below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run ep_video_view, btn_close, caption_container, caption_tv, caption_toggle, and
      // the first absent one in this order is the ID the error reports.
      id = R.id.ep_video_view;
      PlayerView epVideoView = ViewBindings.findChildViewById(rootView, id);
      if (epVideoView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.caption_container;
      LinearLayout captionContainer = ViewBindings.findChildViewById(rootView, id);
      if (captionContainer == null) {
        break missingId;
      }

      // caption_tv is looked up from rootView, not from captionContainer, so it is found anywhere
      // beneath the root.
      id = R.id.caption_tv;
      TextView captionTv = ViewBindings.findChildViewById(rootView, id);
      if (captionTv == null) {
        break missingId;
      }

      id = R.id.caption_toggle;
      KinDisplayFullMediaCaptionToggleView captionToggle = ViewBindings.findChildViewById(rootView, id);
      if (captionToggle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the argument order must follow the
      // constructor's parameter order.
      return new VideoPlayerBinding((ConstraintLayout) rootView, epVideoView, btnClose,
          captionContainer, captionTv, captionToggle);
    }
    // Example: if the player view and close button exist but caption_container does not, id holds
    // that ID, the caption views are never checked, and the message ends with
    // package:id/caption_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
