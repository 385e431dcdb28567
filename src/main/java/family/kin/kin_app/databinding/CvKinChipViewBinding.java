/*
 * Gives typed access to the views of the cv_kin_chip_view layout, whose root is a MaterialCardView
 * holding a reorder_iv image. Both inflate overloads inflate the layout and end in bind, which can
 * also be called on a root inflated elsewhere. bind finds the child by id and throws
 * NullPointerException naming it if it is absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class CvKinChipViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same card as rootView, since bind stores the root itself here instead of looking
   * up a child.
   */
  @NonNull
  public final MaterialCardView kinChipViewId;

  @NonNull
  public final ImageView reorderIv;

  private CvKinChipViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView kinChipViewId, @NonNull ImageView reorderIv) {
    this.rootView = rootView;
    this.kinChipViewId = kinChipViewId;
    this.reorderIv = reorderIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CvKinChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvKinChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards still lets a non-null parent supply
    // layout params. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.cv_kin_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvKinChipViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    MaterialCardView kinChipViewId = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.reorder_iv;
      ImageView reorderIv = ViewBindings.findChildViewById(rootView, id);
      if (reorderIv == null) {
        break missingId;
      }

      return new CvKinChipViewBinding((MaterialCardView) rootView, kinChipViewId, reorderIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
