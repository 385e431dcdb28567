/*
 * Gives typed access to the single-screen layout: a CoordinatorLayout root and one
 * FragmentContainerView. Both inflate overloads end in bind, which looks the container up by id
 * among the root's children. If it is found, bind stores it with the cast root through the private
 * constructor. A missing container stops bind with a NullPointerException naming its id.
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
 * Holds typed references to the views of layout/activity_single_screen.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class ActivitySingleScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  private ActivitySingleScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView manualNavigationFragment) {
    this.rootView = rootView;
    this.manualNavigationFragment = manualNavigationFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind expects; addView then attaches it if asked.
    View root = inflater.inflate(R.layout.activity_single_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.manual_navigation_fragment;
      FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (manualNavigationFragment == null) {
        break missingId;
      }

      return new ActivitySingleScreenBinding((CoordinatorLayout) rootView,
          manualNavigationFragment);
    }
    // Reached only when the container lookup breaks; getResourceName gives the readable name of
    // the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
