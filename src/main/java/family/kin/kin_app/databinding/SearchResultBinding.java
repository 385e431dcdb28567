/*
 * Binds the search_result layout, whose root is a CoordinatorLayout, to typed fields for nine
 * child views, and also exposes the root a second time as coordinatorLayout. inflate hands the new
 * root to bind, which looks the children up in a fixed order and builds the binding only if all
 * are found. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.kinemoji.KinEmojiControllerView;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetFragmentOverlay;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds the same object as rootView. Unlike rootView it is public, so callers can reach it
   * without going through getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * Found as an ordinary child view like the others, so bind fails if this Group is absent from
   * the tree.
   */
  @NonNull
  public final Group groupRefine;

  @NonNull
  public final KinEmojiControllerView kinEmojiControllerView;

  @NonNull
  public final FragmentContainerView manualNavigationFragment;

  @NonNull
  public final View seperator1;

  @NonNull
  public final View seperatorThick;

  @NonNull
  public final TextView txtRefine;

  /**
   * rootView and coordinatorLayout receive the same instance, because bind passes the cast root
   * for both.
   */
  private SearchResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheetFragmentOverlay, @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull Group groupRefine,
      @NonNull KinEmojiControllerView kinEmojiControllerView,
      @NonNull FragmentContainerView manualNavigationFragment, @NonNull View seperator1,
      @NonNull View seperatorThick, @NonNull TextView txtRefine) {
    this.rootView = rootView;
    this.bottomSheetFragmentOverlay = bottomSheetFragmentOverlay;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainerView = fragmentContainerView;
    this.groupRefine = groupRefine;
    this.kinEmojiControllerView = kinEmojiControllerView;
    this.manualNavigationFragment = manualNavigationFragment;
    this.seperator1 = seperator1;
    this.seperatorThick = seperatorThick;
    this.txtRefine = txtRefine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build LayoutParams for the root. attachToRoot stays false so that the
   * returned view is the layout's root, which bind needs. A true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched with ViewBindings.findChildViewById beneath rootView. The lookup order
   * decides which ID is reported when several are missing.
   */
  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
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

      // The root is taken by cast rather than looked up, because findChildViewById searches
      // beneath rootView and would not return rootView itself. This cast runs right after the
      // container lookup, so a root that is not a CoordinatorLayout throws ClassCastException
      // before the remaining IDs are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.groupRefine;
      Group groupRefine = ViewBindings.findChildViewById(rootView, id);
      if (groupRefine == null) {
        break missingId;
      }

      id = R.id.kinEmojiControllerView;
      KinEmojiControllerView kinEmojiControllerView = ViewBindings.findChildViewById(rootView, id);
      if (kinEmojiControllerView == null) {
        break missingId;
      }

      id = R.id.manual_navigation_fragment;
      FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (manualNavigationFragment == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.seperatorThick;
      View seperatorThick = ViewBindings.findChildViewById(rootView, id);
      if (seperatorThick == null) {
        break missingId;
      }

      id = R.id.txtRefine;
      TextView txtRefine = ViewBindings.findChildViewById(rootView, id);
      if (txtRefine == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, so every constructor argument
      // satisfies @NonNull.
      return new SearchResultBinding((CoordinatorLayout) rootView, bottomSheetFragmentOverlay,
          container, coordinatorLayout, fragmentContainerView, groupRefine, kinEmojiControllerView,
          manualNavigationFragment, seperator1, seperatorThick, txtRefine);
    }
    // The failing ID is turned into its qualified package:type/entry name. For example, a missing
    // txtRefine yields a name ending in :id/txtRefine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
