/*
 * Binds a layout whose root view is itself a FragmentContainerView, so there are no child lookups
 * and the root and manualNavigationFragment are the same object. inflate creates the view and
 * passes it to bind, which only checks for null and casts.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import family.kin.kin_app.R;

public final class FragmentFunctionalityMyProfileMenuBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  private FragmentFunctionalityMyProfileMenuBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView manualNavigationFragment) {
    this.rootView = rootView;
    this.manualNavigationFragment = manualNavigationFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunctionalityMyProfileMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionalityMyProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_functionality_my_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionalityMyProfileMenuBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no id lookup runs here that would otherwise catch a
    // missing view; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container, so both fields end up pointing at this one view; a root of any
    // other type throws ClassCastException here.
    FragmentContainerView manualNavigationFragment = (FragmentContainerView) rootView;

    return new FragmentFunctionalityMyProfileMenuBinding((FragmentContainerView) rootView,
        manualNavigationFragment);
  }
}
