/*
 * Gives typed access to a dialog layout with a title, a text input and two buttons, each a
 * MaterialCardView paired with its own label text view. Both inflate overloads inflate the layout
 * and pass the root to bind, which finds the six children by id in a fixed order: title, input,
 * negative button and label, positive button and label. If all six are present, the private
 * constructor stores them with the root cast to ConstraintLayout. The first child not found stops
 * bind with a NullPointerException naming its id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/dialog_fragment_basic_input_two_buttons.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentBasicInputTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText textInputEditText;

  @NonNull
  public final MaterialCardView negativeBtn;

  @NonNull
  public final TextView negativeTxt;

  @NonNull
  public final MaterialCardView positiveBtn;

  @NonNull
  public final TextView positiveTxt;

  private DialogFragmentBasicInputTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTv, @NonNull EditText textInputEditText,
      @NonNull MaterialCardView negativeBtn, @NonNull TextView negativeTxt,
      @NonNull MaterialCardView positiveBtn, @NonNull TextView positiveTxt) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.textInputEditText = textInputEditText;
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
  public static DialogFragmentBasicInputTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBasicInputTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the dialog root itself; the parent only lends
    // layout parameters, and addView attaches the root to it on request.
    View root = inflater.inflate(R.layout.dialog_fragment_basic_input_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBasicInputTwoButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      EditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The buttons are looked up before their labels, so if negative_btn and negative_txt are
      // both absent, only negative_btn is reported.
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

      return new DialogFragmentBasicInputTwoButtonsBinding((ConstraintLayout) rootView, titleTv,
          textInputEditText, negativeBtn, negativeTxt, positiveBtn, positiveTxt);
    }
    // Reached only after a break, with id holding the lookup that failed; getResourceName renders
    // it as a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
