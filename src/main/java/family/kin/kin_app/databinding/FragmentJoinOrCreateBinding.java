/*
 * Gives typed access to the views of the join-or-create screen: its two buttons with their
 * animations, the helper animation and message, a sign-out button and an overlay. The inflate
 * methods build R.layout.fragment_join_or_create and pass its root to bind. bind finds fifteen
 * child views by ID and stores them, with the CoordinatorLayout root, in a holder whose fields are
 * final. If any ID is missing, bind throws a NullPointerException naming the first absent one, so
 * a returned holder always has every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

public final class FragmentJoinOrCreateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final LottieAnimationView createLottieView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final LottieAnimationView joinLottieView;

  @NonNull
  public final LottieAnimationView kinBotLottieView;

  @NonNull
  public final TextView kinBotMessageTv;

  /**
   * Unlike the root, this ConstraintLayout is a descendant found by ID in bind, so it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final View positionalViewKinbotCenter;

  /**
   * Declared as a LottieAnimationView. The layout element with this ID must be of that class, or
   * the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView positionalViewKinbotEndMargin;

  @NonNull
  public final MaterialButton signOutBtn;

  @NonNull
  public final FrameLayout textContainer;

  /**
   * Private, so every instance comes from bind after all fifteen lookups have succeeded.
   */
  private FragmentJoinOrCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline beginGuideline, @NonNull Guideline centerGuideline,
      @NonNull MaterialButton createButton, @NonNull LottieAnimationView createLottieView,
      @NonNull Guideline endGuideline, @NonNull MaterialButton joinButton,
      @NonNull LottieAnimationView joinLottieView, @NonNull LottieAnimationView kinBotLottieView,
      @NonNull TextView kinBotMessageTv, @NonNull ConstraintLayout mainContainer,
      @NonNull FrameLayout overlay, @NonNull View positionalViewKinbotCenter,
      @NonNull LottieAnimationView positionalViewKinbotEndMargin,
      @NonNull MaterialButton signOutBtn, @NonNull FrameLayout textContainer) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.centerGuideline = centerGuideline;
    this.createButton = createButton;
    this.createLottieView = createLottieView;
    this.endGuideline = endGuideline;
    this.joinButton = joinButton;
    this.joinLottieView = joinLottieView;
    this.kinBotLottieView = kinBotLottieView;
    this.kinBotMessageTv = kinBotMessageTv;
    this.mainContainer = mainContainer;
    this.overlay = overlay;
    this.positionalViewKinbotCenter = positionalViewKinbotCenter;
    this.positionalViewKinbotEndMargin = positionalViewKinbotEndMargin;
    this.signOutBtn = signOutBtn;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. The caller must attach getRoot itself.
   */
  @NonNull
  public static FragmentJoinOrCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinOrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams, and attach is false so the returned View is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_join_or_create, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinOrCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A null result breaks out with that ID kept, and skips
    // the later lookups. If overlay and sign_out_btn are both missing, overlay is reported because
    // it is looked up first.
    missingId: {
      id = R.id.begin_guideline;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.create_lottie_view;
      LottieAnimationView createLottieView = ViewBindings.findChildViewById(rootView, id);
      if (createLottieView == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.join_button;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.join_lottie_view;
      LottieAnimationView joinLottieView = ViewBindings.findChildViewById(rootView, id);
      if (joinLottieView == null) {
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

      // Found among the descendants rather than taken from the root. A layout that put
      // main_container on the root element alone would not be found here.
      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.positional_view_kinbot_center;
      View positionalViewKinbotCenter = ViewBindings.findChildViewById(rootView, id);
      if (positionalViewKinbotCenter == null) {
        break missingId;
      }

      id = R.id.positional_view_kinbot_end_margin;
      LottieAnimationView positionalViewKinbotEndMargin = ViewBindings.findChildViewById(rootView, id);
      if (positionalViewKinbotEndMargin == null) {
        break missingId;
      }

      id = R.id.sign_out_btn;
      MaterialButton signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      id = R.id.text_container;
      FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast throws ClassCastException if
      // the top element of the layout is not a CoordinatorLayout.
      return new FragmentJoinOrCreateBinding((CoordinatorLayout) rootView, beginGuideline,
          centerGuideline, createButton, createLottieView, endGuideline, joinButton, joinLottieView,
          kinBotLottieView, kinBotMessageTv, mainContainer, overlay, positionalViewKinbotCenter,
          positionalViewKinbotEndMargin, signOutBtn, textContainer);
    }
    // Converts the failed ID into its package:type/entry name for the message, for example one
    // ending in id/join_button, which points at the offending layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
