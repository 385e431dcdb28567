/*
 * Binds R.layout.home, whose CoordinatorLayout root holds three fragment containers, a bottom
 * navigation bar, an emoji controller view, a progress bar, an overlay frame and an inner
 * ConstraintLayout. inflate builds the tree from the layout and hands it to bind. bind resolves
 * eight children by id, reuses the root as coordinatorLayout and returns the holder, or otherwise
 * throws with the first missing id. The fragment containers are only located here. This class adds
 * no fragments and performs no fragment transactions on them.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinBottomNavigationView;
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A plain FrameLayout found by id; this class gives it no behaviour.
   */
  @NonNull
  public final FrameLayout bottomSheetFragmentOverlay;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The same object as rootView, reachable both through this field and through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * One of three FragmentContainerView fields. The holder keeps only the reference; which fragment
   * fills it is not decided here.
   */
  @NonNull
  public final FragmentContainerView familyMenuNavigationFragment;

  @NonNull
  public final KinEmojiControllerView kinEmojiControllerView;

  /**
   * KinBottomNavigationView comes from the kinuikit library. A view with this id but another class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final KinBottomNavigationView kinNavBar;

  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with all nine non-null views.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheetFragmentOverlay, @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView familyMenuNavigationFragment,
      @NonNull KinEmojiControllerView kinEmojiControllerView,
      @NonNull KinBottomNavigationView kinNavBar,
      @NonNull FragmentContainerView manualNavigationFragment,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomSheetFragmentOverlay = bottomSheetFragmentOverlay;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.familyMenuNavigationFragment = familyMenuNavigationFragment;
    this.kinEmojiControllerView = kinEmojiControllerView;
    this.kinNavBar = kinNavBar;
    this.manualNavigationFragment = manualNavigationFragment;
    this.navHostFragment = navHostFragment;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. attachToRoot
    // stays false, and attaching is handled just below.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups must all succeed. Three are FragmentContainerView instances, so binding throws
   * if any of them is dropped from the layout. The first missing id is the one reported.
   */
  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.bottom_sheet_fragment_overlay;
      FrameLayout bottomSheetFragmentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragmentOverlay == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is the coordinator itself, and the child lookup only searches below the root, so
      // it is taken by cast rather than by id. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first two lookups have passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.family_menu_navigation_fragment;
      FragmentContainerView familyMenuNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (familyMenuNavigationFragment == null) {
        break missingId;
      }

      id = R.id.kinEmojiControllerView;
      KinEmojiControllerView kinEmojiControllerView = ViewBindings.findChildViewById(rootView, id);
      if (kinEmojiControllerView == null) {
        break missingId;
      }

      id = R.id.kin_nav_bar;
      KinBottomNavigationView kinNavBar = ViewBindings.findChildViewById(rootView, id);
      if (kinNavBar == null) {
        break missingId;
      }

      id = R.id.manual_navigation_fragment;
      FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (manualNavigationFragment == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as
      // coordinatorLayout.
      return new HomeBinding((CoordinatorLayout) rootView, bottomSheetFragmentOverlay, container,
          coordinatorLayout, familyMenuNavigationFragment, kinEmojiControllerView, kinNavBar,
          manualNavigationFragment, navHostFragment, progressBar);
    }
    // For a missing kin_nav_bar, id holds that value here and the message ends with a name like
    // <package>:id/kin_nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
