/*
 * Binds the emoji controller layout: a FrameLayout root holding the emoji bar view and an overlay
 * frame. inflate builds the tree and passes its root to bind. bind finds both children by id, in
 * that order, and casts the root to FrameLayout.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.kinemoji.KinEmojiBarView;

public final class KinEmojiControllerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KinEmojiBarView kinEmojiBarView;

  @NonNull
  public final FrameLayout overlay;

  private KinEmojiControllerViewBinding(@NonNull FrameLayout rootView,
      @NonNull KinEmojiBarView kinEmojiBarView, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.kinEmojiBarView = kinEmojiBarView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinEmojiControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinEmojiControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only the root's layout params here; attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_emoji_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinEmojiControllerViewBinding bind(@NonNull View rootView) {
    int id;
    // The bar is checked before the overlay, so if both are missing the exception names
    // kin_emoji_bar_view.
    missingId: {
      id = R.id.kin_emoji_bar_view;
      KinEmojiBarView kinEmojiBarView = ViewBindings.findChildViewById(rootView, id);
      if (kinEmojiBarView == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found, so a root of another type
      // throws a ClassCastException here.
      return new KinEmojiControllerViewBinding((FrameLayout) rootView, kinEmojiBarView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
