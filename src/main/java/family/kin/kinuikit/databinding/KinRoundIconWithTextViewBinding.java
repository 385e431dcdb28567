/*
 * Binds a round icon with a label: a MaterialCardView root, also exposed as the main container,
 * holding an inner card for the icon, an image and a text. inflate builds the tree and passes its
 * root to bind, which looks up the inner card, the image and the label in that order. Only if all
 * three exist is a binding returned; otherwise an exception names the first missing id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinRoundIconWithTextViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by id beneath the root, unlike mainContainer, so it is a different view from rootView.
   */
  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView labelTv;

  /**
   * Same object as rootView; it is taken by cast because ViewBindings.findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final MaterialCardView mainContainer;

  private KinRoundIconWithTextViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView iconContainer, @NonNull ImageView iconIv,
      @NonNull TextView labelTv, @NonNull MaterialCardView mainContainer) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.iconIv = iconIv;
    this.labelTv = labelTv;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinRoundIconWithTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinRoundIconWithTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kin_round_icon_with_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinRoundIconWithTextViewBinding bind(@NonNull View rootView) {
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

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // This cast comes after the lookups, so a root of the wrong type is reported as a
      // ClassCastException only when all children were found.
      MaterialCardView mainContainer = (MaterialCardView) rootView;

      return new KinRoundIconWithTextViewBinding((MaterialCardView) rootView, iconContainer, iconIv,
          labelTv, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
