/*
 * Binds the seventeen views of the profile menu under a ScrollView root. These include the plan
 * section, the storage progress bar and text, the profile image and name, and the six
 * KinFamilyMenuItemView entries. inflate inflates the menu layout and hands the root to bind,
 * which can also be called on a root inflated elsewhere. bind looks up each id in a fixed order
 * and calls the private constructor only when none is missing. Otherwise it throws with the
 * missing view's resource name. getRoot returns the ScrollView.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinFamilyMenuItemView;

public final class FragmentMyProfileMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutKinTv;

  @NonNull
  public final KinFamilyMenuItemView changePlanKfmiv;

  @NonNull
  public final ConstraintLayout currentPlanContainer;

  @NonNull
  public final TextView currentPlanTv;

  @NonNull
  public final KinFamilyMenuItemView deleteAccountKfmiv;

  @NonNull
  public final View dummyView;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final KinFamilyMenuItemView faqsKfmiv;

  @NonNull
  public final ProgressBar gbUsedProgressBar;

  @NonNull
  public final TextView gbUsedTv;

  /**
   * A Guideline is a ConstraintLayout helper bound like any view, so the layout must keep it under
   * guideline_vertical_0_5 for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineVertical05;

  @NonNull
  public final KinFamilyMenuItemView logOutKfmiv;

  @NonNull
  public final LinearLayout optionsPlaceholder;

  /**
   * Typed KinFamilyMenuItemView, so the view under privacy_policy_tv must be of that class or the
   * lookup's cast throws ClassCastException.
   */
  @NonNull
  public final KinFamilyMenuItemView privacyPolicyTv;

  @NonNull
  public final ImageView profileImageIv;

  @NonNull
  public final TextView profileNameTv;

  @NonNull
  public final KinFamilyMenuItemView termsAndConditionsKfmiv;

  /**
   * Private, so callers obtain instances only through bind, after every view has been found.
   */
  private FragmentMyProfileMenuBinding(@NonNull ScrollView rootView, @NonNull TextView aboutKinTv,
      @NonNull KinFamilyMenuItemView changePlanKfmiv,
      @NonNull ConstraintLayout currentPlanContainer, @NonNull TextView currentPlanTv,
      @NonNull KinFamilyMenuItemView deleteAccountKfmiv, @NonNull View dummyView,
      @NonNull MaterialButton editBtn, @NonNull KinFamilyMenuItemView faqsKfmiv,
      @NonNull ProgressBar gbUsedProgressBar, @NonNull TextView gbUsedTv,
      @NonNull Guideline guidelineVertical05, @NonNull KinFamilyMenuItemView logOutKfmiv,
      @NonNull LinearLayout optionsPlaceholder, @NonNull KinFamilyMenuItemView privacyPolicyTv,
      @NonNull ImageView profileImageIv, @NonNull TextView profileNameTv,
      @NonNull KinFamilyMenuItemView termsAndConditionsKfmiv) {
    this.rootView = rootView;
    this.aboutKinTv = aboutKinTv;
    this.changePlanKfmiv = changePlanKfmiv;
    this.currentPlanContainer = currentPlanContainer;
    this.currentPlanTv = currentPlanTv;
    this.deleteAccountKfmiv = deleteAccountKfmiv;
    this.dummyView = dummyView;
    this.editBtn = editBtn;
    this.faqsKfmiv = faqsKfmiv;
    this.gbUsedProgressBar = gbUsedProgressBar;
    this.gbUsedTv = gbUsedTv;
    this.guidelineVertical05 = guidelineVertical05;
    this.logOutKfmiv = logOutKfmiv;
    this.optionsPlaceholder = optionsPlaceholder;
    this.privacyPolicyTv = privacyPolicyTv;
    this.profileImageIv = profileImageIv;
    this.profileNameTv = profileNameTv;
    this.termsAndConditionsKfmiv = termsAndConditionsKfmiv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the following step attaches, and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A lookup returning null breaks out of this block, so the constructor is skipped and id still
    // holds the failed view's id. Because lookups run alphabetically by id, a layout missing both
    // edit_btn and log_out_kfmiv reports edit_btn.
    missingId: {
      id = R.id.about_kin_tv;
      TextView aboutKinTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutKinTv == null) {
        break missingId;
      }

      id = R.id.change_plan_kfmiv;
      KinFamilyMenuItemView changePlanKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (changePlanKfmiv == null) {
        break missingId;
      }

      id = R.id.current_plan_container;
      ConstraintLayout currentPlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanContainer == null) {
        break missingId;
      }

      id = R.id.current_plan_tv;
      TextView currentPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (currentPlanTv == null) {
        break missingId;
      }

      id = R.id.delete_account_kfmiv;
      KinFamilyMenuItemView deleteAccountKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountKfmiv == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // Typed as plain View, so any view class under dummy_view is accepted.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.faqs_kfmiv;
      KinFamilyMenuItemView faqsKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (faqsKfmiv == null) {
        break missingId;
      }

      id = R.id.gb_used_progress_bar;
      // The ProgressBar is only found here; its range and progress are left as the layout sets
      // them.
      ProgressBar gbUsedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gbUsedProgressBar == null) {
        break missingId;
      }

      id = R.id.gb_used_tv;
      TextView gbUsedTv = ViewBindings.findChildViewById(rootView, id);
      if (gbUsedTv == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_0_5;
      Guideline guidelineVertical05 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical05 == null) {
        break missingId;
      }

      id = R.id.log_out_kfmiv;
      KinFamilyMenuItemView logOutKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (logOutKfmiv == null) {
        break missingId;
      }

      id = R.id.options_placeholder;
      LinearLayout optionsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (optionsPlaceholder == null) {
        break missingId;
      }

      id = R.id.privacy_policy_tv;
      KinFamilyMenuItemView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.profile_image_iv;
      ImageView profileImageIv = ViewBindings.findChildViewById(rootView, id);
      if (profileImageIv == null) {
        break missingId;
      }

      id = R.id.profile_name_tv;
      TextView profileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTv == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_kfmiv;
      KinFamilyMenuItemView termsAndConditionsKfmiv = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsKfmiv == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even though every
      // lookup passed.
      return new FragmentMyProfileMenuBinding((ScrollView) rootView, aboutKinTv, changePlanKfmiv,
          currentPlanContainer, currentPlanTv, deleteAccountKfmiv, dummyView, editBtn, faqsKfmiv,
          gbUsedProgressBar, gbUsedTv, guidelineVertical05, logOutKfmiv, optionsPlaceholder,
          privacyPolicyTv, profileImageIv, profileNameTv, termsAndConditionsKfmiv);
    }
    // getResourceName converts the recorded id into its "package:type/entry" name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
