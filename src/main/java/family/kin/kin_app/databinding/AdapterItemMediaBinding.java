/*
 * Holds typed references to the seven required child views of the media item layout, under a
 * ConstraintLayout root. The inflate overloads inflate the layout detached and pass the root to
 * bind. bind looks up every child by id, in field order, and either builds the binding or throws
 * naming the first absent id. On a constructed instance, every field is non-null and inside the
 * tree from getRoot.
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

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinFabPlayView;

/**
 * Represents the adapter_item_media adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_media.xml) for details.
 */
public final class AdapterItemMediaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the object getRoot returns.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout displayMediaItemContainer;

  @NonNull public final ImageView imageIv;

  @NonNull public final ImageView imageNotFoundCircleIv;

  @NonNull public final ConstraintLayout imageNotFoundContainer;

  @NonNull public final ImageView imageNotFoundIv;

  @NonNull public final KinFabPlayView kinFabPlayView;

  @NonNull public final TextView textView;

  private AdapterItemMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout displayMediaItemContainer, @NonNull ImageView imageIv,
      @NonNull ImageView imageNotFoundCircleIv, @NonNull ConstraintLayout imageNotFoundContainer,
      @NonNull ImageView imageNotFoundIv, @NonNull KinFabPlayView kinFabPlayView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.displayMediaItemContainer = displayMediaItemContainer;
    this.imageIv = imageIv;
    this.imageNotFoundCircleIv = imageNotFoundCircleIv;
    this.imageNotFoundContainer = imageNotFoundContainer;
    this.imageNotFoundIv = imageNotFoundIv;
    this.kinFabPlayView = kinFabPlayView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; same as the three-argument overload with null and false.
   */
  @NonNull
  public static AdapterItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; when
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.adapter_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in order; a root that is not a ConstraintLayout passes the lookups
   * but fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static AdapterItemMediaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, leaving id set to the
    // failing value.
    missingId: {
      // Each lookup first records its id; if image_not_found_iv alone were absent, four lookups
      // succeed, the fifth breaks, and the last two are never tried.
      id = R.id.display_media_item_container;
      ConstraintLayout displayMediaItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (displayMediaItemContainer == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_not_found_circle_iv;
      ImageView imageNotFoundCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (imageNotFoundCircleIv == null) {
        break missingId;
      }

      id = R.id.image_not_found_container;
      ConstraintLayout imageNotFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageNotFoundContainer == null) {
        break missingId;
      }

      id = R.id.image_not_found_iv;
      ImageView imageNotFoundIv = ViewBindings.findChildViewById(rootView, id);
      if (imageNotFoundIv == null) {
        break missingId;
      }

      // This id and the textView id below use camelCase resource names, so a failure message ends
      // in id/kinFabPlayView or id/textView exactly as written in the layout.
      id = R.id.kinFabPlayView;
      KinFabPlayView kinFabPlayView = ViewBindings.findChildViewById(rootView, id);
      if (kinFabPlayView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view.
      return new AdapterItemMediaBinding((ConstraintLayout) rootView, displayMediaItemContainer,
          imageIv, imageNotFoundCircleIv, imageNotFoundContainer, imageNotFoundIv, kinFabPlayView,
          textView);
    }
    // Converts the failing numeric id into its resource name, such as one ending in
    // id/image_not_found_iv in the earlier example, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
