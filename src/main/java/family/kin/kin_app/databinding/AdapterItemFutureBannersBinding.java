/*
 * Binds the future messages banner layout: a MaterialCardView root holding a banner image, a top
 * text, a main text and a compose-now MaterialButton. The inflate overloads create the tree and
 * pass it to bind. bind looks up the four children in order and returns a binding only if all are
 * present; otherwise it throws with the first missing ID. Callers reach the views through the
 * public final fields and the card through getRoot.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class AdapterItemFutureBannersBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView futureMessagesBannerImageView;

  @NonNull
  public final TextView futureMessagesBannerMainText;

  @NonNull
  public final TextView futureMessagesBannerTopText;

  @NonNull
  public final MaterialButton futureMessagesComposeNowButton;

  private AdapterItemFutureBannersBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView futureMessagesBannerImageView,
      @NonNull TextView futureMessagesBannerMainText,
      @NonNull TextView futureMessagesBannerTopText,
      @NonNull MaterialButton futureMessagesComposeNowButton) {
    this.rootView = rootView;
    this.futureMessagesBannerImageView = futureMessagesBannerImageView;
    this.futureMessagesBannerMainText = futureMessagesBannerMainText;
    this.futureMessagesBannerTopText = futureMessagesBannerTopText;
    this.futureMessagesComposeNowButton = futureMessagesComposeNowButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFutureBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFutureBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from adding the card, and a parent, if given, only shapes
    // its layout params. The addView below runs only when attachToParent is true and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_future_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFutureBannersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run image, main text, top text, button. If both texts are missing, the break
      // leaves id at future_messages_banner_main_text, since it is checked first.
      id = R.id.future_messages_banner_imageView;
      ImageView futureMessagesBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesBannerImageView == null) {
        break missingId;
      }

      id = R.id.future_messages_banner_main_text;
      TextView futureMessagesBannerMainText = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesBannerMainText == null) {
        break missingId;
      }

      id = R.id.future_messages_banner_top_text;
      TextView futureMessagesBannerTopText = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesBannerTopText == null) {
        break missingId;
      }

      id = R.id.future_messages_compose_now_button;
      MaterialButton futureMessagesComposeNowButton = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesComposeNowButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a MaterialCardView
      // throws ClassCastException rather than the missing-ID error.
      return new AdapterItemFutureBannersBinding((MaterialCardView) rootView,
          futureMessagesBannerImageView, futureMessagesBannerMainText, futureMessagesBannerTopText,
          futureMessagesComposeNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
