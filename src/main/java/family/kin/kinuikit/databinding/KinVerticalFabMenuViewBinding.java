/*
 * Maps the kin_vertical_fab_menu_view layout to typed fields. The layout is a ConstraintLayout
 * root with a LinearLayout menu and four KinFabView buttons, one of them an open/close toggle.
 * inflate builds the view tree and passes the root to bind. bind fetches all five children in a
 * fixed order: camera, image, video, menu, toggle. It returns only when each lookup succeeded,
 * otherwise it throws naming the first absent id.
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

public final class KinVerticalFabMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinFabView addFromCameraFab;

  @NonNull
  public final KinFabView addImageFab;

  @NonNull
  public final KinFabView addVideoFab;

  /**
   * A LinearLayout that bind finds by the id menu.
   */
  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final KinFabView openCloseToggleFab;

  private KinVerticalFabMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinFabView addFromCameraFab, @NonNull KinFabView addImageFab,
      @NonNull KinFabView addVideoFab, @NonNull LinearLayout menu,
      @NonNull KinFabView openCloseToggleFab) {
    this.rootView = rootView;
    this.addFromCameraFab = addFromCameraFab;
    this.addImageFab = addImageFab;
    this.addVideoFab = addVideoFab;
    this.menu = menu;
    this.openCloseToggleFab = openCloseToggleFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinVerticalFabMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinVerticalFabMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, only afterwards by addView. attachToParent true
    // with a null parent therefore fails at that call.
    View root = inflater.inflate(R.layout.kin_vertical_fab_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinVerticalFabMenuViewBinding bind(@NonNull View rootView) {
    // Carries the id of each lookup as it happens. After a break it identifies the missing view,
    // which is resolved to a resource name below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one view is absent.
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

      id = R.id.open_close_toggle_fab;
      KinFabView openCloseToggleFab = ViewBindings.findChildViewById(rootView, id);
      if (openCloseToggleFab == null) {
        break missingId;
      }

      // At this point all five views are non-null. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new KinVerticalFabMenuViewBinding((ConstraintLayout) rootView, addFromCameraFab,
          addImageFab, addVideoFab, menu, openCloseToggleFab);
    }
    // Example: with add_video_fab and open_close_toggle_fab both absent, the third check breaks
    // first, so the message names add_video_fab and the toggle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
