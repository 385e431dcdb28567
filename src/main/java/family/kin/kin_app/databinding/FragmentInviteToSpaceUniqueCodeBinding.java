/*
 * Gives typed access to the views of the screen that shows an invite code for a space. The inflate
 * methods build R.layout.fragment_invite_to_space_unique_code and pass its root to bind. bind
 * finds eight child views by ID, which include the code display and the refresh, share and skip
 * buttons, and keeps them in a holder whose fields are final. The ConstraintLayout root is stored
 * twice, once as rootView and once as mainContainer. A missing child ID ends binding with a
 * NullPointerException that names the ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinDisplayUniqueCodeView;
import family.kin.kinuikit.customview.KinOnboardingToolbarView;

public final class FragmentInviteToSpaceUniqueCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final TextView belowTv;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final KinDisplayUniqueCodeView inputUniqueCodeView;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than by a
   * child lookup. Changes made through mainContainer affect the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialButton refreshCodeBtn;

  @NonNull
  public final MaterialButton shareCodeBtn;

  @NonNull
  public final MaterialButton skipForNowBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final KinOnboardingToolbarView toolbarContainer;

  /**
   * Private, so bind is the only caller. Each argument is assigned as given.
   */
  private FragmentInviteToSpaceUniqueCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline beginGuideline, @NonNull TextView belowTv, @NonNull Guideline endGuideline,
      @NonNull KinDisplayUniqueCodeView inputUniqueCodeView,
      @NonNull ConstraintLayout mainContainer, @NonNull MaterialButton refreshCodeBtn,
      @NonNull MaterialButton shareCodeBtn, @NonNull MaterialButton skipForNowBtn,
      @NonNull TextView titleTv, @NonNull KinOnboardingToolbarView toolbarContainer) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.belowTv = belowTv;
    this.endGuideline = endGuideline;
    this.inputUniqueCodeView = inputUniqueCodeView;
    this.mainContainer = mainContainer;
    this.refreshCodeBtn = refreshCodeBtn;
    this.shareCodeBtn = shareCodeBtn;
    this.skipForNowBtn = skipForNowBtn;
    this.titleTv = titleTv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment. The caller must add getRoot to a hierarchy, and the root
   * has no parent-derived LayoutParams until then.
   */
  @NonNull
  public static FragmentInviteToSpaceUniqueCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteToSpaceUniqueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, which bind searches, and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_invite_to_space_unique_code, parent, false);
    // With attachToParent true, the parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteToSpaceUniqueCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the error path with id still holding that view's ID.
    // The order of the lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.begin_guideline;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.below_tv;
      TextView belowTv = ViewBindings.findChildViewById(rootView, id);
      if (belowTv == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.input_unique_code_view;
      KinDisplayUniqueCodeView inputUniqueCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputUniqueCodeView == null) {
        break missingId;
      }

      // main_container is the root element itself, so it is cast rather than searched for among
      // the children. It gets no null check and does not change id.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.refresh_code_btn;
      MaterialButton refreshCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshCodeBtn == null) {
        break missingId;
      }

      id = R.id.share_code_btn;
      MaterialButton shareCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeBtn == null) {
        break missingId;
      }

      id = R.id.skip_for_now_btn;
      MaterialButton skipForNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipForNowBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      KinOnboardingToolbarView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. bind
      // already relies on that cast for mainContainer.
      return new FragmentInviteToSpaceUniqueCodeBinding((ConstraintLayout) rootView, beginGuideline,
          belowTv, endGuideline, inputUniqueCodeView, mainContainer, refreshCodeBtn, shareCodeBtn,
          skipForNowBtn, titleTv, toolbarContainer);
    }
    // The resource name, in package:type/entry form, identifies the missing view, for example one
    // ending in id/share_code_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
