/*
 * Binds the fragment_gallery_placeholder layout: inflate builds the tree and bind resolves six
 * children by id (two buttons, an image, a guideline and two labels). The private constructor then
 * stores them in final fields with the ConstraintLayout root. A missing id ends the lookup at that
 * point and raises an exception naming it, so a returned binding never holds a null view.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * A view binding class for the layout resource R.layout.fragment_gallery_placeholder in the
 * family.kin.kin_app package.
 */
public final class FragmentGalleryPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final ImageView controllerIv;

  @NonNull
  public final Guideline guidelineVertical05;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView lblInfo;

  /**
   * Stores the references without checks, because bind has already ensured none is null.
   */
  private FragmentGalleryPlaceholderBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull MaterialButton btnNo, @NonNull MaterialButton btnYes,
                                            @NonNull ImageView controllerIv,
                                            @NonNull Guideline guidelineVertical05,
                                            @NonNull TextView lblHeading, @NonNull TextView lblInfo) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.controllerIv = controllerIv;
    this.guidelineVertical05 = guidelineVertical05;
    this.lblHeading = lblHeading;
    this.lblInfo = lblInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  public static FragmentGalleryPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGalleryPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding below keeps the returned root the inflated view itself;
    // parent, if any, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.fragment_gallery_placeholder, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGalleryPlaceholderBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; after a break it names the one that was not found.
    int id;
    missingId: {
      id = R.id.btnNo;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.controller_iv;
      ImageView controllerIv = ViewBindings.findChildViewById(rootView, id);
      if (controllerIv == null) {
        break missingId;
      }

      // The Guideline is resolved like any other view; a layout without guideline_vertical_0_5
      // fails the bind here, even though btnNo, btnYes and controller_iv were found.
      id = R.id.guideline_vertical_0_5;
      Guideline guidelineVertical05 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical05 == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to ConstraintLayout, the type this layout's
      // top element must have.
      return new FragmentGalleryPlaceholderBinding((ConstraintLayout) rootView, btnNo, btnYes,
          controllerIv, guidelineVertical05, lblHeading, lblInfo);
    }
    // For example, with lbl_info absent, id still equals R.id.lbl_info and the message ends with
    // that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
