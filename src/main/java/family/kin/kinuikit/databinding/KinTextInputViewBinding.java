/*
 * Binds a text input layout whose root is a TextInputLayout holding one TextInputEditText. inflate
 * creates the tree and passes its root to bind. bind looks up the edit text by id and either
 * returns a binding holding both views or throws, naming the missing id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import family.kin.kinuikit.R;

public final class KinTextInputViewBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  /**
   * Same object as rootView; it is taken by cast in bind since the child lookup never matches the
   * root.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  private KinTextInputViewBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinTextInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinTextInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes this return the TextInputLayout itself rather than the parent; attaching
    // is done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_text_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinTextInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_text;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast happens only after the edit text is found, so a wrong root type yields a
      // ClassCastException rather than the missing-id exception.
      TextInputLayout textInputLayout = (TextInputLayout) rootView;

      return new KinTextInputViewBinding((TextInputLayout) rootView, editText, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
