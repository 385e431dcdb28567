/*
 * Binds the chat input layout: a frame root holding an attachments image button, a text input
 * layout with its edit text, two text-with-icon buttons and two constraint layout containers.
 * Callers get an instance from either inflate overload or from bind on an already inflated view;
 * bind looks up seven children in order, uses the root itself as the eighth field, and throws with
 * the name of the first id it could not find.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinTextButtonWithIconView;

public final class KinChatInputViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView attachmentsButton;

  @NonNull
  public final ConstraintLayout bottomButtonsContainer;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final KinTextButtonWithIconView negativeButtonKbwiv;

  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final KinTextButtonWithIconView positiveButtonKbwiv;

  @NonNull
  public final TextInputLayout textInputLayout;

  private KinChatInputViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView attachmentsButton, @NonNull ConstraintLayout bottomButtonsContainer,
      @NonNull TextInputEditText editText, @NonNull ConstraintLayout mainContainer,
      @NonNull KinTextButtonWithIconView negativeButtonKbwiv,
      @NonNull FrameLayout parentContainer, @NonNull KinTextButtonWithIconView positiveButtonKbwiv,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.attachmentsButton = attachmentsButton;
    this.bottomButtonsContainer = bottomButtonsContainer;
    this.editText = editText;
    this.mainContainer = mainContainer;
    this.negativeButtonKbwiv = negativeButtonKbwiv;
    this.parentContainer = parentContainer;
    this.positiveButtonKbwiv = positiveButtonKbwiv;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinChatInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinChatInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout parameters but left detached, then attached only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_chat_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinChatInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field names, which fixes which id the error reports
      // when several are missing.
      id = R.id.attachments_button;
      ImageView attachmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsButton == null) {
        break missingId;
      }

      id = R.id.bottom_buttons_container;
      ConstraintLayout bottomButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsContainer == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The negative and positive buttons share one view class and differ only by id, so swapping
      // their ids in the layout would bind them the other way round without any error.
      id = R.id.negative_button_kbwiv;
      KinTextButtonWithIconView negativeButtonKbwiv = ViewBindings.findChildViewById(rootView, id);
      if (negativeButtonKbwiv == null) {
        break missingId;
      }

      // The root is reused as parentContainer rather than searched for, so it equals getRoot(); if
      // the root is not a FrameLayout this cast throws ClassCastException before the later lookups
      // run.
      FrameLayout parentContainer = (FrameLayout) rootView;

      id = R.id.positive_button_kbwiv;
      KinTextButtonWithIconView positiveButtonKbwiv = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonKbwiv == null) {
        break missingId;
      }

      // The text input layout and the edit text are bound separately, each by its own id,
      // regardless of how one is nested in the other.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The final cast repeats the one made for parentContainer, so both fields hold the same
      // FrameLayout.
      return new KinChatInputViewBinding((FrameLayout) rootView, attachmentsButton,
          bottomButtonsContainer, editText, mainContainer, negativeButtonKbwiv, parentContainer,
          positiveButtonKbwiv, textInputLayout);
    }
    // id always holds the id of the lookup that failed, because each lookup sets it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
