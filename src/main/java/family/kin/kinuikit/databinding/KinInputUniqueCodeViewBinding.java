/*
 * Binds the kin_input_unique_code_view layout: a ConstraintLayout root containing eight
 * KinInputUniqueCodeEditText fields and a card. bind looks up edit_text_0 through edit_text_7 in
 * index order and then input_unique_code_view. It builds the holder only when all nine are
 * present. The fields mirror the IDs one to one, so editTextN is the view with ID edit_text_N.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinInputUniqueCodeEditText;

public final class KinInputUniqueCodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * editText0 through editText7 are separate fields rather than an array, so code that walks the
   * boxes in order has to list them one by one.
   */
  @NonNull
  public final KinInputUniqueCodeEditText editText0;

  @NonNull
  public final KinInputUniqueCodeEditText editText1;

  @NonNull
  public final KinInputUniqueCodeEditText editText2;

  @NonNull
  public final KinInputUniqueCodeEditText editText3;

  @NonNull
  public final KinInputUniqueCodeEditText editText4;

  @NonNull
  public final KinInputUniqueCodeEditText editText5;

  @NonNull
  public final KinInputUniqueCodeEditText editText6;

  @NonNull
  public final KinInputUniqueCodeEditText editText7;

  /**
   * The card found under input_unique_code_view; it is a child of the root and is bound after all
   * eight edit texts.
   */
  @NonNull
  public final MaterialCardView inputUniqueCodeView;

  private KinInputUniqueCodeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinInputUniqueCodeEditText editText0, @NonNull KinInputUniqueCodeEditText editText1,
      @NonNull KinInputUniqueCodeEditText editText2, @NonNull KinInputUniqueCodeEditText editText3,
      @NonNull KinInputUniqueCodeEditText editText4, @NonNull KinInputUniqueCodeEditText editText5,
      @NonNull KinInputUniqueCodeEditText editText6, @NonNull KinInputUniqueCodeEditText editText7,
      @NonNull MaterialCardView inputUniqueCodeView) {
    this.rootView = rootView;
    this.editText0 = editText0;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.inputUniqueCodeView = inputUniqueCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinInputUniqueCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinInputUniqueCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but the root is attached only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.kin_input_unique_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinInputUniqueCodeViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. Suppose edit_text_3 and
      // input_unique_code_view are both absent: edit_text_0 to 2 are found, bind breaks at
      // edit_text_3, and the message names edit_text_3.
      id = R.id.edit_text_0;
      KinInputUniqueCodeEditText editText0 = ViewBindings.findChildViewById(rootView, id);
      if (editText0 == null) {
        break missingId;
      }

      id = R.id.edit_text_1;
      KinInputUniqueCodeEditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edit_text_2;
      KinInputUniqueCodeEditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edit_text_3;
      KinInputUniqueCodeEditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.edit_text_4;
      KinInputUniqueCodeEditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.edit_text_5;
      KinInputUniqueCodeEditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.edit_text_6;
      KinInputUniqueCodeEditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.edit_text_7;
      KinInputUniqueCodeEditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      id = R.id.input_unique_code_view;
      MaterialCardView inputUniqueCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputUniqueCodeView == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root is cast to ConstraintLayout only now, so a missing
      // child is reported before a wrong root type.
      return new KinInputUniqueCodeViewBinding((ConstraintLayout) rootView, editText0, editText1,
          editText2, editText3, editText4, editText5, editText6, editText7, inputUniqueCodeView);
    }
    // Turns the int held in id, which is the ID that failed, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
