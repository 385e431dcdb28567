/*
 * Holds typed references to the twenty-five child views of the adapter_item_young_person_profile
 * layout: a member's image and name, account type, age and date-of-birth rows, action buttons,
 * separators, an invite-pending area and a warning line. The inflate overloads build the layout
 * and call bind, which checks every ID in a fixed order under a ConstraintLayout root. A missing
 * ID stops bind with a NullPointerException that names it. The private constructor runs only after
 * all checks pass, so every public field is non-null.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class AdapterItemYoungPersonProfileBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountTypeTv;

  /**
   * Declared as TextView, so bind accepts any TextView subclass under this ID, Button included;
   * code that uses this field can rely only on TextView methods.
   */
  @NonNull
  public final TextView addDateOfBirthBtn;

  @NonNull
  public final ConstraintLayout ageContainer;

  /**
   * Both guidelines are layout helpers inside ConstraintLayout; bind still requires each of them,
   * so removing one from the XML makes binding throw.
   */
  @NonNull
  public final Guideline ageGuideline;

  @NonNull
  public final TextView ageKeyTv;

  @NonNull
  public final TextView ageValueTv;

  /**
   * Declared as Button, so a plain TextView under this ID would fail with ClassCastException in
   * bind rather than with the missing-ID error.
   */
  @NonNull
  public final Button convertAccountBtn;

  @NonNull
  public final TextView dateOfBirthKeyTv;

  @NonNull
  public final TextView dateOfBirthValueTv;

  @NonNull
  public final ImageView deleteIconIv;

  @NonNull
  public final Button editProfileBtn;

  @NonNull
  public final View firstSeparatorView;

  @NonNull
  public final MaterialCardView infoCardContainer;

  /**
   * Unlike the other buttons this field is typed MaterialButton, so the view under
   * invite_pending_btn must be a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton invitePendingBtn;

  @NonNull
  public final ConstraintLayout invitePendingContainer;

  @NonNull
  public final ImageView memberImageIv;

  @NonNull
  public final TextView memberNameTv;

  @NonNull
  public final View secondSeparatorView;

  /**
   * Typed TextView like addDateOfBirthBtn, so a Button under this ID still binds, but only
   * TextView methods are available through the field.
   */
  @NonNull
  public final TextView seeMoreInfoBtn;

  @NonNull
  public final Button sendFutureMessageBtn;

  @NonNull
  public final Button sendReminderBtn;

  @NonNull
  public final View thirdSeparatorView;

  @NonNull
  public final Guideline verticalCenterGuideline;

  @NonNull
  public final ImageView warnIconIv;

  @NonNull
  public final TextView warnTextTv;

  /**
   * Private; bind is the only caller and passes views it has already null-checked, so this only
   * stores them.
   */
  private AdapterItemYoungPersonProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTypeTv, @NonNull TextView addDateOfBirthBtn,
      @NonNull ConstraintLayout ageContainer, @NonNull Guideline ageGuideline,
      @NonNull TextView ageKeyTv, @NonNull TextView ageValueTv, @NonNull Button convertAccountBtn,
      @NonNull TextView dateOfBirthKeyTv, @NonNull TextView dateOfBirthValueTv,
      @NonNull ImageView deleteIconIv, @NonNull Button editProfileBtn,
      @NonNull View firstSeparatorView, @NonNull MaterialCardView infoCardContainer,
      @NonNull MaterialButton invitePendingBtn, @NonNull ConstraintLayout invitePendingContainer,
      @NonNull ImageView memberImageIv, @NonNull TextView memberNameTv,
      @NonNull View secondSeparatorView, @NonNull TextView seeMoreInfoBtn,
      @NonNull Button sendFutureMessageBtn, @NonNull Button sendReminderBtn,
      @NonNull View thirdSeparatorView, @NonNull Guideline verticalCenterGuideline,
      @NonNull ImageView warnIconIv, @NonNull TextView warnTextTv) {
    this.rootView = rootView;
    this.accountTypeTv = accountTypeTv;
    this.addDateOfBirthBtn = addDateOfBirthBtn;
    this.ageContainer = ageContainer;
    this.ageGuideline = ageGuideline;
    this.ageKeyTv = ageKeyTv;
    this.ageValueTv = ageValueTv;
    this.convertAccountBtn = convertAccountBtn;
    this.dateOfBirthKeyTv = dateOfBirthKeyTv;
    this.dateOfBirthValueTv = dateOfBirthValueTv;
    this.deleteIconIv = deleteIconIv;
    this.editProfileBtn = editProfileBtn;
    this.firstSeparatorView = firstSeparatorView;
    this.infoCardContainer = infoCardContainer;
    this.invitePendingBtn = invitePendingBtn;
    this.invitePendingContainer = invitePendingContainer;
    this.memberImageIv = memberImageIv;
    this.memberNameTv = memberNameTv;
    this.secondSeparatorView = secondSeparatorView;
    this.seeMoreInfoBtn = seeMoreInfoBtn;
    this.sendFutureMessageBtn = sendFutureMessageBtn;
    this.sendReminderBtn = sendReminderBtn;
    this.thirdSeparatorView = thirdSeparatorView;
    this.verticalCenterGuideline = verticalCenterGuideline;
    this.warnIconIv = warnIconIv;
    this.warnTextTv = warnTextTv;
  }

  /**
   * Narrows the ViewBinding root to ConstraintLayout for callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attachment; the root's layout params then have no parent to
   * be built against.
   */
  @NonNull
  public static AdapterItemYoungPersonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemYoungPersonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach is fixed at false so that bind receives
    // the item root.
    View root = inflater.inflate(R.layout.adapter_item_young_person_profile, parent, false);
    // Needs a non-null parent when true, and runs before bind, so a binding failure leaves the
    // root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView is a ConstraintLayout and all twenty-five IDs are found below it
   * with compatible classes; otherwise it throws NullPointerException for an absent ID or
   * ClassCastException for a wrong type.
   */
  @NonNull
  public static AdapterItemYoungPersonProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      // IDs are checked in field order and the block is left at the first miss; if account_type_tv
      // is present but both age_container and warn_text_tv are absent, the message names
      // age_container.
      id = R.id.account_type_tv;
      TextView accountTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTv == null) {
        break missingId;
      }

      id = R.id.addDateOfBirth_btn;
      TextView addDateOfBirthBtn = ViewBindings.findChildViewById(rootView, id);
      if (addDateOfBirthBtn == null) {
        break missingId;
      }

      id = R.id.age_container;
      ConstraintLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.age_guideline;
      Guideline ageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ageGuideline == null) {
        break missingId;
      }

      id = R.id.age_key_tv;
      TextView ageKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (ageKeyTv == null) {
        break missingId;
      }

      id = R.id.age_value_tv;
      TextView ageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (ageValueTv == null) {
        break missingId;
      }

      id = R.id.convert_account_btn;
      Button convertAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (convertAccountBtn == null) {
        break missingId;
      }

      id = R.id.dateOfBirth_key_tv;
      TextView dateOfBirthKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthKeyTv == null) {
        break missingId;
      }

      id = R.id.dateOfBirth_value_tv;
      TextView dateOfBirthValueTv = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthValueTv == null) {
        break missingId;
      }

      id = R.id.delete_icon_iv;
      ImageView deleteIconIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIconIv == null) {
        break missingId;
      }

      id = R.id.edit_profile_btn;
      Button editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.first_separator_view;
      View firstSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparatorView == null) {
        break missingId;
      }

      id = R.id.info_card_container;
      MaterialCardView infoCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoCardContainer == null) {
        break missingId;
      }

      id = R.id.invite_pending_btn;
      MaterialButton invitePendingBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitePendingBtn == null) {
        break missingId;
      }

      id = R.id.invite_pending_container;
      ConstraintLayout invitePendingContainer = ViewBindings.findChildViewById(rootView, id);
      if (invitePendingContainer == null) {
        break missingId;
      }

      id = R.id.member_image_iv;
      ImageView memberImageIv = ViewBindings.findChildViewById(rootView, id);
      if (memberImageIv == null) {
        break missingId;
      }

      id = R.id.member_name_tv;
      TextView memberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (memberNameTv == null) {
        break missingId;
      }

      id = R.id.second_separator_view;
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparatorView == null) {
        break missingId;
      }

      id = R.id.see_more_info_btn;
      TextView seeMoreInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreInfoBtn == null) {
        break missingId;
      }

      id = R.id.send_future_message_btn;
      Button sendFutureMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFutureMessageBtn == null) {
        break missingId;
      }

      id = R.id.send_reminder_btn;
      Button sendReminderBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendReminderBtn == null) {
        break missingId;
      }

      id = R.id.third_separator_view;
      View thirdSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparatorView == null) {
        break missingId;
      }

      id = R.id.vertical_center_guideline;
      Guideline verticalCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.warn_icon_iv;
      ImageView warnIconIv = ViewBindings.findChildViewById(rootView, id);
      if (warnIconIv == null) {
        break missingId;
      }

      id = R.id.warn_text_tv;
      TextView warnTextTv = ViewBindings.findChildViewById(rootView, id);
      if (warnTextTv == null) {
        break missingId;
      }

      // Reached only with every lookup non-null; the root is cast only now, so a root that is not
      // a ConstraintLayout passes all checks and then fails here.
      return new AdapterItemYoungPersonProfileBinding((ConstraintLayout) rootView, accountTypeTv,
          addDateOfBirthBtn, ageContainer, ageGuideline, ageKeyTv, ageValueTv, convertAccountBtn,
          dateOfBirthKeyTv, dateOfBirthValueTv, deleteIconIv, editProfileBtn, firstSeparatorView,
          infoCardContainer, invitePendingBtn, invitePendingContainer, memberImageIv, memberNameTv,
          secondSeparatorView, seeMoreInfoBtn, sendFutureMessageBtn, sendReminderBtn,
          thirdSeparatorView, verticalCenterGuideline, warnIconIv, warnTextTv);
    }
    // Converts the numeric ID into its full resource name, for example
    // family.kin.kin_app:id/warn_text_tv, so the error points at the exact XML entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
