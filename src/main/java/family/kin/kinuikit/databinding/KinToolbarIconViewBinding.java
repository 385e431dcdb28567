/*
 * Gives typed access to the kin_toolbar_icon_view layout: a ConstraintLayout root holding a dot
 * image, a MaterialCardView container and an icon image. inflate builds the view tree and
 * delegates to bind. bind finds each of the three children under the root and either returns a
 * binding with all of them set or throws naming the first one it could not find.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinToolbarIconViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final ImageView iconIv;

  private KinToolbarIconViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dotIv,
      @NonNull MaterialCardView iconContainer, @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.dotIv = dotIv;
    this.iconContainer = iconContainer;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinToolbarIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinToolbarIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout params but leaves adding to
    // parent.addView below, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.kin_toolbar_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinToolbarIconViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break leaves the block, id holds the id of the view
    // just found missing.
    int id;
    missingId: {
      id = R.id.dot_iv;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new KinToolbarIconViewBinding((ConstraintLayout) rootView, dotIv, iconContainer,
          iconIv);
    }
    // Example: with dot_iv absent, the first check breaks, icon_container and icon_iv are skipped,
    // and the message names dot_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
