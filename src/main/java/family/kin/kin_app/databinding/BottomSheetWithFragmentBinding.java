/*
 * Binds the bottom_sheet_with_fragment layout, which contributes a FragmentContainerView and a
 * ConstraintLayout, into a parent the caller supplies. inflate adds the layout's views to that
 * parent and then binds the parent as root. bind resolves the two views by id, fragment container
 * first, and throws naming the first one that is absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class BottomSheetWithFragmentBinding implements ViewBinding {
  /**
   * Either the parent used at inflate time or the view handed to bind, so getRoot returns a
   * container the caller already owns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView bottomSheetFragment;

  @NonNull
  public final ConstraintLayout bottomSheetFragmentContainer;

  private BottomSheetWithFragmentBinding(@NonNull View rootView,
      @NonNull FragmentContainerView bottomSheetFragment,
      @NonNull ConstraintLayout bottomSheetFragmentContainer) {
    this.rootView = rootView;
    this.bottomSheetFragment = bottomSheetFragment;
    this.bottomSheetFragmentContainer = bottomSheetFragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent because parent is non-null,
    // which is why this overload has no attachToParent flag.
    inflater.inflate(R.layout.bottom_sheet_with_fragment, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomSheetWithFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // If both views are absent, only bottom_sheet_fragment is named, since the lookup stops at the
    // first miss.
    missingId: {
      id = R.id.bottom_sheet_fragment;
      FragmentContainerView bottomSheetFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragment == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_fragment_container;
      ConstraintLayout bottomSheetFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFragmentContainer == null) {
        break missingId;
      }

      return new BottomSheetWithFragmentBinding(rootView, bottomSheetFragment,
          bottomSheetFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
