/*
 * Binds the family_member_cell layout, which has two TextViews and three ImageViews under a
 * ConstraintLayout root. Callers either inflate it, optionally into a parent, or pass an already
 * inflated root to bind. Both routes go through the same checks in bind, which need all five views
 * before a binding is built.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/family_member_cell.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FamilyMemberCellBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMember;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final ImageView imgDelete;

  private FamilyMemberCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMember,
      @NonNull TextView txtName, @NonNull TextView txtAccount, @NonNull ImageView imgSelected,
      @NonNull ImageView imgDelete) {
    this.rootView = rootView;
    this.imgMember = imgMember;
    this.txtName = txtName;
    this.txtAccount = txtAccount;
    this.imgSelected = imgSelected;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root and
    // leaves attachment to the attachToParent flag.
    View root = inflater.inflate(R.layout.family_member_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberCellBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checks run img_member, txt_name, txt_account, img_selected, img_delete and stop at the first
    // null. If txt_account is absent, the first two are found, id is left at txt_account, and
    // img_selected and img_delete are never looked up. So each failure reports only one missing
    // view.
    missingId: {
      id = R.id.img_member;
      ImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FamilyMemberCellBinding((ConstraintLayout) rootView, imgMember, txtName,
          txtAccount, imgSelected, imgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
