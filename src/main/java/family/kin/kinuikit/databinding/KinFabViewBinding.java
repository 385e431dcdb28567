/*
 * Binds the kin_fab_view layout, a FrameLayout root holding a card used as the fab and an icon
 * ImageView. inflate builds the tree and passes it to bind. bind finds fab and then icon_iv by ID,
 * and throws a NullPointerException with the resource name of the first one not found.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinFabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The card found under R.id.fab; it is a child of the root, not the root itself.
   */
  @NonNull
  public final MaterialCardView fab;

  @NonNull
  public final ImageView iconIv;

  private KinFabViewBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView fab,
      @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.fab = fab;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinFabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinFabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root even when a parent is given.
    // addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_fab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinFabViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fab;
      MaterialCardView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new KinFabViewBinding((FrameLayout) rootView, fab, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
