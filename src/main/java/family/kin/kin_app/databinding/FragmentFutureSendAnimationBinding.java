/*
 * Connects the views of the fragment_future_send_animation layout to typed fields so callers need
 * not look them up one at a time. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds six child views by id, stops at the first one that is absent, and otherwise
 * hands them all with the root to the private constructor. The fields are final and set once, so a
 * binding always reflects the tree it was created from, and a new inflation needs a new binding.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinThreeStepsLottieAnimationView;

/**
 * A view binding class for the layout resource R.layout.fragment_future_send_animation in the
 * family.kin.kin_app package.
 */
public final class FragmentFutureSendAnimationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so a layout whose top element is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout endAnimationTextContainerLinearLayout;

  @NonNull
  public final KinThreeStepsLottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView preparingFutureMessageTextView;

  @NonNull
  public final Button sendAnotherFutureItemButton;

  @NonNull
  public final TextView willBeNotifiedTextView;

  @NonNull
  public final TextView yourMessageIsReadyTextView;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * views is null.
   */
  private FragmentFutureSendAnimationBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull LinearLayout endAnimationTextContainerLinearLayout,
                                             @NonNull KinThreeStepsLottieAnimationView lottieAnimationView,
                                             @NonNull TextView preparingFutureMessageTextView,
                                             @NonNull Button sendAnotherFutureItemButton,
                                             @NonNull TextView willBeNotifiedTextView,
                                             @NonNull TextView yourMessageIsReadyTextView) {
    this.rootView = rootView;
    this.endAnimationTextContainerLinearLayout = endAnimationTextContainerLinearLayout;
    this.lottieAnimationView = lottieAnimationView;
    this.preparingFutureMessageTextView = preparingFutureMessageTextView;
    this.sendAnotherFutureItemButton = sendAnotherFutureItemButton;
    this.willBeNotifiedTextView = willBeNotifiedTextView;
    this.yourMessageIsReadyTextView = yourMessageIsReadyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached for the caller to place.
   */
  public static FragmentFutureSendAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFutureSendAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout parameters, and
    // attaching is done separately below so bind always receives the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_future_send_animation, parent, false);
    // A true flag requires a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFutureSendAnimationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to the local before searching, so a break out of this labeled
    // block leaves id holding the first view not found; for example, if lottie_animation_view is
    // absent, the first lookup has passed and id equals R.id.lottie_animation_view.
    missingId: {
      id = R.id.end_animation_text_container_linear_layout;
      LinearLayout endAnimationTextContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (endAnimationTextContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      // The variable's declared type forces a cast of the result, so a view of another type under
      // this id throws ClassCastException rather than breaking out.
      KinThreeStepsLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.preparing_future_message_textView;
      TextView preparingFutureMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (preparingFutureMessageTextView == null) {
        break missingId;
      }

      id = R.id.send_another_future_item_button;
      Button sendAnotherFutureItemButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAnotherFutureItemButton == null) {
        break missingId;
      }

      id = R.id.will_be_notified_textView;
      TextView willBeNotifiedTextView = ViewBindings.findChildViewById(rootView, id);
      if (willBeNotifiedTextView == null) {
        break missingId;
      }

      id = R.id.your_message_is_ready_textView;
      TextView yourMessageIsReadyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourMessageIsReadyTextView == null) {
        break missingId;
      }

      return new FragmentFutureSendAnimationBinding((ConstraintLayout) rootView,
          endAnimationTextContainerLinearLayout, lottieAnimationView, preparingFutureMessageTextView,
          sendAnotherFutureItemButton, willBeNotifiedTextView, yourMessageIsReadyTextView);
    }
    // Turns the numeric id into its resource name so the message names the missing view; only the
    // first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
