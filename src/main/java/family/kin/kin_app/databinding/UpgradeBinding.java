/*
 * Wraps a layout whose CoordinatorLayout root holds a single FragmentContainerView. Both inflate
 * overloads inflate the layout and pass the root to bind. bind checks for that one child and
 * constructs the binding, or throws a NullPointerException naming its ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/upgrade.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class UpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to CoordinatorLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView upgradeFragmentContainerView;

  private UpgradeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView upgradeFragmentContainerView) {
    this.rootView = rootView;
    this.upgradeFragmentContainerView = upgradeFragmentContainerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is available, so the root's layout_* attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; if attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.upgrade_fragment_container_view;
      FragmentContainerView upgradeFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFragmentContainerView == null) {
        break missingId;
      }

      // Only one child is checked, so a failure here can only ever name
      // upgrade_fragment_container_view, as package:id/name.
      return new UpgradeBinding((CoordinatorLayout) rootView, upgradeFragmentContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
