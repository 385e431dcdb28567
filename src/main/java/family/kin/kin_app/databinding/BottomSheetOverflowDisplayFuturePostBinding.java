/*
 * Binds the bottom_sheet_overflow_display_future_post layout, a ConstraintLayout root with delete
 * and edit buttons. inflate either attaches the new root itself or leaves that to the caller. bind
 * then looks up both buttons, returning a binding when both exist and throwing otherwise.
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

public final class BottomSheetOverflowDisplayFuturePostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  private BottomSheetOverflowDisplayFuturePostBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull Button editButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOverflowDisplayFuturePostBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOverflowDisplayFuturePostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, so bind
    // receives it; passing true here would return the parent. A later addView with a null parent
    // throws.
    View root = inflater.inflate(R.layout.bottom_sheet_overflow_display_future_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOverflowDisplayFuturePostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new BottomSheetOverflowDisplayFuturePostBinding((ConstraintLayout) rootView,
          deleteButton, editButton);
    }
    // Example: a root with delete_button but no edit_button leaves id at R.id.edit_button, so the
    // thrown message ends in id/edit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
