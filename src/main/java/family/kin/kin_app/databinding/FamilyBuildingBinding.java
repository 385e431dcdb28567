/*
 * Wraps the family_building layout and exposes its heading TextView and its ProgressBar. inflate
 * creates the views and bind resolves them, throwing if either is absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/family_building.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FamilyBuildingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final ProgressBar progressBuild;

  private FamilyBuildingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblHeading,
      @NonNull ProgressBar progressBuild) {
    this.rootView = rootView;
    this.lblHeading = lblHeading;
    this.progressBuild = progressBuild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is in no hierarchy until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.family_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyBuildingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // When a view is missing, id still holds the ID just tried. For example, if lbl_heading was
    // found but progress_build was not, id is progress_build.
    missingId: {
      id = R.id.lbl_heading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.progress_build;
      ProgressBar progressBuild = ViewBindings.findChildViewById(rootView, id);
      if (progressBuild == null) {
        break missingId;
      }

      return new FamilyBuildingBinding((ConstraintLayout) rootView, lblHeading, progressBuild);
    }
    // getResourceName gives the full resource name of that ID for the exception text, so the
    // message names the view instead of showing its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
