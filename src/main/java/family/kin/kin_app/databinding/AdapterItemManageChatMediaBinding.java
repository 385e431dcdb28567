/*
 * Holds typed references to the seven required child views of the manage chat media item, under a
 * FrameLayout root. Either inflate overload inflates the layout detached and passes its root to
 * bind. bind looks up each child by id in a fixed order and either constructs the binding or
 * throws naming the first absent id. Every public field is therefore non-null on a constructed
 * instance and lies inside the tree from getRoot.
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
 * Represents the adapter_item_manage_chat_media adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_manage_chat_media.xml) for details.
 */
public final class AdapterItemManageChatMediaBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to FrameLayout; getRoot hands it out for attaching
   * to a list or parent.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final MaterialCardView cardCv;

  @NonNull public final ConstraintLayout contentContainer;

  @NonNull public final ImageView imageIv;

  @NonNull public final ImageView isCaptionAvailableIv;

  @NonNull public final MaterialCardView siCaptionAvailableCardContainer;

  @NonNull public final MaterialCardView videoCardContainer;

  @NonNull public final TextView videoDurationTv;

  /**
   * Private, so instances come only from bind after every argument has been found non-null.
   */
  private AdapterItemManageChatMediaBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardCv, @NonNull ConstraintLayout contentContainer,
      @NonNull ImageView imageIv, @NonNull ImageView isCaptionAvailableIv,
      @NonNull MaterialCardView siCaptionAvailableCardContainer,
      @NonNull MaterialCardView videoCardContainer, @NonNull TextView videoDurationTv) {
    this.rootView = rootView;
    this.cardCv = cardCv;
    this.contentContainer = contentContainer;
    this.imageIv = imageIv;
    this.isCaptionAvailableIv = isCaptionAvailableIv;
    this.siCaptionAvailableCardContainer = siCaptionAvailableCardContainer;
    this.videoCardContainer = videoCardContainer;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the root gets no parent layout params; same as the
   * three-argument overload with null and false.
   */
  @NonNull
  public static AdapterItemManageChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemManageChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_item_manage_chat_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven children in the listed order; a root that is not a FrameLayout passes the
   * lookups but fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static AdapterItemManageChatMediaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Falling out of this labeled block happens only by break, with id left holding the lookup
    // that returned null.
    missingId: {
      // id is set before each lookup so that, for example, if only video_card_container is absent,
      // five lookups succeed, the sixth breaks with that id, and video_duration_tv is never
      // checked.
      id = R.id.card_cv;
      MaterialCardView cardCv = ViewBindings.findChildViewById(rootView, id);
      if (cardCv == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.is_caption_available_iv;
      ImageView isCaptionAvailableIv = ViewBindings.findChildViewById(rootView, id);
      if (isCaptionAvailableIv == null) {
        break missingId;
      }

      // Looked up by its own id, distinct from is_caption_available_iv above, so both must be
      // present in the layout.
      id = R.id.si_caption_available_card_container;
      MaterialCardView siCaptionAvailableCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (siCaptionAvailableCardContainer == null) {
        break missingId;
      }

      id = R.id.video_card_container;
      MaterialCardView videoCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCardContainer == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      TextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new AdapterItemManageChatMediaBinding((FrameLayout) rootView, cardCv, contentContainer,
          imageIv, isCaptionAvailableIv, siCaptionAvailableCardContainer, videoCardContainer,
          videoDurationTv);
    }
    // Converts the failing numeric id into its full resource name, one ending in
    // id/video_card_container in the example above, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
