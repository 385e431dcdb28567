/*
 * Binds the eight required views of the fragment_media_viewer_video layout to typed final fields,
 * including an ExoPlayer PlayerView and a video progress view. It uses the same ids as the image
 * viewer binding for the error container, error image, caption view, progress bar, show/hide frame
 * and textView2. It adds playerView and kinDisplayFullMediaVideoProgressView. inflate passes the
 * inflated root to bind, which resolves the ids in order and builds the binding once all are
 * present. Otherwise it throws naming the first missing one. The root must be a ConstraintLayout.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinDisplayFullMediaCaptionView;
import family.kin.kinuikit.customview.KinDisplayFullMediaVideoProgressView;

public final class FragmentMediaViewerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView kinBotErrorIv;

  @NonNull
  public final KinDisplayFullMediaCaptionView kinDisplayFullMediaCaptionView;

  @NonNull
  public final KinDisplayFullMediaVideoProgressView kinDisplayFullMediaVideoProgressView;

  /**
   * ExoPlayer's PlayerView; the binding only holds the reference and attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout showHideContainer;

  @NonNull
  public final TextView textView2;

  /**
   * Private; instances come only from bind, after every argument has passed its null check.
   */
  private FragmentMediaViewerVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView kinBotErrorIv,
      @NonNull KinDisplayFullMediaCaptionView kinDisplayFullMediaCaptionView,
      @NonNull KinDisplayFullMediaVideoProgressView kinDisplayFullMediaVideoProgressView,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout showHideContainer, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.kinBotErrorIv = kinBotErrorIv;
    this.kinDisplayFullMediaCaptionView = kinDisplayFullMediaCaptionView;
    this.kinDisplayFullMediaVideoProgressView = kinDisplayFullMediaVideoProgressView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.showHideContainer = showHideContainer;
    this.textView2 = textView2;
  }

  /**
   * Returns the same ConstraintLayout bind was given, typed narrower than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back unattached with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaViewerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root view rather than the parent; when
    // attachToParent is true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_viewer_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewerVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the id being checked, so a break exits with the first one whose lookup returned
    // null. For example, a tree without playerView passes four checks and breaks at the fifth with
    // id = R.id.playerView.
    missingId: {
      id = R.id.error_container;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.kin_bot_error_iv;
      ImageView kinBotErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (kinBotErrorIv == null) {
        break missingId;
      }

      id = R.id.kinDisplayFullMediaCaptionView;
      KinDisplayFullMediaCaptionView kinDisplayFullMediaCaptionView = ViewBindings.findChildViewById(rootView, id);
      if (kinDisplayFullMediaCaptionView == null) {
        break missingId;
      }

      id = R.id.kinDisplayFullMediaVideoProgressView;
      // The generic lookup casts at assignment, so a view with this id but another class throws
      // ClassCastException here instead of breaking out.
      KinDisplayFullMediaVideoProgressView kinDisplayFullMediaVideoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (kinDisplayFullMediaVideoProgressView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_hide_container;
      FrameLayout showHideContainer = ViewBindings.findChildViewById(rootView, id);
      if (showHideContainer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only with all eight views non-null; casting the root throws ClassCastException
      // unless it is a ConstraintLayout.
      return new FragmentMediaViewerVideoBinding((ConstraintLayout) rootView, errorContainer,
          kinBotErrorIv, kinDisplayFullMediaCaptionView, kinDisplayFullMediaVideoProgressView,
          playerView, progressBar, showHideContainer, textView2);
    }
    // Turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
