/*
 * Holds typed references to the twenty child views of the adapter_item_post layout, so callers can
 * reach a post item's card, body text, media pager, indicators, overflow menu, schedule banner and
 * tag row without repeated lookups. Both inflate overloads create the layout and then call bind,
 * which is the only code that reaches the private constructor. bind looks up every required ID
 * under the root in a fixed order and throws a NullPointerException naming the first one that is
 * absent, so an instance exists only when all twenty views were found. Every field is final and
 * set once, so a holder points at the same views for its whole life.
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

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinPostIndicatorView;
import family.kin.kinuikit.customview.KinTagScrollView;

public final class AdapterItemPostBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on is assigned once in the constructor and is never null, because
   * bind constructs an instance only after every lookup returned a view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView contentBodyTv;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView creatingPostIconIv;

  @NonNull
  public final TextView creatingPostTv;

  @NonNull
  public final ImageView futureIcon;

  @NonNull
  public final KinPostIndicatorView kinIndicatorView;

  @NonNull
  public final KinTagScrollView kinTagScrollView;

  @NonNull
  public final KinPostIndicatorView mediaDateKinIndicatorView;

  @NonNull
  public final ViewPager2 mediaVp;

  @NonNull
  public final FrameLayout overflowIconClickContainer;

  @NonNull
  public final ImageView overflowIv;

  @NonNull
  public final ConstraintLayout overlayPushingItems;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final FrameLayout paginationIndicator;

  @NonNull
  public final MaterialCardView postScheduleCardContainer;

  @NonNull
  public final ConstraintLayout postScheduleMessageContainer;

  @NonNull
  public final TextView postScheduledTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout tagsCommentsReactionsContainer;

  /**
   * Private so that bind is the sole place instances are made; it only copies views that bind has
   * already checked into the final fields and does no checking of its own.
   */
  private AdapterItemPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView contentBodyTv,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView creatingPostIconIv,
      @NonNull TextView creatingPostTv, @NonNull ImageView futureIcon,
      @NonNull KinPostIndicatorView kinIndicatorView, @NonNull KinTagScrollView kinTagScrollView,
      @NonNull KinPostIndicatorView mediaDateKinIndicatorView, @NonNull ViewPager2 mediaVp,
      @NonNull FrameLayout overflowIconClickContainer, @NonNull ImageView overflowIv,
      @NonNull ConstraintLayout overlayPushingItems, @NonNull ImageView overlayView,
      @NonNull FrameLayout paginationIndicator, @NonNull MaterialCardView postScheduleCardContainer,
      @NonNull ConstraintLayout postScheduleMessageContainer,
      @NonNull TextView postScheduledTextView, @NonNull View separatorView,
      @NonNull ConstraintLayout tagsCommentsReactionsContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentBodyTv = contentBodyTv;
    this.contentContainer = contentContainer;
    this.creatingPostIconIv = creatingPostIconIv;
    this.creatingPostTv = creatingPostTv;
    this.futureIcon = futureIcon;
    this.kinIndicatorView = kinIndicatorView;
    this.kinTagScrollView = kinTagScrollView;
    this.mediaDateKinIndicatorView = mediaDateKinIndicatorView;
    this.mediaVp = mediaVp;
    this.overflowIconClickContainer = overflowIconClickContainer;
    this.overflowIv = overflowIv;
    this.overlayPushingItems = overlayPushingItems;
    this.overlayView = overlayView;
    this.paginationIndicator = paginationIndicator;
    this.postScheduleCardContainer = postScheduleCardContainer;
    this.postScheduleMessageContainer = postScheduleMessageContainer;
    this.postScheduledTextView = postScheduledTextView;
    this.separatorView = separatorView;
    this.tagsCommentsReactionsContainer = tagsCommentsReactionsContainer;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is at hand: it passes a null parent and false, so the root comes
   * back detached and LayoutInflater has no parent from which to build layout params for it.
   */
  @NonNull
  public static AdapterItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only so the root gets layout params that suit it;
    // attaching is always false here and is done separately below, so the value handed to bind is
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.adapter_item_post, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required ID is missing the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains all twenty IDs below it; if a view
   * with one of these IDs has an incompatible class, the failure is a ClassCastException at its
   * typed local rather than the missing-ID error.
   */
  @NonNull
  public static AdapterItemPostBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      // The checks run in field order and the block exits at the first failure; for example, if
      // both content_body_tv and separator_view are absent, only content_body_tv is reported.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_body_tv;
      TextView contentBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (contentBodyTv == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.creating_post_icon_iv;
      ImageView creatingPostIconIv = ViewBindings.findChildViewById(rootView, id);
      if (creatingPostIconIv == null) {
        break missingId;
      }

      id = R.id.creating_post_tv;
      TextView creatingPostTv = ViewBindings.findChildViewById(rootView, id);
      if (creatingPostTv == null) {
        break missingId;
      }

      id = R.id.future_icon;
      ImageView futureIcon = ViewBindings.findChildViewById(rootView, id);
      if (futureIcon == null) {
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

      id = R.id.overlay_view;
      ImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.pagination_indicator;
      FrameLayout paginationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paginationIndicator == null) {
        break missingId;
      }

      id = R.id.post_schedule_card_container;
      MaterialCardView postScheduleCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (postScheduleCardContainer == null) {
        break missingId;
      }

      id = R.id.post_schedule_message_container;
      ConstraintLayout postScheduleMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (postScheduleMessageContainer == null) {
        break missingId;
      }

      id = R.id.post_scheduled_textView;
      TextView postScheduledTextView = ViewBindings.findChildViewById(rootView, id);
      if (postScheduledTextView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tags_comments_reactions_container;
      ConstraintLayout tagsCommentsReactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsCommentsReactionsContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; rootView is cast only here, after
      // the lookups, so a root of another type passes every check and then fails with a
      // ClassCastException.
      return new AdapterItemPostBinding((ConstraintLayout) rootView, cardView, contentBodyTv,
          contentContainer, creatingPostIconIv, creatingPostTv, futureIcon, kinIndicatorView,
          kinTagScrollView, mediaDateKinIndicatorView, mediaVp, overflowIconClickContainer,
          overflowIv, overlayPushingItems, overlayView, paginationIndicator, postScheduleCardContainer,
          postScheduleMessageContainer, postScheduledTextView, separatorView,
          tagsCommentsReactionsContainer);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, for
    // example family.kin.kin_app:id/card_view, so the message names the view as it appears in the
    // layout XML rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, so no instance with a null field can ever reach the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
