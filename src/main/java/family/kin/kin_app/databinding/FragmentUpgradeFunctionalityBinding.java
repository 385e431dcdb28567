/*
 * Binds fragment_upgrade_functionality, whose root is itself a FragmentContainerView, exposing it
 * both as the root and as mainContainer. inflate creates the view detached, attaches it on
 * request, and passes it to bind, which performs no child lookups.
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

public final class FragmentUpgradeFunctionalityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FragmentContainerView mainContainer;

  private FragmentUpgradeFunctionalityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeFunctionalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeFunctionalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the manual addView needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_upgrade_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeFunctionalityBinding bind(@NonNull View rootView) {
    // With no lookup to fail, this check is the only guard; without it a null root would pass both
    // casts and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView mainContainer = (FragmentContainerView) rootView;

    return new FragmentUpgradeFunctionalityBinding((FragmentContainerView) rootView, mainContainer);
  }
}
