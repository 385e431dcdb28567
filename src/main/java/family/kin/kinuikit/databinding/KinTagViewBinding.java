/*
 * Binds a tag chip layout: a MaterialCardView root, also exposed as cardContainer, holding a
 * profile image and a username text. inflate builds the tree and gives its root to bind. bind
 * casts the root, then finds the image and the text in that order. With both present it returns
 * the binding; otherwise it throws, naming the first missing id.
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

public final class KinTagViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView and getRoot(); it is taken by cast rather than by id lookup.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final ImageView userProfileIv;

  @NonNull
  public final TextView usernameTv;

  private KinTagViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull ImageView userProfileIv,
      @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.userProfileIv = userProfileIv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return this card rather than the parent, which bind needs;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.kin_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinTagViewBinding bind(@NonNull View rootView) {
    MaterialCardView cardContainer = (MaterialCardView) rootView;

    // Tracks the id being searched. If user_profile_iv is absent, the break leaves id at that
    // value and username_tv is never searched.
    int id;
    missingId: {
      id = R.id.user_profile_iv;
      ImageView userProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (userProfileIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      return new KinTagViewBinding((MaterialCardView) rootView, cardContainer, userProfileIv,
          usernameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
