/*
 * Binds the kin_family_menu_item_view layout, whose root is a MaterialCardView holding two
 * guidelines, a title TextView and a right arrow ImageView. bind resolves end_guideline,
 * right_arrow_iv, start_guideline and title_tv by ID in that order, throwing a
 * NullPointerException that names the first absent one. The root card is exposed twice, as the
 * value of getRoot and as mainContainer, so both refer to one object.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinFamilyMenuItemViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Same object as the root: changing its style or listeners also changes the view that getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView mainContainer;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleTv;

  private KinFamilyMenuItemViewBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline endGuideline, @NonNull MaterialCardView mainContainer,
      @NonNull ImageView rightArrowIv, @NonNull Guideline startGuideline,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.mainContainer = mainContainer;
    this.rightArrowIv = rightArrowIv;
    this.startGuideline = startGuideline;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinFamilyMenuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinFamilyMenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kin_family_menu_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinFamilyMenuItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The root card doubles as the main container.
      MaterialCardView rootView2 = (MaterialCardView) rootView;

      // The cast above runs after end_guideline is found but before the other lookups. A root that
      // is not a MaterialCardView therefore throws ClassCastException even if later children are
      // absent.
      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The last check passed, so all four looked-up children are non-null here; the constructor
      // receives the same card as its first and third arguments.
      return new KinFamilyMenuItemViewBinding(rootView2, endGuideline, rootView2, rightArrowIv,
          startGuideline, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
