/*
 * Binds the back button layout to a card container, the image inside it and the root frame. Each
 * inflate overload ends in bind, which resolves the card first and the image second beneath the
 * root and either builds the binding from both or throws with the name of the first id it could
 * not find.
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

public final class KinBackButtonViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView backButtonContainer;

  @NonNull
  public final FrameLayout backButtonFrame;

  @NonNull
  public final ImageView backButtonIv;

  private KinBackButtonViewBinding(@NonNull FrameLayout rootView,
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
  public static KinBackButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinBackButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters without attaching; attaching happens
    // afterwards only on request, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_back_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinBackButtonViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.back_button_container;
      MaterialCardView backButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (backButtonContainer == null) {
        break missingId;
      }

      // The root is reused as backButtonFrame instead of being searched for, so that field is the
      // same view getRoot() returns, and a non-FrameLayout root throws ClassCastException here.
      FrameLayout backButtonFrame = (FrameLayout) rootView;

      id = R.id.back_button_iv;
      ImageView backButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (backButtonIv == null) {
        break missingId;
      }

      return new KinBackButtonViewBinding((FrameLayout) rootView, backButtonContainer,
          backButtonFrame, backButtonIv);
    }
    // Since id is set just before each lookup, it names the failed one: with the card missing, the
    // message names back_button_container and the image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
