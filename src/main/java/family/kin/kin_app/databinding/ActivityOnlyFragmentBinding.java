/*
 * Binds a layout with a FrameLayout root and a single FragmentContainerView to typed fields. Each
 * inflate overload inflates the layout without attaching it in the inflater and passes the root to
 * bind, so bind is where the lookup happens. bind finds the child by id and builds the binding
 * through the private constructor, or throws a NullPointerException naming the id when the child
 * is absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/activity_only_fragment.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class ActivityOnlyFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  private ActivityOnlyFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView manualNavigationFragment) {
    this.rootView = rootView;
    this.manualNavigationFragment = manualNavigationFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind needs; attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.activity_only_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlyFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.manual_navigation_fragment;
      FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (manualNavigationFragment == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new ActivityOnlyFragmentBinding((FrameLayout) rootView, manualNavigationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
