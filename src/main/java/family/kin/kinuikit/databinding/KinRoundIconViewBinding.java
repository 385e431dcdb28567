/*
 * Binds a round icon layout whose ConstraintLayout root contains a card container and an image
 * view. inflate creates the tree and passes its root to bind, which looks up the container and
 * then the image. It returns a binding when both exist, and otherwise throws with the resource
 * name of the first one missing.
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

public final class KinRoundIconViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final ImageView iconIv;

  private KinRoundIconViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView iconContainer, @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinRoundIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinRoundIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root depends on attach being false; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.kin_round_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinRoundIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Reached only when both lookups returned non-null, matching the @NonNull fields; the root
      // cast is done here, after the lookups.
      return new KinRoundIconViewBinding((ConstraintLayout) rootView, iconContainer, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
