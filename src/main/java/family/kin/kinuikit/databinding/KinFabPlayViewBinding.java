/*
 * Wraps the kin_fab_play_view layout: a FrameLayout root with a card container and an icon
 * ImageView. The inflate overloads create the tree and delegate to bind. bind resolves
 * card_container and then icon_iv among the root's descendants, and either returns a holder or
 * throws a NullPointerException naming the first absent ID.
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

public final class KinFabPlayViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ImageView iconIv;

  /**
   * Private, so instances come only from bind, which passes in children it has already checked for
   * null.
   */
  private KinFabPlayViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinFabPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinFabPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kin_fab_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinFabPlayViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card_container;
      MaterialCardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      // Reached only when card_container exists; if icon_iv is then absent, id now holds
      // R.id.icon_iv and that is the name reported.
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new KinFabPlayViewBinding((FrameLayout) rootView, cardContainer, iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
