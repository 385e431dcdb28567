/*
 * Binds the date-picker dialog layout: a DatePicker and two MaterialCardView buttons whose labels
 * sit in separate TextViews, all under a ConstraintLayout root. inflate turns the layout resource
 * into views and passes the root to bind. bind resolves the five children in the order picker,
 * negative card, negative text, positive card, positive text. A missing child ends the lookup
 * there and raises NullPointerException with that child's resource name.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/dialog_fragment_date_picker_two_buttons.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentDatePickerTwoButtonsBinding implements ViewBinding {
  /**
   * Holds the same object bind received, narrowed to ConstraintLayout so callers of getRoot need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker pickerDate;

  @NonNull
  public final MaterialCardView negativeBtn;

  @NonNull
  public final TextView negativeTxt;

  @NonNull
  public final MaterialCardView positiveBtn;

  @NonNull
  public final TextView positiveTxt;

  private DialogFragmentDatePickerTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker pickerDate, @NonNull MaterialCardView negativeBtn,
      @NonNull TextView negativeTxt, @NonNull MaterialCardView positiveBtn,
      @NonNull TextView positiveTxt) {
    this.rootView = rootView;
    this.pickerDate = pickerDate;
    this.negativeBtn = negativeBtn;
    this.negativeTxt = negativeTxt;
    this.positiveBtn = positiveBtn;
    this.positiveTxt = positiveTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDatePickerTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and its layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDatePickerTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, the inflater would return the parent rather than the
    // layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_fragment_date_picker_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDatePickerTwoButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.picker_date;
      DatePicker pickerDate = ViewBindings.findChildViewById(rootView, id);
      if (pickerDate == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      MaterialCardView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.negative_txt;
      TextView negativeTxt = ViewBindings.findChildViewById(rootView, id);
      if (negativeTxt == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      MaterialCardView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.positive_txt;
      TextView positiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (positiveTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. A root of another type fails here
      // with ClassCastException.
      return new DialogFragmentDatePickerTwoButtonsBinding((ConstraintLayout) rootView, pickerDate,
          negativeBtn, negativeTxt, positiveBtn, positiveTxt);
    }
    // Example: if picker_date resolves but negative_btn does not, the block breaks at the second
    // check and the message names negative_btn. The text views and the positive card are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
