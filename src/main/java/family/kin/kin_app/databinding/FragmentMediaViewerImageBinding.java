/*
 * Binds the seven required views of the fragment_media_viewer_image layout to typed final fields:
 * two image views, a progress bar, a nested ConstraintLayout, a caption view, a frame container
 * and a text view. Either inflate overload inflates the layout and hands the root to bind. bind
 * checks the ids in declaration order, builds the binding through the private constructor once all
 * are present, and otherwise throws naming the first missing id. The root is cast to
 * ConstraintLayout, so the layout must use one at the top.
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

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinDisplayFullMediaCaptionView;

public final class FragmentMediaViewerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the tree, separate from rootView; only the root is cast, this
   * one is matched by id.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView kinBotErrorIv;

  @NonNull
  public final KinDisplayFullMediaCaptionView kinDisplayFullMediaCaptionView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout showHideContainer;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate.
   */
  private FragmentMediaViewerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView imageView,
      @NonNull ImageView kinBotErrorIv,
      @NonNull KinDisplayFullMediaCaptionView kinDisplayFullMediaCaptionView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout showHideContainer,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.imageView = imageView;
    this.kinBotErrorIv = kinBotErrorIv;
    this.kinDisplayFullMediaCaptionView = kinDisplayFullMediaCaptionView;
    this.progressBar = progressBar;
    this.showHideContainer = showHideContainer;
    this.textView2 = textView2;
  }

  /**
   * Returns the ConstraintLayout that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaViewerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; addView then attaches it when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_viewer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewerImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order with id set first. For example, if error_container and
    // imageView exist but kin_bot_error_iv does not, the third check breaks with id =
    // R.id.kin_bot_error_iv and nothing later is looked up.
    missingId: {
      id = R.id.error_container;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      // All seven views were found; the root cast needs a ConstraintLayout or throws
      // ClassCastException.
      return new FragmentMediaViewerImageBinding((ConstraintLayout) rootView, errorContainer,
          imageView, kinBotErrorIv, kinDisplayFullMediaCaptionView, progressBar, showHideContainer,
          textView2);
    }
    // Converts the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
