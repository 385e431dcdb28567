/*
 * Holds typed references to the views of the profile_create layout so callers can use them without
 * their own id lookups. inflate builds the tree from R.layout.profile_create, and bind, which can
 * also be called on a tree inflated elsewhere, looks up each required child in a fixed order
 * before calling the private constructor. The first missing child ends the lookups and is named in
 * a NullPointerException, so no partial instance is ever returned.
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

import family.kin.kin_app.R;

public final class ProfileCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateProfile;

  /**
   * The four Guideline fields are separate views with the ids guideline through guideline4; each
   * is found and checked like any other child, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView lblCreateInfo;

  @NonNull
  public final TextView lblHeading;

  private ProfileCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateProfile, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull ImageView imageView2,
      @NonNull TextView lblCreateInfo, @NonNull TextView lblHeading) {
    this.rootView = rootView;
    this.btnCreateProfile = btnCreateProfile;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView2 = imageView2;
    this.lblCreateInfo = lblCreateInfo;
    this.lblHeading = lblHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params; attaching, when requested, is a
   * separate addView call that needs a non-null parent.
   */
  @NonNull
  public static ProfileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any null check lands after this block with id set to the failed lookup; for
    // example, a missing guideline3 leaves id equal to R.id.guideline3, and guideline4 and the
    // later views go unchecked.
    missingId: {
      id = R.id.btnCreateProfile;
      Button btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The id is snake case, lbl_create_info, while the field is camel case; the lookup follows
      // the layout id, not the field name.
      id = R.id.lbl_create_info;
      TextView lblCreateInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblCreateInfo == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the four Guidelines and the two
      // TextViews share types, so swapping any of them would compile but store the wrong views.
      return new ProfileCreateBinding((ConstraintLayout) rootView, btnCreateProfile, guideline,
          guideline2, guideline3, guideline4, imageView2, lblCreateInfo, lblHeading);
    }
    // Reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
