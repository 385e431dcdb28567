/*
 * Binds eleven views of the fragment_landing_v3 layout to typed final fields: two guidelines, two
 * landing buttons, three Lottie animation views, two text views, a frame container and one plain
 * View. Both inflate overloads inflate the layout and hand its root to bind. bind resolves the
 * eleven ids in declaration order and only then calls the private constructor. The first id that
 * resolves to no view stops the search and is reported by resource name in a NullPointerException.
 * The root must be a ConstraintLayout, as bind casts it and getRoot returns that type.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinOnboardingLandingButtonView;

public final class FragmentLandingV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Both buttons share the KinOnboardingLandingButtonView type and are told apart only by their
   * ids.
   */
  @NonNull
  public final KinOnboardingLandingButtonView getStartedBtn;

  @NonNull
  public final KinOnboardingLandingButtonView iHaveAKinAccountBtn;

  @NonNull
  public final LottieAnimationView kinBotLottieView;

  @NonNull
  public final TextView kinBotMessageTv;

  @NonNull
  public final LottieAnimationView mainLottieView;

  /**
   * Declared as plain View, so a view of any class with this id binds here; a typed field would
   * fail on a class mismatch instead.
   */
  @NonNull
  public final View positionalViewKinbotCenter;

  /**
   * Typed as LottieAnimationView, so the view carrying this id must be one, or bind fails at the
   * assignment.
   */
  @NonNull
  public final LottieAnimationView positionalViewKinbotEndMargin;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final TextView versioningTv;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has passed its null check.
   */
  private FragmentLandingV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline beginGuideline, @NonNull Guideline endGuideline,
      @NonNull KinOnboardingLandingButtonView getStartedBtn,
      @NonNull KinOnboardingLandingButtonView iHaveAKinAccountBtn,
      @NonNull LottieAnimationView kinBotLottieView, @NonNull TextView kinBotMessageTv,
      @NonNull LottieAnimationView mainLottieView, @NonNull View positionalViewKinbotCenter,
      @NonNull LottieAnimationView positionalViewKinbotEndMargin,
      @NonNull FrameLayout textContainer, @NonNull TextView versioningTv) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.endGuideline = endGuideline;
    this.getStartedBtn = getStartedBtn;
    this.iHaveAKinAccountBtn = iHaveAKinAccountBtn;
    this.kinBotLottieView = kinBotLottieView;
    this.kinBotMessageTv = kinBotMessageTv;
    this.mainLottieView = mainLottieView;
    this.positionalViewKinbotCenter = positionalViewKinbotCenter;
    this.positionalViewKinbotEndMargin = positionalViewKinbotEndMargin;
    this.textContainer = textContainer;
    this.versioningTv = versioningTv;
  }

  /**
   * Returns the root as ConstraintLayout, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no container to derive the root's layout params from.
   */
  @NonNull
  public static FragmentLandingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; attaching, if
    // asked, is done by addView right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingV3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup sets id first, so the labelled break carries the failing id out of the block. A
    // layout missing only versioning_tv passes ten lookups and exits at the eleventh with id =
    // R.id.versioning_tv.
    missingId: {
      id = R.id.begin_guideline;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.get_started_btn;
      KinOnboardingLandingButtonView getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.i_have_a_kin_account_btn;
      KinOnboardingLandingButtonView iHaveAKinAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (iHaveAKinAccountBtn == null) {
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

      id = R.id.main_lottie_view;
      LottieAnimationView mainLottieView = ViewBindings.findChildViewById(rootView, id);
      if (mainLottieView == null) {
        break missingId;
      }

      id = R.id.positional_view_kinbot_center;
      View positionalViewKinbotCenter = ViewBindings.findChildViewById(rootView, id);
      if (positionalViewKinbotCenter == null) {
        break missingId;
      }

      id = R.id.positional_view_kinbot_end_margin;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but another class throws ClassCastException here instead of
      // breaking out.
      LottieAnimationView positionalViewKinbotEndMargin = ViewBindings.findChildViewById(rootView, id);
      if (positionalViewKinbotEndMargin == null) {
        break missingId;
      }

      id = R.id.text_container;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.versioning_tv;
      TextView versioningTv = ViewBindings.findChildViewById(rootView, id);
      if (versioningTv == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentLandingV3Binding((ConstraintLayout) rootView, beginGuideline, endGuideline,
          getStartedBtn, iHaveAKinAccountBtn, kinBotLottieView, kinBotMessageTv, mainLottieView,
          positionalViewKinbotCenter, positionalViewKinbotEndMargin, textContainer, versioningTv);
    }
    // Turns the numeric id into its package:type/entry resource name so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
