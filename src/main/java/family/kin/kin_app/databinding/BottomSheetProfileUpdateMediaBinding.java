/*
 * Binds the bottom_sheet_profile_update_media layout, a ConstraintLayout with four buttons, to
 * typed fields. The inflate overloads build the tree from that layout and pass its root to bind.
 * bind looks up the four buttons in a fixed order and stops at the first one not found, reporting
 * its resource name in a NullPointerException. Otherwise it returns a binding holding the root and
 * all four buttons.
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

public final class BottomSheetProfileUpdateMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not a lookup result.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLibraryPhoto;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnRemove;

  private BottomSheetProfileUpdateMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnLibraryPhoto, @NonNull Button btnPhoto,
      @NonNull Button btnRemove) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLibraryPhoto = btnLibraryPhoto;
    this.btnPhoto = btnPhoto;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileUpdateMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, giving a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileUpdateMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, and only
    // after inflation has returned.
    View root = inflater.inflate(R.layout.bottom_sheet_profile_update_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileUpdateMediaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id holds the id tried last, so after a break it names the missing view; with btnCancel and
    // btnLibraryPhoto found but btnPhoto absent, the message ends with btnPhoto's resource name.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLibraryPhoto;
      Button btnLibraryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryPhoto == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      return new BottomSheetProfileUpdateMediaBinding((ConstraintLayout) rootView, btnCancel,
          btnLibraryPhoto, btnPhoto, btnRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
