/*
 * Binds the fragment_channel_functionality layout, a ConstraintLayout that holds one
 * FragmentContainerView. inflate builds the view tree and passes its root to bind, which looks up
 * the container and throws if it is absent.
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

/**
 * Holds typed references to the views of layout/fragment_channel_functionality.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FragmentChannelFunctionalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Host view for fragments; bind only finds it and does not touch its fragments.
   */
  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  private FragmentChannelFunctionalityBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentChannelFunctionalityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelFunctionalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so inflate always returns
    // the layout's root. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channel_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelFunctionalityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // With only one required view, every failure reports manual_navigation_fragment.
    missingId: {
      id = R.id.manual_navigation_fragment;
      FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (manualNavigationFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentChannelFunctionalityBinding((ConstraintLayout) rootView,
          manualNavigationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
