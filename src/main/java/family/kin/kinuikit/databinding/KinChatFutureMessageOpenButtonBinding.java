/*
 * Binds the future message open button layout: a text label, an image, two Lottie animation views
 * and two inner constraint layouts beneath a constraint layout root. bind resolves the six
 * children one after another in a fixed order, leaves on the first null and throws with that id's
 * resource name; only when all six are found does it pass them, with the cast root, to the private
 * constructor. Both inflate overloads end in bind, so a layout missing any of these ids cannot
 * produce an instance.
 */
package family.kin.kinuikit.databinding;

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

import com.airbnb.lottie.LottieAnimationView;

import family.kin.kinuikit.R;

public final class KinChatFutureMessageOpenButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fmArrivedTextView;

  @NonNull
  public final LottieAnimationView fmOpenButtonLottieAnimationView;

  @NonNull
  public final ConstraintLayout fmOpenButtonTextAndImage;

  @NonNull
  public final ImageView fmOpenImageView;

  @NonNull
  public final ConstraintLayout fmOpeningAnimationContainer;

  @NonNull
  public final LottieAnimationView fmOpeningLottieAnimationView;

  private KinChatFutureMessageOpenButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fmArrivedTextView,
      @NonNull LottieAnimationView fmOpenButtonLottieAnimationView,
      @NonNull ConstraintLayout fmOpenButtonTextAndImage, @NonNull ImageView fmOpenImageView,
      @NonNull ConstraintLayout fmOpeningAnimationContainer,
      @NonNull LottieAnimationView fmOpeningLottieAnimationView) {
    this.rootView = rootView;
    this.fmArrivedTextView = fmArrivedTextView;
    this.fmOpenButtonLottieAnimationView = fmOpenButtonLottieAnimationView;
    this.fmOpenButtonTextAndImage = fmOpenButtonTextAndImage;
    this.fmOpenImageView = fmOpenImageView;
    this.fmOpeningAnimationContainer = fmOpeningAnimationContainer;
    this.fmOpeningLottieAnimationView = fmOpeningLottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinChatFutureMessageOpenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinChatFutureMessageOpenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the view is added afterwards only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_chat_future_message_open_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinChatFutureMessageOpenButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.fm_arrived_text_view;
      TextView fmArrivedTextView = ViewBindings.findChildViewById(rootView, id);
      if (fmArrivedTextView == null) {
        break missingId;
      }

      // The text view is checked first, so if both it and this animation view are absent the error
      // names fm_arrived_text_view.
      id = R.id.fm_open_button_lottie_animation_view;
      LottieAnimationView fmOpenButtonLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenButtonLottieAnimationView == null) {
        break missingId;
      }

      // This inner container is found by the same search beneath the root, so it may sit at any
      // depth, not only as a direct child.
      id = R.id.fm_open_button_text_and_image;
      ConstraintLayout fmOpenButtonTextAndImage = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenButtonTextAndImage == null) {
        break missingId;
      }

      id = R.id.fm_open_image_view;
      ImageView fmOpenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenImageView == null) {
        break missingId;
      }

      // The opening container and its animation view are separate lookups; the container being
      // present does not make the animation view present.
      id = R.id.fm_opening_animation_container;
      ConstraintLayout fmOpeningAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmOpeningAnimationContainer == null) {
        break missingId;
      }

      id = R.id.fm_opening_lottie_animation_view;
      LottieAnimationView fmOpeningLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (fmOpeningLottieAnimationView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is why the constructor can take all
      // six as non-null.
      return new KinChatFutureMessageOpenButtonBinding((ConstraintLayout) rootView, fmArrivedTextView,
          fmOpenButtonLottieAnimationView, fmOpenButtonTextAndImage, fmOpenImageView,
          fmOpeningAnimationContainer, fmOpeningLottieAnimationView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
