/*
 * Binds the kin_vertical_fab_menu_view_without_toggle layout: a ConstraintLayout root with three
 * KinFabView buttons and a LinearLayout menu. It has the same ids as the toggled menu binding
 * except that no toggle view is looked up. inflate builds the tree and delegates to bind. bind
 * resolves the four children in order and returns a binding with all set, or throws naming the
 * first absent one.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinFabView;

public final class KinVerticalFabMenuViewWithoutToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinFabView addFromCameraFab;

  @NonNull
  public final KinFabView addImageFab;

  @NonNull
  public final KinFabView addVideoFab;

  @NonNull
  public final LinearLayout menu;

  private KinVerticalFabMenuViewWithoutToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinFabView addFromCameraFab, @NonNull KinFabView addImageFab,
      @NonNull KinFabView addVideoFab, @NonNull LinearLayout menu) {
    this.rootView = rootView;
    this.addFromCameraFab = addFromCameraFab;
    this.addImageFab = addImageFab;
    this.addVideoFab = addVideoFab;
    this.menu = menu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinVerticalFabMenuViewWithoutToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params come only from defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinVerticalFabMenuViewWithoutToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent for layout params only. The addView call below
    // then requires parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.kin_vertical_fab_menu_view_without_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinVerticalFabMenuViewWithoutToggleBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id whose view was not found.
    int id;
    missingId: {
      id = R.id.add_from_camera_fab;
      KinFabView addFromCameraFab = ViewBindings.findChildViewById(rootView, id);
      if (addFromCameraFab == null) {
        break missingId;
      }

      id = R.id.add_image_fab;
      KinFabView addImageFab = ViewBindings.findChildViewById(rootView, id);
      if (addImageFab == null) {
        break missingId;
      }

      id = R.id.add_video_fab;
      KinFabView addVideoFab = ViewBindings.findChildViewById(rootView, id);
      if (addVideoFab == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // Returned only when all four lookups succeeded. The cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new KinVerticalFabMenuViewWithoutToggleBinding((ConstraintLayout) rootView,
          addFromCameraFab, addImageFab, addVideoFab, menu);
    }
    // Example: if add_image_fab is absent, the second check breaks, and the message names
    // add_image_fab even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
