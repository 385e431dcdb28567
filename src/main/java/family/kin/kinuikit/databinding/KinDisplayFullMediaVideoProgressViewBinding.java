/*
 * Binds the video progress layout: play and pause images, a seek bar, current and remaining time
 * texts, a background frame and an inner controls container. The two inflate overloads build the
 * view tree and pass its root to bind. bind checks the seven children by id in field order and
 * builds the binding only when all seven are present. A missing child ends binding with an
 * exception that names its id. The root must be a ConstraintLayout, because bind casts it to one.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;

/** The Binding used for a kin_display_full_media_video_progress_view */
public final class KinDisplayFullMediaVideoProgressViewBinding implements ViewBinding {

  @NonNull public final FrameLayout background;

  @NonNull public final ImageView pauseButton;

  @NonNull public final ImageView playButton;

  /**
   * A nested ConstraintLayout found by its own id among the root's descendants; it is a different
   * object from rootView, though both have the same type.
   */
  @NonNull public final ConstraintLayout videoControlsContainer;

  @NonNull public final TextView videoCurrentProgressTv;

  @NonNull public final SeekBar videoProgressBar;

  @NonNull public final TextView videoRemainingTv;

  /**
   * Exposed only through getRoot, which lets callers add the whole tree to a container.
   */
  @NonNull private final ConstraintLayout rootView;

  /** Constructor */
  private KinDisplayFullMediaVideoProgressViewBinding(
      @NonNull ConstraintLayout rootView, 
      @NonNull FrameLayout background, 
      @NonNull ImageView pauseButton, 
      @NonNull ImageView playButton, 
      @NonNull ConstraintLayout videoControlsContainer, 
      @NonNull TextView videoCurrentProgressTv, 
      @NonNull SeekBar videoProgressBar, 
      @NonNull TextView videoRemainingTv) {
    this.rootView = rootView;
    this.background = background;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.videoControlsContainer = videoControlsContainer;
    this.videoCurrentProgressTv = videoCurrentProgressTv;
    this.videoProgressBar = videoProgressBar;
    this.videoRemainingTv = videoRemainingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayFullMediaVideoProgressViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayFullMediaVideoProgressViewBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the parent's layout params
    // on the root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.kin_display_full_media_video_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** find views by id */
  @NonNull
  public static KinDisplayFullMediaVideoProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // A break on any failed lookup skips every later lookup and the constructor, so a partly found
    // layout never yields a binding; id names the view that stopped it, for example
    // video_progress_bar when only the seek bar is absent.
    missingId: {
      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.video_controls_container;
      ConstraintLayout videoControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsContainer == null) {
        break missingId;
      }

      id = R.id.video_current_progress_tv;
      TextView videoCurrentProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCurrentProgressTv == null) {
        break missingId;
      }

      id = R.id.video_progress_bar;
      SeekBar videoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBar == null) {
        break missingId;
      }

      id = R.id.video_remaining_tv;
      TextView videoRemainingTv = ViewBindings.findChildViewById(rootView, id);
      if (videoRemainingTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, so a root of another
      // type fails here with a ClassCastException rather than the missing-view exception.
      return new KinDisplayFullMediaVideoProgressViewBinding((ConstraintLayout) rootView, background,
          pauseButton, playButton, videoControlsContainer, videoCurrentProgressTv,
          videoProgressBar, videoRemainingTv);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
