/*
 * Binds the fragment_basic_title_with_edittext layout: a background view, a heading TextView, a
 * KinTextInputView and a FloatingActionButton under a ConstraintLayout. Inflation and binding are
 * separate steps, so a root built elsewhere can be passed to bind directly. It gets the same
 * checks as a freshly inflated one.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinTextInputView;

/**
 * Holds typed references to the views of layout/fragment_basic_title_with_edittext.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FragmentBasicTitleWithEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget that carries the background ID satisfies bind.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final KinTextInputView spaceNameKinTextInputView;

  @NonNull
  public final FloatingActionButton fab;

  private FragmentBasicTitleWithEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView lblHeading,
      @NonNull KinTextInputView spaceNameKinTextInputView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.background = background;
    this.lblHeading = lblHeading;
    this.spaceNameKinTextInputView = spaceNameKinTextInputView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicTitleWithEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasicTitleWithEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params and is attached below when requested.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_basic_title_with_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicTitleWithEdittextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order is background, lbl_heading, space_name_kin_text_input_view, fab. The first null
    // ends the block with id on that view, so if only fab is missing, the three earlier lookups
    // succeed and fab is reported.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.lbl_heading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.space_name_kin_text_input_view;
      KinTextInputView spaceNameKinTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (spaceNameKinTextInputView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after every child was found. A root of the wrong
      // type therefore throws ClassCastException rather than the missing-view exception.
      return new FragmentBasicTitleWithEdittextBinding((ConstraintLayout) rootView, background,
          lblHeading, spaceNameKinTextInputView, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
