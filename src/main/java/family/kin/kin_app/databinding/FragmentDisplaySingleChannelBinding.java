/*
 * Binds the single-channel chat screen layout, which has a ConstraintLayout root, to typed
 * references for its eleven child views. Either inflate overload turns the layout resource into a
 * view tree and hands it to bind. bind finds every required view by id and passes them all to the
 * private constructor, and the resulting object only holds those references and exposes the root
 * through getRoot. No view is optional: if any id cannot be found, bind throws and no binding is
 * made, so a caller gets either a complete set of views or an exception.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinChatInputView;
import family.kin.kinuikit.customview.KinVerticalFabMenuViewWithoutToggle;

public final class FragmentDisplaySingleChannelBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and reached through getRoot, while the child
   * views below are public final fields that bind fills once and never changes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinVerticalFabMenuViewWithoutToggle attachmentsFabMenu;

  @NonNull
  public final KinChatInputView kinChatInputView;

  @NonNull
  public final MaterialCardView navigateToLastMessagesContainer;

  @NonNull
  public final MaterialCardView navigateToNewMessagesContainer;

  @NonNull
  public final TextView newMessagesTv;

  @NonNull
  public final LottieAnimationView preparingMessageAnimation;

  @NonNull
  public final ConstraintLayout preparingMessageBannerContainer;

  @NonNull
  public final ImageView preparingMessageCloseBtn;

  @NonNull
  public final TextView preparingMessageText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View scrim;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores the references.
   */
  private FragmentDisplaySingleChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinVerticalFabMenuViewWithoutToggle attachmentsFabMenu,
      @NonNull KinChatInputView kinChatInputView,
      @NonNull MaterialCardView navigateToLastMessagesContainer,
      @NonNull MaterialCardView navigateToNewMessagesContainer, @NonNull TextView newMessagesTv,
      @NonNull LottieAnimationView preparingMessageAnimation,
      @NonNull ConstraintLayout preparingMessageBannerContainer,
      @NonNull ImageView preparingMessageCloseBtn, @NonNull TextView preparingMessageText,
      @NonNull RecyclerView recycler, @NonNull View scrim) {
    this.rootView = rootView;
    this.attachmentsFabMenu = attachmentsFabMenu;
    this.kinChatInputView = kinChatInputView;
    this.navigateToLastMessagesContainer = navigateToLastMessagesContainer;
    this.navigateToNewMessagesContainer = navigateToNewMessagesContainer;
    this.newMessagesTv = newMessagesTv;
    this.preparingMessageAnimation = preparingMessageAnimation;
    this.preparingMessageBannerContainer = preparingMessageBannerContainer;
    this.preparingMessageCloseBtn = preparingMessageCloseBtn;
    this.preparingMessageText = preparingMessageText;
    this.recycler = recycler;
    this.scrim = scrim;
  }

  /**
   * Returns the same root view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDisplaySingleChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplaySingleChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done by addView below, which means a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.fragment_display_single_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs the id lookups, so an inflated layout that lacks any required view fails here
    // rather than later, when a field would be used.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one, so only that one id is
   * reported even if several are absent.
   */
  @NonNull
  public static FragmentDisplaySingleChannelBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id of the
    // view that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the error path below;
    // completing all lookups returns from inside it instead.
    missingId: {
      id = R.id.attachments_fab_menu;
      // findChildViewById returns null when no view under rootView has this id; a view of another
      // type under this id throws ClassCastException at this assignment.
      KinVerticalFabMenuViewWithoutToggle attachmentsFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsFabMenu == null) {
        break missingId;
      }

      id = R.id.kin_chat_input_view;
      KinChatInputView kinChatInputView = ViewBindings.findChildViewById(rootView, id);
      if (kinChatInputView == null) {
        break missingId;
      }

      id = R.id.navigate_to_last_messages_container;
      MaterialCardView navigateToLastMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigateToLastMessagesContainer == null) {
        break missingId;
      }

      id = R.id.navigate_to_new_messages_container;
      MaterialCardView navigateToNewMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigateToNewMessagesContainer == null) {
        break missingId;
      }

      id = R.id.new_messages_tv;
      TextView newMessagesTv = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesTv == null) {
        break missingId;
      }

      id = R.id.preparing_message_animation;
      LottieAnimationView preparingMessageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (preparingMessageAnimation == null) {
        break missingId;
      }

      id = R.id.preparing_message_banner_container;
      ConstraintLayout preparingMessageBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (preparingMessageBannerContainer == null) {
        break missingId;
      }

      id = R.id.preparing_message_close_btn;
      ImageView preparingMessageCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (preparingMessageCloseBtn == null) {
        break missingId;
      }

      id = R.id.preparing_message_text;
      TextView preparingMessageText = ViewBindings.findChildViewById(rootView, id);
      if (preparingMessageText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException even when every child was found.
      return new FragmentDisplaySingleChannelBinding((ConstraintLayout) rootView,
          attachmentsFabMenu, kinChatInputView, navigateToLastMessagesContainer,
          navigateToNewMessagesContainer, newMessagesTv, preparingMessageAnimation,
          preparingMessageBannerContainer, preparingMessageCloseBtn, preparingMessageText, recycler,
          scrim);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view; for example, a layout without the scrim view reports the name of R.id.scrim.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
