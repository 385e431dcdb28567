/*
 * Wraps one inflated button layout whose root is a MaterialCardView, and holds direct references
 * to that card and to its text view. Either inflate method builds the view tree and passes its
 * root to bind. bind looks up the child text view by id and either returns a binding or throws,
 * naming the absent id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinOnboardingLandingButtonViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final MaterialCardView buttonContainer;

  @NonNull
  public final TextView buttonTextTv;

  private KinOnboardingLandingButtonViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView buttonContainer, @NonNull TextView buttonTextTv) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonTextTv = buttonTextTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinOnboardingLandingButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinOnboardingLandingButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the layout's own root, which bind needs. A
    // non-null parent still supplies layout parameters, and attaching is done afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_onboarding_landing_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinOnboardingLandingButtonViewBinding bind(@NonNull View rootView) {
    MaterialCardView buttonContainer = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.button_text_tv;
      TextView buttonTextTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextTv == null) {
        break missingId;
      }

      return new KinOnboardingLandingButtonViewBinding((MaterialCardView) rootView, buttonContainer,
          buttonTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
