/*
 * Binds the bottom_sheet_overflow_display_future_message layout, a ConstraintLayout root with
 * delete, edit and remove-recipient buttons. The inflate overloads create the view tree and call
 * bind. bind looks up the three buttons and builds the binding only when all exist; otherwise it
 * throws with the resource name of the first missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class BottomSheetOverflowDisplayFutureMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  /**
   * Present only in this layout and not in the future-post one, so binding here requires one more
   * id than that binding does.
   */
  @NonNull
  public final Button removeRecipientButton;

  private BottomSheetOverflowDisplayFutureMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull Button editButton,
      @NonNull Button removeRecipientButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.removeRecipientButton = removeRecipientButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOverflowDisplayFutureMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOverflowDisplayFutureMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens afterwards with addView, which throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_overflow_display_future_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOverflowDisplayFutureMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // delete_button and edit_button are also looked up by the future-post binding. Each lookup
      // only searches under the root given here, so sharing the ids does not mix the two layouts.
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.remove_recipient_button;
      Button removeRecipientButton = ViewBindings.findChildViewById(rootView, id);
      if (removeRecipientButton == null) {
        break missingId;
      }

      return new BottomSheetOverflowDisplayFutureMessageBinding((ConstraintLayout) rootView,
          deleteButton, editButton, removeRecipientButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
