/*
 * Binds the confirm-future-message dialog layout: five text views, an image view and two buttons
 * under a ConstraintLayout root. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves the eight child views one by one in a fixed order and stops at the first one
 * absent. Callers get public fields they can use without further lookups, and getRoot returns the
 * view to display.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/dialog_fragment_confirm_future_message.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentConfirmFutureMessageBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the subclass. The value is the rootView passed
   * to bind, after a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmFutureMessageTitleTextView;

  @NonNull
  public final TextView confirmFutureMessageSubtitleTextView;

  @NonNull
  public final TextView confirmFutureMessageFamilyMemberNames;

  @NonNull
  public final TextView confirmFutureMessageDate;

  @NonNull
  public final TextView timeScheduledTextView;

  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final MaterialButton confirmFutureMessageSendButton;

  @NonNull
  public final MaterialButton confirmFutureMessageEditButton;

  private DialogFragmentConfirmFutureMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmFutureMessageTitleTextView,
      @NonNull TextView confirmFutureMessageSubtitleTextView,
      @NonNull TextView confirmFutureMessageFamilyMemberNames,
      @NonNull TextView confirmFutureMessageDate, @NonNull TextView timeScheduledTextView,
      @NonNull ImageView errorImageView, @NonNull MaterialButton confirmFutureMessageSendButton,
      @NonNull MaterialButton confirmFutureMessageEditButton) {
    this.rootView = rootView;
    this.confirmFutureMessageTitleTextView = confirmFutureMessageTitleTextView;
    this.confirmFutureMessageSubtitleTextView = confirmFutureMessageSubtitleTextView;
    this.confirmFutureMessageFamilyMemberNames = confirmFutureMessageFamilyMemberNames;
    this.confirmFutureMessageDate = confirmFutureMessageDate;
    this.timeScheduledTextView = timeScheduledTextView;
    this.errorImageView = errorImageView;
    this.confirmFutureMessageSendButton = confirmFutureMessageSendButton;
    this.confirmFutureMessageEditButton = confirmFutureMessageEditButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmFutureMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The returned root is in no
    // view hierarchy yet, and its layout_ attributes were not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConfirmFutureMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because with true it would return the parent
    // instead of the inflated root. The parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_future_message, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then fails here with
      // NullPointerException, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmFutureMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order of these eight lookups decides which ID gets reported. Only the first missing one
    // is reported, and later views are not searched once it is found.
    missingId: {
      id = R.id.confirm_future_message_title_text_view;
      TextView confirmFutureMessageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmFutureMessageTitleTextView == null) {
        break missingId;
      }

      id = R.id.confirm_future_message_subtitle_text_view;
      TextView confirmFutureMessageSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmFutureMessageSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.confirm_future_message_family_member_names;
      TextView confirmFutureMessageFamilyMemberNames = ViewBindings.findChildViewById(rootView, id);
      if (confirmFutureMessageFamilyMemberNames == null) {
        break missingId;
      }

      id = R.id.confirm_future_message_date;
      TextView confirmFutureMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (confirmFutureMessageDate == null) {
        break missingId;
      }

      id = R.id.time_scheduled_text_view;
      TextView timeScheduledTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeScheduledTextView == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.confirm_future_message_send_button;
      MaterialButton confirmFutureMessageSendButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmFutureMessageSendButton == null) {
        break missingId;
      }

      id = R.id.confirm_future_message_edit_button;
      MaterialButton confirmFutureMessageEditButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmFutureMessageEditButton == null) {
        break missingId;
      }

      // The cast comes after all eight lookups succeed. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException only when every child is present.
      return new DialogFragmentConfirmFutureMessageBinding((ConstraintLayout) rootView,
          confirmFutureMessageTitleTextView, confirmFutureMessageSubtitleTextView,
          confirmFutureMessageFamilyMemberNames, confirmFutureMessageDate, timeScheduledTextView,
          errorImageView, confirmFutureMessageSendButton, confirmFutureMessageEditButton);
    }
    // Example: with the title and subtitle present but confirm_future_message_family_member_names
    // absent, the block breaks at the third check and id keeps that value. The message ends with
    // that resource's package:id/entry name, and the date, time, image and button views are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
