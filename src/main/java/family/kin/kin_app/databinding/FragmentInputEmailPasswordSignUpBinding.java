/*
 * Gives typed access to the views of the email-and-password sign-up screen. The inflate methods
 * build the tree from R.layout.fragment_input_email_password_sign_up and pass its root to bind.
 * bind finds twelve child views by ID and stores them, with the CoordinatorLayout root, in a
 * holder whose fields cannot be reassigned. Callers keep that one instance and read its public
 * fields instead of calling findViewById again. If any ID is absent, bind throws a
 * NullPointerException naming the first missing ID, so a partly filled holder is never returned.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinOnboardingTextInputView;
import family.kin.kinuikit.customview.KinOnboardingToolbarView;

/**
 * All fields are final and are set only in the private constructor, so bind is the one way to
 * obtain an instance, and both inflate overloads go through it.
 */
public final class FragmentInputEmailPasswordSignUpBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot. It is typed as CoordinatorLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final KinOnboardingTextInputView emailKotiv;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final LottieAnimationView kinBotLottieView;

  @NonNull
  public final TextView kinBotMessageTv;

  @NonNull
  public final MaterialButton nextActionBtn;

  @NonNull
  public final KinOnboardingTextInputView passwordKotiv;

  @NonNull
  public final View positionalViewKinbotCenter;

  @NonNull
  public final MaterialButton ssoOptionBtn;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final KinOnboardingToolbarView toolbarContainer;

  private FragmentInputEmailPasswordSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline beginGuideline, @NonNull KinOnboardingTextInputView emailKotiv,
      @NonNull Guideline endGuideline, @NonNull LottieAnimationView kinBotLottieView,
      @NonNull TextView kinBotMessageTv, @NonNull MaterialButton nextActionBtn,
      @NonNull KinOnboardingTextInputView passwordKotiv,
      @NonNull View positionalViewKinbotCenter, @NonNull MaterialButton ssoOptionBtn,
      @NonNull FrameLayout textContainer, @NonNull TextView titleTv,
      @NonNull KinOnboardingToolbarView toolbarContainer) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.emailKotiv = emailKotiv;
    this.endGuideline = endGuideline;
    this.kinBotLottieView = kinBotLottieView;
    this.kinBotMessageTv = kinBotMessageTv;
    this.nextActionBtn = nextActionBtn;
    this.passwordKotiv = passwordKotiv;
    this.positionalViewKinbotCenter = positionalViewKinbotCenter;
    this.ssoOptionBtn = ssoOptionBtn;
    this.textContainer = textContainer;
    this.titleTv = titleTv;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete layout
   * type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a parent
   * and the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentInputEmailPasswordSignUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEmailPasswordSignUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attach is
    // false so the inflater returns the inflated root rather than the parent, and the root is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_input_email_password_sign_up, parent, false);
    // Attaching happens here, by hand. With attachToParent true, the parent must be non-null,
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEmailPasswordSignUpBinding bind(@NonNull View rootView) {
    // Assigned each ID just before its lookup, so after a break it still holds the ID that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block to the error path. Because lookups run in
    // a fixed order, the first missing view in that order is the one reported: if email_kotiv and
    // password_kotiv are both absent, email_kotiv is named.
    missingId: {
      id = R.id.begin_guideline;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.email_kotiv;
      KinOnboardingTextInputView emailKotiv = ViewBindings.findChildViewById(rootView, id);
      if (emailKotiv == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.kin_bot_lottie_view;
      LottieAnimationView kinBotLottieView = ViewBindings.findChildViewById(rootView, id);
      if (kinBotLottieView == null) {
        break missingId;
      }

      id = R.id.kin_bot_message_tv;
      TextView kinBotMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (kinBotMessageTv == null) {
        break missingId;
      }

      id = R.id.next_action_btn;
      MaterialButton nextActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextActionBtn == null) {
        break missingId;
      }

      id = R.id.password_kotiv;
      KinOnboardingTextInputView passwordKotiv = ViewBindings.findChildViewById(rootView, id);
      if (passwordKotiv == null) {
        break missingId;
      }

      id = R.id.positional_view_kinbot_center;
      View positionalViewKinbotCenter = ViewBindings.findChildViewById(rootView, id);
      if (positionalViewKinbotCenter == null) {
        break missingId;
      }

      id = R.id.sso_option_btn;
      MaterialButton ssoOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoOptionBtn == null) {
        break missingId;
      }

      id = R.id.text_container;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      KinOnboardingToolbarView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a CoordinatorLayout,
      // even when every child was found.
      return new FragmentInputEmailPasswordSignUpBinding((CoordinatorLayout) rootView,
          beginGuideline, emailKotiv, endGuideline, kinBotLottieView, kinBotMessageTv,
          nextActionBtn, passwordKotiv, positionalViewKinbotCenter, ssoOptionBtn, textContainer,
          titleTv, toolbarContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing title_tv
    // is reported by a name ending in id/title_tv rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
