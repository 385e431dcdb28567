/*
 * Binds the bottom_sheet_report layout, whose ConstraintLayout root holds cancel, delete, edit and
 * report buttons, to final fields. Callers either create a new tree through an inflate overload or
 * hand an existing root to bind. Both paths end in bind, which checks the four button ids in order
 * and returns the binding only when every one resolves.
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

public final class BottomSheetReportBinding implements ViewBinding {
  /**
   * Held only to serve getRoot; the four buttons are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeletePost;

  @NonNull
  public final Button btnEditPost;

  @NonNull
  public final Button btnReportPost;

  private BottomSheetReportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDeletePost, @NonNull Button btnEditPost, @NonNull Button btnReportPost) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeletePost = btnDeletePost;
    this.btnEditPost = btnEditPost;
    this.btnReportPost = btnReportPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Entry point with no parent: the result is not attached anywhere, and the caller must add
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_report, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeletePost;
      Button btnDeletePost = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePost == null) {
        break missingId;
      }

      id = R.id.btnEditPost;
      Button btnEditPost = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPost == null) {
        break missingId;
      }

      id = R.id.btnReportPost;
      Button btnReportPost = ViewBindings.findChildViewById(rootView, id);
      if (btnReportPost == null) {
        break missingId;
      }

      return new BottomSheetReportBinding((ConstraintLayout) rootView, btnCancel, btnDeletePost,
          btnEditPost, btnReportPost);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so if btnEditPost
    // were the first absent view the message would end with the qualified name of id/btnEditPost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
