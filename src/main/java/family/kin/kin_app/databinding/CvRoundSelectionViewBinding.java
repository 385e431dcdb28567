/*
 * Gives typed access to the cv_round_selection_view layout, a ConstraintLayout root holding an
 * icon image and a label text view, each in its own MaterialCardView container. Views come only
 * through the static factories: inflate loads the layout and delegates to bind, and bind looks up
 * the four children and builds the binding through the private constructor. If the layout lacks
 * any of the four ids, bind throws NullPointerException instead of returning a partial binding.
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

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class CvRoundSelectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView iconContainer;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final MaterialCardView labelContainer;

  @NonNull
  public final TextView labelTv;

  private CvRoundSelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView iconContainer, @NonNull ImageView iconIv,
      @NonNull MaterialCardView labelContainer, @NonNull TextView labelTv) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.iconIv = iconIv;
    this.labelContainer = labelContainer;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvRoundSelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvRoundSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the new root layout params from parent without attaching it.
    // Attachment happens in the next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.cv_round_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvRoundSelectionViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // Lookups run icon_container, icon_iv, label_container, label_tv. The first null one leaves id
    // set to its resource id for the message after the block.
    missingId: {
      id = R.id.icon_container;
      MaterialCardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.label_container;
      MaterialCardView labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new CvRoundSelectionViewBinding((ConstraintLayout) rootView, iconContainer, iconIv,
          labelContainer, labelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
