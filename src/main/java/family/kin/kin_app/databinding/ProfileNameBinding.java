/*
 * Wraps a profile name layout: a ConstraintLayout root, a heading TextView, two KinTextInputView
 * fields and a FloatingActionButton. inflate builds the views from the layout resource and hands
 * the root to bind. bind resolves the four children by ID, heading first and fab last, and
 * constructs the binding only when all of them are present. Otherwise it throws a
 * NullPointerException carrying the missing resource name.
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
 * Holds typed references to the views of layout/profile_name.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class ProfileNameBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so a
   * different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final KinTextInputView firstNameKinTextInputView;

  @NonNull
  public final KinTextInputView lastNameKinTextInputView;

  @NonNull
  public final FloatingActionButton fab;

  private ProfileNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblHeading,
      @NonNull KinTextInputView firstNameKinTextInputView,
      @NonNull KinTextInputView lastNameKinTextInputView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.lblHeading = lblHeading;
    this.firstNameKinTextInputView = firstNameKinTextInputView;
    this.lastNameKinTextInputView = lastNameKinTextInputView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes have no parent to produce layout params,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the view is added by
    // hand next; that path needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.lbl_heading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.first_name_kin_text_input_view;
      KinTextInputView firstNameKinTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameKinTextInputView == null) {
        break missingId;
      }

      id = R.id.last_name_kin_text_input_view;
      KinTextInputView lastNameKinTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameKinTextInputView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Both text input fields share the KinTextInputView type, so swapping these two arguments
      // would still compile but bind each field to the other ID's view.
      return new ProfileNameBinding((ConstraintLayout) rootView, lblHeading,
          firstNameKinTextInputView, lastNameKinTextInputView, fab);
    }
    // Example: with first_name_kin_text_input_view present and last_name_kin_text_input_view
    // absent, id is left at the last-name ID, fab is skipped, and the message names that resource
    // as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
