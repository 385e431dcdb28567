/*
 * Binds the views of the fragment_join_unique_code layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up seven required child ids in a fixed order and calls the private constructor
 * only when every lookup succeeds. If any view is absent, bind throws with that id's resource name
 * rather than returning a partly filled binding. The root must be a ConstraintLayout, since bind
 * casts it to that type and getRoot returns it as such.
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
import family.kin.kinuikit.customview.KinInputUniqueCodeView;
import family.kin.kinuikit.customview.KinOnboardingToolbarView;

public final class FragmentJoinUniqueCodeBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns this same instance on every
   * call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final TextView belowTv;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Assigned once by the constructor, which only bind calls after its null check, so it is never
   * null on a built binding.
   */
  @NonNull
  public final KinInputUniqueCodeView inputUniqueCodeView;

  @NonNull
  public final MaterialButton nextActionBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final KinOnboardingToolbarView toolbarContainer;

  private FragmentJoinUniqueCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline beginGuideline, @NonNull TextView belowTv, @NonNull Guideline endGuideline,
      @NonNull KinInputUniqueCodeView inputUniqueCodeView, @NonNull MaterialButton nextActionBtn,
      @NonNull TextView titleTv, @NonNull KinOnboardingToolbarView toolbarContainer) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.belowTv = belowTv;
    this.endGuideline = endGuideline;
    this.inputUniqueCodeView = inputUniqueCodeView;
    this.nextActionBtn = nextActionBtn;
    this.titleTv = titleTv;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * root is returned unattached.
   */
  @NonNull
  public static FragmentJoinUniqueCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinUniqueCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent still supplies layout params,
    // and inflate then returns the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_join_unique_code, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinUniqueCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view not found. For
    // example, with begin_guideline and below_tv present but end_guideline absent, the block exits
    // at the third check with id set to R.id.end_guideline.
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
      KinInputUniqueCodeView inputUniqueCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputUniqueCodeView == null) {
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentJoinUniqueCodeBinding((ConstraintLayout) rootView, beginGuideline, belowTv,
          endGuideline, inputUniqueCodeView, nextActionBtn, titleTv, toolbarContainer);
    }
    // getResourceName yields the full package:type/entry name, so the message ends in something
    // like id/end_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
