/*
 * Binds the dialog layout with title_text_view, text_text_view and two MaterialButtons, btn1st and
 * btn2nd, under a ConstraintLayout root. Inflating hands the root to bind. bind resolves the four
 * children in that order, and a missing child stops the process with a NullPointerException naming
 * it.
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

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/dialog_fragment_title_text_two_buttons.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentTitleTextTwoButtonsBinding implements ViewBinding {
  /**
   * The root from bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView textTextView;

  @NonNull
  public final MaterialButton btn1st;

  @NonNull
  public final MaterialButton btn2nd;

  private DialogFragmentTitleTextTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView, @NonNull TextView textTextView,
      @NonNull MaterialButton btn1st, @NonNull MaterialButton btn2nd) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.textTextView = textTextView;
    this.btn1st = btn1st;
    this.btn2nd = btn2nd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTitleTextTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is unattached and gets no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTitleTextTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind searches the right view. The
    // parent must be non-null if attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_title_text_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTitleTextTwoButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.text_text_view;
      TextView textTextView = ViewBindings.findChildViewById(rootView, id);
      if (textTextView == null) {
        break missingId;
      }

      // The two buttons are looked up after both text views, so a missing text view is reported
      // before any missing button.
      id = R.id.btn1st;
      MaterialButton btn1st = ViewBindings.findChildViewById(rootView, id);
      if (btn1st == null) {
        break missingId;
      }

      id = R.id.btn2nd;
      MaterialButton btn2nd = ViewBindings.findChildViewById(rootView, id);
      if (btn2nd == null) {
        break missingId;
      }

      return new DialogFragmentTitleTextTwoButtonsBinding((ConstraintLayout) rootView,
          titleTextView, textTextView, btn1st, btn2nd);
    }
    // Example: with title_text_view, text_text_view and btn1st present but btn2nd absent, id ends
    // as R.id.btn2nd. The message ends with that entry's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
