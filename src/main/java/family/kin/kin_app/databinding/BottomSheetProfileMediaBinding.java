/*
 * Wraps the bottom_sheet_profile_media layout, a ConstraintLayout holding two buttons, so callers
 * reach those buttons through typed fields instead of repeated lookups. Both inflate overloads
 * create the view tree and hand its root to bind. bind resolves each button by id in a fixed
 * order, then builds the binding or throws if one is absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class BottomSheetProfileMediaBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnPhotoLibrary;

  private BottomSheetProfileMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPhoto, @NonNull Button btnPhotoLibrary) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.btnPhotoLibrary = btnPhotoLibrary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params while attaching
    // stays under attachToParent; true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_profile_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileMediaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnPhoto;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnPhotoLibrary;
      Button btnPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoLibrary == null) {
        break missingId;
      }

      return new BottomSheetProfileMediaBinding((ConstraintLayout) rootView, btnPhoto,
          btnPhotoLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
