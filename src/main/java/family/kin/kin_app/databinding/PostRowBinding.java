/*
 * Turns the post_row layout into a holder of typed references to its views, so callers reach each
 * view through a field instead of repeated id lookups. The inflate methods build the view tree
 * from R.layout.post_row and hand it to bind, which looks up every required child by id in a fixed
 * order and passes the results to the private constructor. bind can also be called on its own with
 * a view tree inflated elsewhere. Once an instance exists, every field holds a non-null view from
 * that one tree, and the holder keeps no other state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinEmojiPostBottomBarView;
import family.kin.kinuikit.customview.KinPostIndicatorView;
import family.kin.kinuikit.customview.KinTagScrollView;

/**
 * Each instance belongs to a single view tree and its fields never change after construction, so
 * working with a different tree means calling bind again to get a new instance.
 */
public final class PostRowBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields point to descendants of rootView, each found by its id in bind; their
   * declared types must match the classes used in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView alreadyReadCardView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView contentBodyTv;

  @NonNull
  public final ImageView futureIcon;

  @NonNull
  public final TextView futureMessageCreatedText;

  @NonNull
  public final MaterialCardView futureMessageDateCardView;

  @NonNull
  public final KinEmojiPostBottomBarView kinEmojiPostBottomBarView;

  /**
   * kinIndicatorView and mediaDateKinIndicatorView share a type but come from different ids,
   * kin_indicator_view and media_date_kin_indicator_view, so they are two separate views.
   */
  @NonNull
  public final KinPostIndicatorView kinIndicatorView;

  @NonNull
  public final KinTagScrollView kinTagScrollView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final KinPostIndicatorView mediaDateKinIndicatorView;

  @NonNull
  public final ViewPager2 mediaVp;

  @NonNull
  public final TextView nofmTimeTextView;

  @NonNull
  public final FrameLayout overflowIconClickContainer;

  @NonNull
  public final ImageView overflowIv;

  @NonNull
  public final ConstraintLayout overlayPushingItems;

  @NonNull
  public final FrameLayout paginationIndicator;

  @NonNull
  public final TextView postDateTv;

  @NonNull
  public final ConstraintLayout postScheduleMessageContainer;

  @NonNull
  public final TextView postScheduledTv;

  @NonNull
  public final LottieAnimationView postingLottie;

  @NonNull
  public final ImageView profileImageIv;

  @NonNull
  public final ConstraintLayout tagsCommentsReactionsContainer;

  @NonNull
  public final MaterialButton unreadFmRevealMessageButton;

  @NonNull
  public final TextView unreadFmWaitingForYouTextView;

  @NonNull
  public final MaterialCardView unreadRevealButtonCardView;

  @NonNull
  public final ConstraintLayout unreadRevealButtonContainer;

  @NonNull
  public final ImageView updateIcon;

  @NonNull
  public final TextView usernameTv;

  /**
   * Private so that only bind creates instances, which means every argument has already passed a
   * null check; it only stores references and does no lookup of its own.
   */
  private PostRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView alreadyReadCardView, @NonNull View bottomSeparator,
      @NonNull TextView contentBodyTv, @NonNull ImageView futureIcon,
      @NonNull TextView futureMessageCreatedText,
      @NonNull MaterialCardView futureMessageDateCardView,
      @NonNull KinEmojiPostBottomBarView kinEmojiPostBottomBarView,
      @NonNull KinPostIndicatorView kinIndicatorView, @NonNull KinTagScrollView kinTagScrollView,
      @NonNull ConstraintLayout mainContainer,
      @NonNull KinPostIndicatorView mediaDateKinIndicatorView, @NonNull ViewPager2 mediaVp,
      @NonNull TextView nofmTimeTextView, @NonNull FrameLayout overflowIconClickContainer,
      @NonNull ImageView overflowIv, @NonNull ConstraintLayout overlayPushingItems,
      @NonNull FrameLayout paginationIndicator, @NonNull TextView postDateTv,
      @NonNull ConstraintLayout postScheduleMessageContainer, @NonNull TextView postScheduledTv,
      @NonNull LottieAnimationView postingLottie, @NonNull ImageView profileImageIv,
      @NonNull ConstraintLayout tagsCommentsReactionsContainer,
      @NonNull MaterialButton unreadFmRevealMessageButton,
      @NonNull TextView unreadFmWaitingForYouTextView,
      @NonNull MaterialCardView unreadRevealButtonCardView,
      @NonNull ConstraintLayout unreadRevealButtonContainer, @NonNull ImageView updateIcon,
      @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.alreadyReadCardView = alreadyReadCardView;
    this.bottomSeparator = bottomSeparator;
    this.contentBodyTv = contentBodyTv;
    this.futureIcon = futureIcon;
    this.futureMessageCreatedText = futureMessageCreatedText;
    this.futureMessageDateCardView = futureMessageDateCardView;
    this.kinEmojiPostBottomBarView = kinEmojiPostBottomBarView;
    this.kinIndicatorView = kinIndicatorView;
    this.kinTagScrollView = kinTagScrollView;
    this.mainContainer = mainContainer;
    this.mediaDateKinIndicatorView = mediaDateKinIndicatorView;
    this.mediaVp = mediaVp;
    this.nofmTimeTextView = nofmTimeTextView;
    this.overflowIconClickContainer = overflowIconClickContainer;
    this.overflowIv = overflowIv;
    this.overlayPushingItems = overlayPushingItems;
    this.paginationIndicator = paginationIndicator;
    this.postDateTv = postDateTv;
    this.postScheduleMessageContainer = postScheduleMessageContainer;
    this.postScheduledTv = postScheduledTv;
    this.postingLottie = postingLottie;
    this.profileImageIv = profileImageIv;
    this.tagsCommentsReactionsContainer = tagsCommentsReactionsContainer;
    this.unreadFmRevealMessageButton = unreadFmRevealMessageButton;
    this.unreadFmWaitingForYouTextView = unreadFmWaitingForYouTextView;
    this.unreadRevealButtonCardView = unreadRevealButtonCardView;
    this.unreadRevealButtonContainer = unreadRevealButtonContainer;
    this.updateIcon = updateIcon;
    this.usernameTv = usernameTv;
  }

  /**
   * Returns the root passed to bind, so this is the view to add to a parent or set as content; it
   * is never null.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent, LayoutInflater does not
   * apply the layout params declared on the root element, so the caller must supply them when
   * adding the view.
   */
  @NonNull
  public static PostRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is
    // passed only so the root gets layout params suited to it, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.post_row, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one made by inflate; it
   * neither inflates nor attaches anything.
   */
  @NonNull
  public static PostRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor, so control
    // reaches the throw below with id still holding the id of the first missing view; views after
    // it are not checked. For example, if bottom_separator is absent, already_read_card_view is
    // found, id becomes R.id.bottom_separator, its null check breaks, and the message names
    // bottom_separator.
    missingId: {
      id = R.id.already_read_card_view;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id; the result is cast to the declared type through its generic return, so a view of
      // another class with this id throws ClassCastException here rather than breaking out.
      MaterialCardView alreadyReadCardView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyReadCardView == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.content_body_tv;
      TextView contentBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (contentBodyTv == null) {
        break missingId;
      }

      id = R.id.future_icon;
      ImageView futureIcon = ViewBindings.findChildViewById(rootView, id);
      if (futureIcon == null) {
        break missingId;
      }

      id = R.id.future_message_created_text;
      TextView futureMessageCreatedText = ViewBindings.findChildViewById(rootView, id);
      if (futureMessageCreatedText == null) {
        break missingId;
      }

      id = R.id.future_message_date_card_view;
      MaterialCardView futureMessageDateCardView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessageDateCardView == null) {
        break missingId;
      }

      id = R.id.kinEmojiPostBottomBarView;
      // This id is camel case, kinEmojiPostBottomBarView, unlike the snake case ids around it; the
      // lookup follows the layout id exactly, so renaming it in the layout means changing this
      // line too.
      KinEmojiPostBottomBarView kinEmojiPostBottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (kinEmojiPostBottomBarView == null) {
        break missingId;
      }

      id = R.id.kin_indicator_view;
      KinPostIndicatorView kinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (kinIndicatorView == null) {
        break missingId;
      }

      id = R.id.kin_tag_scroll_view;
      KinTagScrollView kinTagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (kinTagScrollView == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.media_date_kin_indicator_view;
      KinPostIndicatorView mediaDateKinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (mediaDateKinIndicatorView == null) {
        break missingId;
      }

      id = R.id.media_vp;
      ViewPager2 mediaVp = ViewBindings.findChildViewById(rootView, id);
      if (mediaVp == null) {
        break missingId;
      }

      id = R.id.nofm_time_textView;
      TextView nofmTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (nofmTimeTextView == null) {
        break missingId;
      }

      id = R.id.overflow_icon_click_container;
      FrameLayout overflowIconClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (overflowIconClickContainer == null) {
        break missingId;
      }

      id = R.id.overflow_iv;
      ImageView overflowIv = ViewBindings.findChildViewById(rootView, id);
      if (overflowIv == null) {
        break missingId;
      }

      id = R.id.overlay_pushing_items;
      ConstraintLayout overlayPushingItems = ViewBindings.findChildViewById(rootView, id);
      if (overlayPushingItems == null) {
        break missingId;
      }

      id = R.id.pagination_indicator;
      FrameLayout paginationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paginationIndicator == null) {
        break missingId;
      }

      id = R.id.post_date_tv;
      TextView postDateTv = ViewBindings.findChildViewById(rootView, id);
      if (postDateTv == null) {
        break missingId;
      }

      id = R.id.post_schedule_message_container;
      ConstraintLayout postScheduleMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (postScheduleMessageContainer == null) {
        break missingId;
      }

      id = R.id.post_scheduled_tv;
      TextView postScheduledTv = ViewBindings.findChildViewById(rootView, id);
      if (postScheduledTv == null) {
        break missingId;
      }

      id = R.id.posting_lottie;
      LottieAnimationView postingLottie = ViewBindings.findChildViewById(rootView, id);
      if (postingLottie == null) {
        break missingId;
      }

      id = R.id.profile_image_iv;
      ImageView profileImageIv = ViewBindings.findChildViewById(rootView, id);
      if (profileImageIv == null) {
        break missingId;
      }

      id = R.id.tags_comments_reactions_container;
      ConstraintLayout tagsCommentsReactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsCommentsReactionsContainer == null) {
        break missingId;
      }

      id = R.id.unread_fm_reveal_message_button;
      MaterialButton unreadFmRevealMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (unreadFmRevealMessageButton == null) {
        break missingId;
      }

      id = R.id.unread_fm_waiting_for_you_textView;
      TextView unreadFmWaitingForYouTextView = ViewBindings.findChildViewById(rootView, id);
      if (unreadFmWaitingForYouTextView == null) {
        break missingId;
      }

      id = R.id.unread_reveal_button_cardView;
      MaterialCardView unreadRevealButtonCardView = ViewBindings.findChildViewById(rootView, id);
      if (unreadRevealButtonCardView == null) {
        break missingId;
      }

      id = R.id.unread_reveal_button_container;
      ConstraintLayout unreadRevealButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (unreadRevealButtonContainer == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout. Arguments must follow the constructor's
      // parameter order: many share a type, such as the TextViews and ConstraintLayouts, so
      // swapping two would still compile but store the wrong views.
      return new PostRowBinding((ConstraintLayout) rootView, alreadyReadCardView, bottomSeparator,
          contentBodyTv, futureIcon, futureMessageCreatedText, futureMessageDateCardView,
          kinEmojiPostBottomBarView, kinIndicatorView, kinTagScrollView, mainContainer,
          mediaDateKinIndicatorView, mediaVp, nofmTimeTextView, overflowIconClickContainer,
          overflowIv, overlayPushingItems, paginationIndicator, postDateTv,
          postScheduleMessageContainer, postScheduledTv, postingLottie, profileImageIv,
          tagsCommentsReactionsContainer, unreadFmRevealMessageButton,
          unreadFmWaitingForYouTextView, unreadRevealButtonCardView, unreadRevealButtonContainer,
          updateIcon, usernameTv);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the message
    // points at the exact layout id; it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null because every field is declared non-null;
    // callers get either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
