/*
 * Binds the two-button dialog layout with title_text_view and subtitle_text_view under a
 * ConstraintLayout root. Both inflate overloads pass the inflated root to bind. bind checks the
 * two text views, then positive_btn and negative_btn, and throws with the first ID it cannot
 * resolve.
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
 * Holds typed references to the views of layout/dialog_fragment_title_subtitle_two_buttons.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentTitleSubtitleTwoButtonsBinding implements ViewBinding {
  /**
   * Holds the cast root from bind, and getRoot hands it back with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final MaterialButton positiveBtn;

  @NonNull
  public final MaterialButton negativeBtn;

  private DialogFragmentTitleSubtitleTwoButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
      @NonNull MaterialButton positiveBtn, @NonNull MaterialButton negativeBtn) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
    this.positiveBtn = positiveBtn;
    this.negativeBtn = negativeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTitleSubtitleTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTitleSubtitleTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the return value the layout's root rather than the parent. A true
    // attachToParent then needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_title_subtitle_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTitleSubtitleTwoButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in the order the fields appear, and the first miss skips the rest. The reported
    // ID is therefore the earliest absent view, not necessarily the only one.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      MaterialButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. A root of another type fails here with
      // ClassCastException.
      return new DialogFragmentTitleSubtitleTwoButtonsBinding((ConstraintLayout) rootView,
          titleTextView, subtitleTextView, positiveBtn, negativeBtn);
    }
    // Example: a root holding only the two text views breaks at positive_btn. The message names
    // positive_btn even though negative_btn is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
