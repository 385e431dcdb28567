/*
 * Binds the member_profile layout to twenty-one typed child views plus its ConstraintLayout root,
 * covering buttons, images, layout containers, separators and many text views. inflate builds the
 * view tree and hands it to bind. bind resolves each child by id in the order the fields are
 * declared and stops at the first null, throwing with that id's resource name. Only when every
 * lookup succeeds does it call the private constructor, so a returned binding has every child
 * reference non-null.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class MemberProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView blockUserContainer;

  @NonNull
  public final ImageView blockUserIv;

  /**
   * Typed as plain View, as is divider, so bind accepts a view of any class under that id.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final Button btnFuture;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgMember;

  @NonNull
  public final LinearLayout layoutDateDetails;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtAddDOB;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtDateOfBirth;

  @NonNull
  public final TextView txtDateTitle;

  @NonNull
  public final TextView txtDied;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtMoreInfo;

  @NonNull
  public final TextView txtYoungProfileAge;

  /**
   * Parameters follow the lookup order in bind. The constructor is private, so an instance cannot
   * be built with references bind has not checked.
   */
  private MemberProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView blockUserContainer, @NonNull ImageView blockUserIv,
      @NonNull View bottomSeparator, @NonNull Button btnEditProfile, @NonNull Button btnFuture,
      @NonNull ConstraintLayout contentContainer, @NonNull View divider,
      @NonNull ImageView imgMember, @NonNull LinearLayout layoutDateDetails,
      @NonNull ConstraintLayout layoutDetail, @NonNull LinearLayout layoutMore,
      @NonNull TextView txtAccount, @NonNull TextView txtAddDOB, @NonNull TextView txtAddress,
      @NonNull TextView txtAge, @NonNull TextView txtDateOfBirth, @NonNull TextView txtDateTitle,
      @NonNull TextView txtDied, @NonNull TextView txtMemberName, @NonNull TextView txtMoreInfo,
      @NonNull TextView txtYoungProfileAge) {
    this.rootView = rootView;
    this.blockUserContainer = blockUserContainer;
    this.blockUserIv = blockUserIv;
    this.bottomSeparator = bottomSeparator;
    this.btnEditProfile = btnEditProfile;
    this.btnFuture = btnFuture;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.imgMember = imgMember;
    this.layoutDateDetails = layoutDateDetails;
    this.layoutDetail = layoutDetail;
    this.layoutMore = layoutMore;
    this.txtAccount = txtAccount;
    this.txtAddDOB = txtAddDOB;
    this.txtAddress = txtAddress;
    this.txtAge = txtAge;
    this.txtDateOfBirth = txtDateOfBirth;
    this.txtDateTitle = txtDateTitle;
    this.txtDied = txtDied;
    this.txtMemberName = txtMemberName;
    this.txtMoreInfo = txtMoreInfo;
    this.txtYoungProfileAge = txtYoungProfileAge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.member_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field declaration order. For example, with both btnFuture and txtAge
      // absent, the message names btnFuture, because the break comes at the fifth check, before
      // txtAge's.
      id = R.id.block_user_container;
      MaterialCardView blockUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockUserContainer == null) {
        break missingId;
      }

      id = R.id.block_user_iv;
      ImageView blockUserIv = ViewBindings.findChildViewById(rootView, id);
      if (blockUserIv == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      // The result of findChildViewById is cast to the declared type on assignment. A view of
      // another class under btnEditProfile throws ClassCastException here rather than the
      // missing-view error, and the same holds for every typed field below.
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnFuture;
      Button btnFuture = ViewBindings.findChildViewById(rootView, id);
      if (btnFuture == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgMember;
      ImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.layoutDateDetails;
      LinearLayout layoutDateDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateDetails == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      ConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      // A null result jumps past all remaining lookups, so views declared after layoutMore are not
      // searched at all.
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtAddDOB;
      TextView txtAddDOB = ViewBindings.findChildViewById(rootView, id);
      if (txtAddDOB == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtDateOfBirth;
      TextView txtDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateOfBirth == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      TextView txtDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtDied;
      TextView txtDied = ViewBindings.findChildViewById(rootView, id);
      if (txtDied == null) {
        break missingId;
      }

      id = R.id.txtMemberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txtMoreInfo;
      TextView txtMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreInfo == null) {
        break missingId;
      }

      id = R.id.txtYoungProfileAge;
      TextView txtYoungProfileAge = ViewBindings.findChildViewById(rootView, id);
      if (txtYoungProfileAge == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout. Any other root type throws ClassCastException
      // after all twenty-one lookups have passed.
      return new MemberProfileBinding((ConstraintLayout) rootView, blockUserContainer, blockUserIv,
          bottomSeparator, btnEditProfile, btnFuture, contentContainer, divider, imgMember,
          layoutDateDetails, layoutDetail, layoutMore, txtAccount, txtAddDOB, txtAddress, txtAge,
          txtDateOfBirth, txtDateTitle, txtDied, txtMemberName, txtMoreInfo, txtYoungProfileAge);
    }
    // id holds the last value assigned before the break, so the message names exactly the failed
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
