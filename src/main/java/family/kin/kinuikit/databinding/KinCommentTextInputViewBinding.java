/*
 * Binds the comment text input layout: a constraint layout root with a text input layout, its edit
 * text, negative and positive text-with-icon buttons, and a plain shadow view. bind fetches the
 * five children in a fixed order and either returns a filled instance or throws on the first
 * missing one with its resource name; both inflate overloads route through it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinTextButtonWithIconView;

public final class KinCommentTextInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final KinTextButtonWithIconView negativeButtonKbwiv;

  @NonNull
  public final KinTextButtonWithIconView positiveButtonKbwiv;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextInputLayout textInputLayout;

  private KinCommentTextInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText,
      @NonNull KinTextButtonWithIconView negativeButtonKbwiv,
      @NonNull KinTextButtonWithIconView positiveButtonKbwiv, @NonNull View shadow,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.negativeButtonKbwiv = negativeButtonKbwiv;
    this.positiveButtonKbwiv = positiveButtonKbwiv;
    this.shadow = shadow;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinCommentTextInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinCommentTextInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true with a null parent throws at addView, so the flag needs a
    // parent.
    View root = inflater.inflate(R.layout.kin_comment_text_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinCommentTextInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // These ids also appear in the chat input binding, but each lookup searches only beneath the
      // root passed to bind, so the two bindings cannot pick up each other's views.
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.negative_button_kbwiv;
      KinTextButtonWithIconView negativeButtonKbwiv = ViewBindings.findChildViewById(rootView, id);
      if (negativeButtonKbwiv == null) {
        break missingId;
      }

      id = R.id.positive_button_kbwiv;
      KinTextButtonWithIconView positiveButtonKbwiv = ViewBindings.findChildViewById(rootView, id);
      if (positiveButtonKbwiv == null) {
        break missingId;
      }

      // The shadow is typed only as View, so any view class under this id satisfies the lookup.
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // All five children are non-null here; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new KinCommentTextInputViewBinding((ConstraintLayout) rootView, editText,
          negativeButtonKbwiv, positiveButtonKbwiv, shadow, textInputLayout);
    }
    // For instance, if only the shadow is absent, the three earlier lookups pass, id holds the
    // shadow id, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
