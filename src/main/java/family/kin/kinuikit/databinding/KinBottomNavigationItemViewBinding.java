/*
 * Binds the bottom navigation item layout, whose root is a card, exposing a dot image, an icon
 * image and the card itself. bind looks up the dot first and the icon second beneath the root and
 * builds the object only if both are found; otherwise it throws with the name of the first missing
 * id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinBottomNavigationItemViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView dotIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final MaterialCardView itemContainer;

  private KinBottomNavigationItemViewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView dotIv, @NonNull ImageView iconIv,
      @NonNull MaterialCardView itemContainer) {
    this.rootView = rootView;
    this.dotIv = dotIv;
    this.iconIv = iconIv;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinBottomNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinBottomNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added to it
    // directly.
    View root = inflater.inflate(R.layout.kin_bottom_navigation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinBottomNavigationItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.dot_iv;
      ImageView dotIv = ViewBindings.findChildViewById(rootView, id);
      if (dotIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // The root card doubles as itemContainer, so that field and getRoot() refer to one view; a
      // root of another type throws ClassCastException.
      MaterialCardView itemContainer = (MaterialCardView) rootView;

      return new KinBottomNavigationItemViewBinding((MaterialCardView) rootView, dotIv, iconIv,
          itemContainer);
    }
    // If dot_iv is found but icon_iv is not, id was last set to the icon id, so the message names
    // icon_iv even though the dot lookup already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
