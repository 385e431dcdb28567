/*
 * Binds the profile-display layout, whose root is a ScrollView, to eighteen typed child
 * references. Among them are date-of-birth views grouped by a ConstraintLayout Group, four
 * Guidelines, text fields, an image, an edit button and separators. Inflation feeds bind, which
 * finds every view by id in order and throws on the first one absent. The resulting object gives
 * fragment code direct field access to these views.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Created only by bind, so every field refers to a view found beneath the ScrollView returned by
 * getRoot.
 */
public final class FragmentDisplayMyProfileBinding implements ViewBinding {
  /**
   * Typed as ScrollView, unlike the ConstraintLayout roots of the channel and emoji bindings, so
   * getRoot hands out a scrolling container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final View dOBBottomSeparator;

  @NonNull
  public final View dOBTopSeparator;

  /**
   * A Group changes the visibility of all the views it references at once, so toggling it can
   * override visibility set on those views one by one.
   */
  @NonNull
  public final Group doBGroup;

  @NonNull
  public final TextView doBTv;

  @NonNull
  public final TextView doBValue;

  @NonNull
  public final Button editProfileBtn;

  /**
   * Guidelines are invisible layout anchors; they are still required here, so removing one from
   * the layout makes bind throw even though nothing visible disappears.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline innerEndGuideline;

  @NonNull
  public final Guideline innerStartGuideline;

  @NonNull
  public final TextView legalTv;

  @NonNull
  public final TextView livingInTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView profileImageIv;

  @NonNull
  public final ConstraintLayout seeMoreInfoContainer;

  @NonNull
  public final TextView seeMoreInfoTv;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final View thickSeparator;

  /**
   * Takes the eighteen views in the same order bind looks them up; being private, it cannot be
   * handed null views from outside.
   */
  private FragmentDisplayMyProfileBinding(@NonNull ScrollView rootView, @NonNull TextView ageTv,
      @NonNull View dOBBottomSeparator, @NonNull View dOBTopSeparator, @NonNull Group doBGroup,
      @NonNull TextView doBTv, @NonNull TextView doBValue, @NonNull Button editProfileBtn,
      @NonNull Guideline endGuideline, @NonNull Guideline innerEndGuideline,
      @NonNull Guideline innerStartGuideline, @NonNull TextView legalTv,
      @NonNull TextView livingInTv, @NonNull TextView nameTv, @NonNull ImageView profileImageIv,
      @NonNull ConstraintLayout seeMoreInfoContainer, @NonNull TextView seeMoreInfoTv,
      @NonNull Guideline startGuideline, @NonNull View thickSeparator) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.dOBBottomSeparator = dOBBottomSeparator;
    this.dOBTopSeparator = dOBTopSeparator;
    this.doBGroup = doBGroup;
    this.doBTv = doBTv;
    this.doBValue = doBValue;
    this.editProfileBtn = editProfileBtn;
    this.endGuideline = endGuideline;
    this.innerEndGuideline = innerEndGuideline;
    this.innerStartGuideline = innerStartGuideline;
    this.legalTv = legalTv;
    this.livingInTv = livingInTv;
    this.nameTv = nameTv;
    this.profileImageIv = profileImageIv;
    this.seeMoreInfoContainer = seeMoreInfoContainer;
    this.seeMoreInfoTv = seeMoreInfoTv;
    this.startGuideline = startGuideline;
    this.thickSeparator = thickSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView bind was given, cast once there; nothing is wrapped or copied.
    return rootView;
  }

  @NonNull
  public static FragmentDisplayMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root's layout params then come from its own
    // attributes alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView itself; attachment, if wanted, is
    // done by the next step.
    View root = inflater.inflate(R.layout.fragment_display_my_profile, parent, false);
    // A true flag requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view fails the same way in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The id variable is assigned before each lookup and read only after this block, where it
    // names whichever view broke out.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      // Lookups are case-sensitive resource ids; dOB_bottom_separator and doB_group are distinct
      // names and must match the layout exactly.
      id = R.id.dOB_bottom_separator;
      View dOBBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dOBBottomSeparator == null) {
        break missingId;
      }

      id = R.id.dOB_top_separator;
      View dOBTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dOBTopSeparator == null) {
        break missingId;
      }

      id = R.id.doB_group;
      Group doBGroup = ViewBindings.findChildViewById(rootView, id);
      if (doBGroup == null) {
        break missingId;
      }

      id = R.id.doB_tv;
      TextView doBTv = ViewBindings.findChildViewById(rootView, id);
      if (doBTv == null) {
        break missingId;
      }

      id = R.id.doB_value;
      TextView doBValue = ViewBindings.findChildViewById(rootView, id);
      if (doBValue == null) {
        break missingId;
      }

      id = R.id.edit_profile_btn;
      Button editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.inner_end_guideline;
      Guideline innerEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerEndGuideline == null) {
        break missingId;
      }

      id = R.id.inner_start_guideline;
      Guideline innerStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerStartGuideline == null) {
        break missingId;
      }

      id = R.id.legal_tv;
      TextView legalTv = ViewBindings.findChildViewById(rootView, id);
      if (legalTv == null) {
        break missingId;
      }

      id = R.id.livingIn_tv;
      TextView livingInTv = ViewBindings.findChildViewById(rootView, id);
      if (livingInTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.profile_image_iv;
      ImageView profileImageIv = ViewBindings.findChildViewById(rootView, id);
      if (profileImageIv == null) {
        break missingId;
      }

      id = R.id.see_more_info_container;
      ConstraintLayout seeMoreInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreInfoContainer == null) {
        break missingId;
      }

      id = R.id.see_more_info_tv;
      TextView seeMoreInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreInfoTv == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.thick_separator;
      View thickSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thickSeparator == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; a root that is not a ScrollView then fails
      // the cast with ClassCastException.
      return new FragmentDisplayMyProfileBinding((ScrollView) rootView, ageTv, dOBBottomSeparator,
          dOBTopSeparator, doBGroup, doBTv, doBValue, editProfileBtn, endGuideline,
          innerEndGuideline, innerStartGuideline, legalTv, livingInTv, nameTv, profileImageIv,
          seeMoreInfoContainer, seeMoreInfoTv, startGuideline, thickSeparator);
    }
    // If age_tv is absent, the very first check breaks out with id set to R.id.age_tv, so that is
    // the name in the message and none of the later seventeen views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, which keeps the NonNull contract
    // of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
