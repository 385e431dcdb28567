/*
 * Gives typed access to the views of the first-name and last-name entry screen. Inflation from
 * R.layout.fragment_input_first_name_last_name always goes through bind. bind finds seven child
 * views by ID and stores them, with the ConstraintLayout root, in a holder whose fields are final.
 * A missing ID stops binding with a NullPointerException that names it, so callers never receive a
 * holder with an absent view.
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
import family.kin.kinuikit.customview.KinOnboardingTextInputView;
import family.kin.kinuikit.customview.KinOnboardingToolbarView;

public final class FragmentInputFirstNameLastNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final KinOnboardingTextInputView firstNameKotiv;

  @NonNull
  public final KinOnboardingTextInputView lastNameKotiv;

  @NonNull
  public final MaterialButton nextActionBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final KinOnboardingToolbarView toolbarContainer;

  /**
   * Private, so an instance exists only after bind has found every view. Each argument is stored
   * unchanged.
   */
  private FragmentInputFirstNameLastNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline beginGuideline, @NonNull Guideline endGuideline,
      @NonNull KinOnboardingTextInputView firstNameKotiv,
      @NonNull KinOnboardingTextInputView lastNameKotiv, @NonNull MaterialButton nextActionBtn,
      @NonNull TextView titleTv, @NonNull KinOnboardingToolbarView toolbarContainer) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.endGuideline = endGuideline;
    this.firstNameKotiv = firstNameKotiv;
    this.lastNameKotiv = lastNameKotiv;
    this.nextActionBtn = nextActionBtn;
    this.titleTv = titleTv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false. The returned root
   * is left detached for the caller to place.
   */
  @NonNull
  public static FragmentInputFirstNameLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputFirstNameLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View equal to the layout root. If the parent
    // were attached here, the inflater would return the parent and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_input_first_name_last_name, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputFirstNameLastNameBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then looks the view up. Breaking out leaves id pointing at the first
    // view not found, in this order: begin_guideline first, toolbar_container last.
    missingId: {
      id = R.id.begin_guideline;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.first_name_kotiv;
      KinOnboardingTextInputView firstNameKotiv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameKotiv == null) {
        break missingId;
      }

      id = R.id.last_name_kotiv;
      KinOnboardingTextInputView lastNameKotiv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameKotiv == null) {
        break missingId;
      }

      id = R.id.next_action_btn;
      MaterialButton nextActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextActionBtn == null) {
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

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentInputFirstNameLastNameBinding((ConstraintLayout) rootView, beginGuideline,
          endGuideline, firstNameKotiv, lastNameKotiv, nextActionBtn, titleTv, toolbarContainer);
    }
    // Builds the error message from the resource name of the failed ID, for example one ending in
    // id/last_name_kotiv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
