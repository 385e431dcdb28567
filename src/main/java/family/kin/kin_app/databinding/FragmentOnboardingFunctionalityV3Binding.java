/*
 * Binds a ConstraintLayout root and the one FragmentContainerView inside it, which the caller can
 * use to host fragments. The inflate overloads inflate the onboarding layout and pass it to bind.
 * bind looks the container up beneath the root and throws with its resource name when it is
 * absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentOnboardingFunctionalityV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  private FragmentOnboardingFunctionalityV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView manualNavigationFragment) {
    this.rootView = rootView;
    this.manualNavigationFragment = manualNavigationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFunctionalityV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFunctionalityV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The next step attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_functionality_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFunctionalityV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The single lookup breaks out of this block when the container is missing, leaving id set so
    // the message can name manual_navigation_fragment.
    missingId: {
      id = R.id.manual_navigation_fragment;
      FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (manualNavigationFragment == null) {
        break missingId;
      }

      // Unlike a layout whose root is itself the container, this root must be a ConstraintLayout,
      // or the cast throws ClassCastException.
      return new FragmentOnboardingFunctionalityV3Binding((ConstraintLayout) rootView,
          manualNavigationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
