/*
 * Holds typed references to the fourteen required child views of the incoming message item layout,
 * plus its ConstraintLayout root. Callers obtain an instance through either inflate overload or
 * through bind. Both inflate paths inflate the layout detached and then hand the root to bind.
 * bind looks up every child by id and either builds the binding or throws naming the first absent
 * id. Once constructed, every field is non-null and refers to a view inside the tree returned by
 * getRoot.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import family.kin.kinuikit.customview.KinChatFutureMessageOpenButton;

/**
 * Represents the incoming message adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_incoming_message.xml) for details.
 */
public final class AdapterItemIncomingMessageBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it so
   * callers can attach or recycle the whole item.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Each public field from here down is a child that bind found by id under the root, so none of
   * them is null on a constructed instance.
   */
  @NonNull public final ImageButton actionsButton;

  @NonNull public final KinChatFutureMessageOpenButton fmOpenButton;

  @NonNull public final TextView futureMessageCreatedText;

  @NonNull public final MaterialCardView futureMessageDateCardView;

  @NonNull public final MaterialCardView mediaContainer;

  @NonNull public final TextView mediaCountTextView;

  @NonNull public final ViewPager2 mediaViewPager;

  @NonNull public final ConstraintLayout messageCell;

  @NonNull public final TextView messageTextView;

  @NonNull public final ConstraintLayout normalMessageContainer;

  @NonNull public final TextView senderName;

  @NonNull public final ImageView senderProfileImage;

  @NonNull public final TextView timeTextView;

  @NonNull public final ImageView updateIcon;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores the references.
   */
  private AdapterItemIncomingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionsButton, @NonNull KinChatFutureMessageOpenButton fmOpenButton,
      @NonNull TextView futureMessageCreatedText,
      @NonNull MaterialCardView futureMessageDateCardView,
      @NonNull MaterialCardView mediaContainer, @NonNull TextView mediaCountTextView,
      @NonNull ViewPager2 mediaViewPager, @NonNull ConstraintLayout messageCell,
      @NonNull TextView messageTextView, @NonNull ConstraintLayout normalMessageContainer,
      @NonNull TextView senderName, @NonNull ImageView senderProfileImage,
      @NonNull TextView timeTextView, @NonNull ImageView updateIcon) {
    this.rootView = rootView;
    this.actionsButton = actionsButton;
    this.fmOpenButton = fmOpenButton;
    this.futureMessageCreatedText = futureMessageCreatedText;
    this.futureMessageDateCardView = futureMessageDateCardView;
    this.mediaContainer = mediaContainer;
    this.mediaCountTextView = mediaCountTextView;
    this.mediaViewPager = mediaViewPager;
    this.messageCell = messageCell;
    this.messageTextView = messageTextView;
    this.normalMessageContainer = normalMessageContainer;
    this.senderName = senderName;
    this.senderProfileImage = senderProfileImage;
    this.timeTextView = timeTextView;
    this.updateIcon = updateIcon;
  }

  /**
   * Returns the layout root, which is the view to hand to an adapter or parent, not any of the
   * child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached; same as
   * calling the three-argument overload with null and false.
   */
  @NonNull
  public static AdapterItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item layout and binds it; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static AdapterItemIncomingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done by hand below so bind always
    // receives the root.
    View root = inflater.inflate(R.layout.adapter_item_incoming_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // binding happens.
      parent.addView(root);
    }
    // Any exception from bind propagates, so a layout lacking a required child fails at inflation
    // time.
    return bind(root);
  }

  /**
   * Checks children in field order and stops at the first one missing; a root that is not a
   * ConstraintLayout passes the lookups but fails the cast at construction with
   * ClassCastException.
   */
  @NonNull
  public static AdapterItemIncomingMessageBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The labeled block lets any failed lookup jump straight past the return, with id still
    // holding the value just tried; falling out of the block always means a failure.
    missingId: {
      // Each step sets id before its lookup so the error path knows which one failed; if only
      // sender_name were absent, the first ten lookups succeed, id is R.id.sender_name at the
      // break, and the last three are never tried.
      id = R.id.actions_button;
      ImageButton actionsButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsButton == null) {
        break missingId;
      }

      id = R.id.fm_open_button;
      KinChatFutureMessageOpenButton fmOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenButton == null) {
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

      id = R.id.media_container;
      MaterialCardView mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.media_count_text_view;
      TextView mediaCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (mediaCountTextView == null) {
        break missingId;
      }

      id = R.id.media_view_pager;
      ViewPager2 mediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewPager == null) {
        break missingId;
      }

      id = R.id.message_cell;
      ConstraintLayout messageCell = ViewBindings.findChildViewById(rootView, id);
      if (messageCell == null) {
        break missingId;
      }

      id = R.id.message_textView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.normal_message_container;
      ConstraintLayout normalMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalMessageContainer == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sender_profile_image;
      ImageView senderProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (senderProfileImage == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.update_icon;
      ImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new AdapterItemIncomingMessageBinding((ConstraintLayout) rootView, actionsButton,
          fmOpenButton, futureMessageCreatedText, futureMessageDateCardView, mediaContainer,
          mediaCountTextView, mediaViewPager, messageCell, messageTextView, normalMessageContainer,
          senderName, senderProfileImage, timeTextView, updateIcon);
    }
    // getResourceName turns the numeric id into its full resource name, one ending in
    // id/sender_name in the example above, so the message names the view rather than showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so a missing view surfaces as the same kind of failure a null
    // field access would cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
