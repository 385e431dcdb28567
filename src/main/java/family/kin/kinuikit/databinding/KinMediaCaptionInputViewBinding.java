/*
 * Binds the kin_media_caption_input_view layout: a ConstraintLayout root with a TextInputLayout, a
 * TextInputEditText and a TextView with ID text_limit_reached_cell. inflate creates the tree and
 * calls bind. bind finds edit_text, text_input_layout and text_limit_reached_cell in that order,
 * and throws a NullPointerException naming the first one absent.
 */
package family.kin.kinuikit.databinding;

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

import family.kin.kinuikit.R;

public final class KinMediaCaptionInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text and the TextInputLayout are bound as separate fields, each found by ID in the
   * tree below the root.
   */
  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView textLimitReachedCell;

  private KinMediaCaptionInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView textLimitReachedCell) {
    this.rootView = rootView;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
    this.textLimitReachedCell = textLimitReachedCell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root bound by bind, not the text field.
    return rootView;
  }

  @NonNull
  public static KinMediaCaptionInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinMediaCaptionInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kin_media_caption_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinMediaCaptionInputViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.edit_text;
      // If both edit_text and text_input_layout are absent, the message names edit_text because it
      // is tried first.
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_limit_reached_cell;
      TextView textLimitReachedCell = ViewBindings.findChildViewById(rootView, id);
      if (textLimitReachedCell == null) {
        break missingId;
      }

      // Cast after all three checks, so a root of another type throws ClassCastException rather
      // than the NullPointerException used for absent children.
      return new KinMediaCaptionInputViewBinding((ConstraintLayout) rootView, editText,
          textInputLayout, textLimitReachedCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
