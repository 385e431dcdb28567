/*
 * Wraps the caption toggle layout and exposes its card and icon views as typed fields. Both
 * inflate overloads end in bind, and bind can also be called on a root the caller already holds.
 * bind looks up each child by id in a fixed order and stops at the first one it cannot find. The
 * root must be a ConstraintLayout, because bind casts it to one.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

/** The binding used for a kin_display_full_media_caption_toggle_view */
public final class KinDisplayFullMediaCaptionToggleViewBinding implements ViewBinding {

  @NonNull public final MaterialCardView fab;
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView iconIv;

  /** Constructor */
  private KinDisplayFullMediaCaptionToggleViewBinding(
      @NonNull ConstraintLayout rootView, 
      @NonNull MaterialCardView fab, 
      @NonNull ImageView iconIv) {
    this.rootView = rootView;
    this.fab = fab;
    this.iconIv = iconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayFullMediaCaptionToggleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayFullMediaCaptionToggleViewBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the layout params for the root's
    // layout attributes, while the addView below does the attaching; a caller passing true must
    // therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.kin_display_full_media_caption_toggle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** find views by id */
  @NonNull
  public static KinDisplayFullMediaCaptionToggleViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out of this block leaves it naming the
    // missing view; if fab is found but icon_iv is not, the exception names icon_iv.
    missingId: {
      id = R.id.fab;
      MaterialCardView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      return new KinDisplayFullMediaCaptionToggleViewBinding((ConstraintLayout) rootView, fab,
          iconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
