/*
 * Gives typed access to a layout whose root is a single FragmentContainerView. bind looks up no
 * children and only casts the root, so this binding can fail only on a null root or a root of
 * another class. The root is exposed both through getRoot and through manualNavigationFragment.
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

public final class FragmentInviteYoungFunctionalityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView, since bind sets both from the one root view.
   */
  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  private FragmentInviteYoungFunctionalityBinding(@NonNull FragmentContainerView rootView,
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
  public static FragmentInviteYoungFunctionalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteYoungFunctionalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the container itself. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_invite_young_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteYoungFunctionalityBinding bind(@NonNull View rootView) {
    // bind has no child lookups that could fail on a null root, so this explicit check supplies
    // the NullPointerException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FragmentContainerView. The same cast
    // is repeated for rootView below.
    FragmentContainerView manualNavigationFragment = (FragmentContainerView) rootView;

    return new FragmentInviteYoungFunctionalityBinding((FragmentContainerView) rootView,
        manualNavigationFragment);
  }
}
