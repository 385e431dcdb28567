/*
 * Binds the contact list item layout: a ConstraintLayout root with a profile image, an initials
 * text, title and subtitle texts, a tick container, tick background and tick image, an inner views
 * container and a sizing view. inflate builds the tree and calls bind. bind fetches each child by
 * ID in a fixed order and throws on the first one that is absent, so a binding exists only when
 * all nine looked-up children are present. The root is kept privately for getRoot and is also
 * exposed as adapterItemPeopleParentContainer.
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

public final class AdapterItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterItemContactInitialsTv;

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

  @NonNull
  public final ConstraintLayout adapterItemPeopleViewsContainer;

  @NonNull
  public final TextView adapterItemSubtitleTextView;

  @NonNull
  public final TextView adapterItemTitleTextView;

  @NonNull
  public final View imageViewPositionSize;

  private AdapterItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterItemContactInitialsTv,
      @NonNull ConstraintLayout adapterItemPeopleParentContainer,
      @NonNull ImageView adapterItemPeopleProfileImageView,
      @NonNull View adapterItemPeopleTickBackground,
      @NonNull FrameLayout adapterItemPeopleTickContainer,
      @NonNull ImageView adapterItemPeopleTickImageView,
      @NonNull ConstraintLayout adapterItemPeopleViewsContainer,
      @NonNull TextView adapterItemSubtitleTextView, @NonNull TextView adapterItemTitleTextView,
      @NonNull View imageViewPositionSize) {
    this.rootView = rootView;
    this.adapterItemContactInitialsTv = adapterItemContactInitialsTv;
    this.adapterItemPeopleParentContainer = adapterItemPeopleParentContainer;
    this.adapterItemPeopleProfileImageView = adapterItemPeopleProfileImageView;
    this.adapterItemPeopleTickBackground = adapterItemPeopleTickBackground;
    this.adapterItemPeopleTickContainer = adapterItemPeopleTickContainer;
    this.adapterItemPeopleTickImageView = adapterItemPeopleTickImageView;
    this.adapterItemPeopleViewsContainer = adapterItemPeopleViewsContainer;
    this.adapterItemSubtitleTextView = adapterItemSubtitleTextView;
    this.adapterItemTitleTextView = adapterItemTitleTextView;
    this.imageViewPositionSize = imageViewPositionSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the caller to add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so here the parent only supplies layout params
    // and the addView below does the attaching; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemContactBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup so that a break carries the ID of whichever child was not
      // found; the order of these blocks decides which ID is reported when several are absent.
      id = R.id.adapter_item_contact_initials_tv;
      TextView adapterItemContactInitialsTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemContactInitialsTv == null) {
        break missingId;
      }

      // The parent container is the root cast rather than searched for, so it needs no null check.
      // A root of another type throws ClassCastException here, after the initials lookup has
      // already passed.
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

      // Children nested inside other containers are still found, because each lookup searches the
      // root's descendants rather than only its direct children.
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
      ConstraintLayout adapterItemPeopleViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleViewsContainer == null) {
        break missingId;
      }

      id = R.id.adapter_item_subtitle_textView;
      TextView adapterItemSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.adapter_item_title_textView;
      TextView adapterItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.image_view_position_size;
      View imageViewPositionSize = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPositionSize == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as
      // adapterItemPeopleParentContainer, so both refer to the same view.
      return new AdapterItemContactBinding((ConstraintLayout) rootView, adapterItemContactInitialsTv,
          adapterItemPeopleParentContainer, adapterItemPeopleProfileImageView,
          adapterItemPeopleTickBackground, adapterItemPeopleTickContainer,
          adapterItemPeopleTickImageView, adapterItemPeopleViewsContainer,
          adapterItemSubtitleTextView, adapterItemTitleTextView, imageViewPositionSize);
    }
    // Only reached through a break; e.g. if only the last view is absent, the message ends in
    // id/image_view_position_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
