/*
 * Binds the adapter_item_people layout: a name text view, a profile image view, a tick built from
 * a background view, a FrameLayout and an image view, an inner ConstraintLayout, and a plain View
 * named imageViewPositionSize. Both inflate methods end in bind, which checks seven child IDs in
 * order. The parent container field is not looked up; it is the root itself, cast to
 * ConstraintLayout, so rootView and adapterItemPeopleParentContainer refer to the same object. The
 * holder is built only when every lookup succeeds, and the first failing ID is reported through a
 * NullPointerException with its resource name.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class AdapterItemPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterItemPeopleNameTextView;

  /**
   * Same object as rootView; callers can use it as a ConstraintLayout without going through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout adapterItemPeopleParentContainer;

  @NonNull
  public final ImageView adapterItemPeopleProfileImageView;

  @NonNull
  public final View adapterItemPeopleTickBackground;

  @NonNull
  public final FrameLayout adapterItemPeopleTickContainer;

  @NonNull
  public final ImageView adapterItemPeopleTickImageView;

  /**
   * A separate ConstraintLayout found among the root's descendants, not the root.
   */
  @NonNull
  public final ConstraintLayout adapterItemPeopleViewsContainer;

  @NonNull
  public final View imageViewPositionSize;

  /**
   * Private; bind is the only caller, and it has already checked every view for null.
   */
  private AdapterItemPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterItemPeopleNameTextView,
      @NonNull ConstraintLayout adapterItemPeopleParentContainer,
      @NonNull ImageView adapterItemPeopleProfileImageView,
      @NonNull View adapterItemPeopleTickBackground,
      @NonNull FrameLayout adapterItemPeopleTickContainer,
      @NonNull ImageView adapterItemPeopleTickImageView,
      @NonNull ConstraintLayout adapterItemPeopleViewsContainer,
      @NonNull View imageViewPositionSize) {
    this.rootView = rootView;
    this.adapterItemPeopleNameTextView = adapterItemPeopleNameTextView;
    this.adapterItemPeopleParentContainer = adapterItemPeopleParentContainer;
    this.adapterItemPeopleProfileImageView = adapterItemPeopleProfileImageView;
    this.adapterItemPeopleTickBackground = adapterItemPeopleTickBackground;
    this.adapterItemPeopleTickContainer = adapterItemPeopleTickContainer;
    this.adapterItemPeopleTickImageView = adapterItemPeopleTickImageView;
    this.adapterItemPeopleViewsContainer = adapterItemPeopleViewsContainer;
    this.imageViewPositionSize = imageViewPositionSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; with true the
    // parent would come back instead.
    View root = inflater.inflate(R.layout.adapter_item_people, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPeopleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view. For
    // example, if the tick container is absent, the lookups for the tick image, the views
    // container and image_view_position_size never run.
    missingId: {
      id = R.id.adapter_item_people_name_textView;
      TextView adapterItemPeopleNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleNameTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. The cast runs after the name lookup but before
      // the remaining six, so a root of another type throws ClassCastException even when later IDs
      // are missing.
      ConstraintLayout adapterItemPeopleParentContainer = (ConstraintLayout) rootView;

      id = R.id.adapter_item_people_profile_imageView;
      ImageView adapterItemPeopleProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleProfileImageView == null) {
        break missingId;
      }

      id = R.id.adapter_item_people_tick_background;
      View adapterItemPeopleTickBackground = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleTickBackground == null) {
        break missingId;
      }

      id = R.id.adapter_item_people_tick_container;
      FrameLayout adapterItemPeopleTickContainer = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleTickContainer == null) {
        break missingId;
      }

      id = R.id.adapter_item_people_tick_imageView;
      ImageView adapterItemPeopleTickImageView = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleTickImageView == null) {
        break missingId;
      }

      id = R.id.adapter_item_people_views_container;
      // The generic lookup means a non-ConstraintLayout view under this ID throws
      // ClassCastException here instead of returning null.
      ConstraintLayout adapterItemPeopleViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleViewsContainer == null) {
        break missingId;
      }

      id = R.id.image_view_position_size;
      View imageViewPositionSize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPositionSize == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the parent container.
      return new AdapterItemPeopleBinding((ConstraintLayout) rootView,
          adapterItemPeopleNameTextView, adapterItemPeopleParentContainer,
          adapterItemPeopleProfileImageView, adapterItemPeopleTickBackground,
          adapterItemPeopleTickContainer, adapterItemPeopleTickImageView,
          adapterItemPeopleViewsContainer, imageViewPositionSize);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
