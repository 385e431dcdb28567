/*
 * Holds typed references to the four required child views of the manage chat media image item,
 * under a FrameLayout root. The inflate overloads inflate the layout detached and delegate to
 * bind. bind looks up each child by id and either constructs the binding or throws naming the
 * first absent id. Every public field is non-null once an instance exists.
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

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

/**
 * Represents the adapter_item_manage_chat_media_image adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_manage_chat_media_image.xml) for details.
 */
public final class AdapterItemManageChatMediaImageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout, and the object getRoot returns.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView counterTv;

  @NonNull public final ConstraintLayout imageContainer;

  @NonNull public final ImageView imageIv;

  @NonNull public final MaterialCardView videoCardContainer;

  private AdapterItemManageChatMediaImageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView counterTv, @NonNull ConstraintLayout imageContainer,
      @NonNull ImageView imageIv, @NonNull MaterialCardView videoCardContainer) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.imageContainer = imageContainer;
    this.imageIv = imageIv;
    this.videoCardContainer = videoCardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemManageChatMediaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static AdapterItemManageChatMediaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root rather than the
    // parent, so bind sees the right tree.
    View root = inflater.inflate(R.layout.adapter_item_manage_chat_media_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four children in order; a root that is not a FrameLayout fails the cast at
   * construction with ClassCastException.
   */
  @NonNull
  public static AdapterItemManageChatMediaImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Any null lookup breaks out of this block with id still set, skipping the return.
    missingId: {
      // Setting id before each lookup lets the error path report it; if image_iv alone is missing,
      // counter_tv and image_container succeed and the break happens on the third lookup.
      id = R.id.counter_tv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.video_card_container;
      MaterialCardView videoCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCardContainer == null) {
        break missingId;
      }

      // Reached only after all four views were found.
      return new AdapterItemManageChatMediaImageBinding((FrameLayout) rootView, counterTv,
          imageContainer, imageIv, videoCardContainer);
    }
    // getResourceName turns the failing id into its full resource name, such as one ending in
    // id/image_iv in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
