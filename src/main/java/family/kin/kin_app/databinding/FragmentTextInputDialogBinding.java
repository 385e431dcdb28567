/*
 * Binds fragment_text_input_dialog: a ConstraintLayout root with message and title TextViews,
 * TextViews negative_btn and positive_btn, a TextInputLayout and a TextInputEditText. inflate
 * creates the tree without attaching, adds it to the parent if asked, and hands it to bind. bind
 * finds the six children by ID and returns a binding only when every one exists.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import family.kin.kin_app.R;

public final class FragmentTextInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Typed as TextView, so callers get TextView methods only; the same holds for positiveBtn.
   */
  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  /**
   * The edit text and its TextInputLayout are looked up separately, so callers reach the edit text
   * directly and both must exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView title;

  private FragmentTextInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView below attaches when asked and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextInputDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // Six lookups run in field order, each breaking out on null. With textInputEditText and title
    // both missing, the break happens at textInputEditText and its name is the one reported.
    missingId: {
      TextView message = ViewBindings.findChildViewById(rootView, id = R.id.message);
      if (message == null) {
        break missingId;
      }

      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id = R.id.negative_btn);
      if (negativeBtn == null) {
        break missingId;
      }

      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id = R.id.positive_btn);
      if (positiveBtn == null) {
        break missingId;
      }

      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id = R.id.textInputEditText);
      if (textInputEditText == null) {
        break missingId;
      }

      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id = R.id.textInputLayout);
      if (textInputLayout == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentTextInputDialogBinding((ConstraintLayout) rootView, message, negativeBtn,
          positiveBtn, textInputEditText, textInputLayout, title);
    }
    // getResourceName yields the package, type and entry name for id, so the message points at the
    // exact layout entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
