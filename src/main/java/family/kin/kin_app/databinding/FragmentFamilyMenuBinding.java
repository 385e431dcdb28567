/*
 * Binds the family menu layout, which has a ConstraintLayout root, to typed references for
 * eighteen child views: menu item views, two guidelines, title texts, containers, a horizontal
 * scroll view and a separator. inflate builds the tree and calls bind, which looks up each id in a
 * fixed order and stops at the first one it cannot find. Both the admin and the not-admin
 * placeholders and their item views are looked up unconditionally. The layout must therefore
 * contain every one of them, and which of them appear on screen is not decided here. A missing
 * view throws rather than leaving a field null.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinFamilyMenuItemView;

public final class FragmentFamilyMenuBinding implements ViewBinding {
  /**
   * Root passed to bind; it is kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adminPlaceholder;

  @NonNull
  public final KinFamilyMenuItemView changeNameKfmiv;

  @NonNull
  public final KinFamilyMenuItemView createAFamilyKfmiv;

  @NonNull
  public final KinFamilyMenuItemView createJuniorAccountKfmiv;

  @NonNull
  public final KinFamilyMenuItemView createMemorialAccountKfmiv;

  /**
   * Guidelines are views in the tree too, so bind requires them like any other child and fails if
   * one is removed from the layout.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LinearLayout familyButtonsContainer;

  @NonNull
  public final KinFamilyMenuItemView inviteKfmiv;

  @NonNull
  public final KinFamilyMenuItemView joinAFamilyKfmiv;

  @NonNull
  public final TextView manageFamilyTitle;

  @NonNull
  public final KinFamilyMenuItemView membersKfmiv;

  /**
   * A distinct view with its own id, separate from createAFamilyKfmiv; bind fetches both, so each
   * must exist in the layout.
   */
  @NonNull
  public final KinFamilyMenuItemView notAdminCreateAFamilyKfmiv;

  /**
   * Likewise distinct from joinAFamilyKfmiv and required on its own.
   */
  @NonNull
  public final KinFamilyMenuItemView notAdminJoinAFamilyKfmiv;

  @NonNull
  public final LinearLayout notAdminPlaceholder;

  @NonNull
  public final HorizontalScrollView scrollViewContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView switchFamilyTitle;

  /**
   * Stores each argument in its matching field. bind is the only caller and passes the views in
   * the same order it looked them up, which matches this parameter list, so adding a view means
   * updating the field, this list and bind together.
   */
  private FragmentFamilyMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adminPlaceholder, @NonNull KinFamilyMenuItemView changeNameKfmiv,
      @NonNull KinFamilyMenuItemView createAFamilyKfmiv,
      @NonNull KinFamilyMenuItemView createJuniorAccountKfmiv,
      @NonNull KinFamilyMenuItemView createMemorialAccountKfmiv, @NonNull Guideline endGuideline,
      @NonNull LinearLayout familyButtonsContainer, @NonNull KinFamilyMenuItemView inviteKfmiv,
      @NonNull KinFamilyMenuItemView joinAFamilyKfmiv, @NonNull TextView manageFamilyTitle,
      @NonNull KinFamilyMenuItemView membersKfmiv,
      @NonNull KinFamilyMenuItemView notAdminCreateAFamilyKfmiv,
      @NonNull KinFamilyMenuItemView notAdminJoinAFamilyKfmiv,
      @NonNull LinearLayout notAdminPlaceholder,
      @NonNull HorizontalScrollView scrollViewContainer, @NonNull View separator,
      @NonNull Guideline startGuideline, @NonNull TextView switchFamilyTitle) {
    this.rootView = rootView;
    this.adminPlaceholder = adminPlaceholder;
    this.changeNameKfmiv = changeNameKfmiv;
    this.createAFamilyKfmiv = createAFamilyKfmiv;
    this.createJuniorAccountKfmiv = createJuniorAccountKfmiv;
    this.createMemorialAccountKfmiv = createMemorialAccountKfmiv;
    this.endGuideline = endGuideline;
    this.familyButtonsContainer = familyButtonsContainer;
    this.inviteKfmiv = inviteKfmiv;
    this.joinAFamilyKfmiv = joinAFamilyKfmiv;
    this.manageFamilyTitle = manageFamilyTitle;
    this.membersKfmiv = membersKfmiv;
    this.notAdminCreateAFamilyKfmiv = notAdminCreateAFamilyKfmiv;
    this.notAdminJoinAFamilyKfmiv = notAdminJoinAFamilyKfmiv;
    this.notAdminPlaceholder = notAdminPlaceholder;
    this.scrollViewContainer = scrollViewContainer;
    this.separator = separator;
    this.startGuideline = startGuideline;
    this.switchFamilyTitle = switchFamilyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no parent layout params.
   */
  @NonNull
  public static FragmentFamilyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked to; the parent then only
    // supplies layout params, and the attach happens by addView below.
    View root = inflater.inflate(R.layout.fragment_family_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMenuBinding bind(@NonNull View rootView) {
    // Lives outside the block so its last assigned value survives a break and identifies the
    // missing view.
    int id;
    // Order matters for error reporting: the first absent id in this sequence is the one named.
    // For example, if both separator and switch_family_title are missing, the message names
    // separator because it is checked first.
    missingId: {
      id = R.id.admin_placeholder;
      // Returns null if no view under rootView has this id; a view of another type under this id
      // throws ClassCastException at this assignment.
      LinearLayout adminPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adminPlaceholder == null) {
        break missingId;
      }

      id = R.id.change_name_kfmiv;
      KinFamilyMenuItemView changeNameKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (changeNameKfmiv == null) {
        break missingId;
      }

      id = R.id.create_a_family_kfmiv;
      KinFamilyMenuItemView createAFamilyKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (createAFamilyKfmiv == null) {
        break missingId;
      }

      id = R.id.create_junior_account_kfmiv;
      KinFamilyMenuItemView createJuniorAccountKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (createJuniorAccountKfmiv == null) {
        break missingId;
      }

      id = R.id.create_memorial_account_kfmiv;
      KinFamilyMenuItemView createMemorialAccountKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (createMemorialAccountKfmiv == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.family_buttons_container;
      LinearLayout familyButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyButtonsContainer == null) {
        break missingId;
      }

      id = R.id.invite_kfmiv;
      KinFamilyMenuItemView inviteKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (inviteKfmiv == null) {
        break missingId;
      }

      id = R.id.join_a_family_kfmiv;
      KinFamilyMenuItemView joinAFamilyKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (joinAFamilyKfmiv == null) {
        break missingId;
      }

      id = R.id.manage_family_title;
      TextView manageFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageFamilyTitle == null) {
        break missingId;
      }

      id = R.id.members_kfmiv;
      KinFamilyMenuItemView membersKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (membersKfmiv == null) {
        break missingId;
      }

      id = R.id.not_admin_create_a_family_kfmiv;
      KinFamilyMenuItemView notAdminCreateAFamilyKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (notAdminCreateAFamilyKfmiv == null) {
        break missingId;
      }

      id = R.id.not_admin_join_a_family_kfmiv;
      KinFamilyMenuItemView notAdminJoinAFamilyKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (notAdminJoinAFamilyKfmiv == null) {
        break missingId;
      }

      id = R.id.not_admin_placeholder;
      LinearLayout notAdminPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (notAdminPlaceholder == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      HorizontalScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.switch_family_title;
      TextView switchFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchFamilyTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise, even after every lookup succeeded.
      return new FragmentFamilyMenuBinding((ConstraintLayout) rootView, adminPlaceholder,
          changeNameKfmiv, createAFamilyKfmiv, createJuniorAccountKfmiv, createMemorialAccountKfmiv,
          endGuideline, familyButtonsContainer, inviteKfmiv, joinAFamilyKfmiv, manageFamilyTitle,
          membersKfmiv, notAdminCreateAFamilyKfmiv, notAdminJoinAFamilyKfmiv, notAdminPlaceholder,
          scrollViewContainer, separator, startGuideline, switchFamilyTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a binding with null fields, which would break the non-null
    // promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
