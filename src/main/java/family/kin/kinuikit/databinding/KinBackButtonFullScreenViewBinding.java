/*
 * Binds the full-screen back button layout to typed fields: a card container, the image inside it,
 * and the root frame. Inflation goes through bind, which looks up the card and then the image
 * beneath the root, stops at the first one that is absent and throws with its resource name.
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

public final class KinBackButtonFullScreenViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView backButtonContainer;

  @NonNull
  public final FrameLayout backButtonFrame;

  @NonNull
  public final ImageView backButtonIv;

  private KinBackButtonFullScreenViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView backButtonContainer, @NonNull FrameLayout backButtonFrame,
      @NonNull ImageView backButtonIv) {
    this.rootView = rootView;
    this.backButtonContainer = backButtonContainer;
    this.backButtonFrame = backButtonFrame;
    this.backButtonIv = backButtonIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinBackButtonFullScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinBackButtonFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true it must be non-null,
    // since the view is then added by hand.
    View root = inflater.inflate(R.layout.kin_back_button_full_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinBackButtonFullScreenViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.back_button_container;
      MaterialCardView backButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (backButtonContainer == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so backButtonFrame and getRoot() return
      // the same object.
      FrameLayout backButtonFrame = (FrameLayout) rootView;

      id = R.id.back_button_iv;
      ImageView backButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (backButtonIv == null) {
        break missingId;
      }

      return new KinBackButtonFullScreenViewBinding((FrameLayout) rootView, backButtonContainer,
          backButtonFrame, backButtonIv);
    }
    // Reached only through a break, so id holds the last id tried; for example, if the card is
    // present but the image is absent, the message reports the back_button_iv name in package,
    // type and entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
