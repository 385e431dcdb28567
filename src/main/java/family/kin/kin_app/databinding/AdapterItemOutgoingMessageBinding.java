/*
 * Binds the nine required child views of the adapter_item_outgoing_message layout to public final
 * fields, so an adapter can fill them without repeated lookups. These are an actions button,
 * message and time text views, a date card with its text, an update icon, and a media card holding
 * a ViewPager2 and a count text view. Both inflate methods end in bind, which resolves each ID in
 * a fixed order and builds the holder only when every lookup succeeds. The first absent ID stops
 * the search and is reported through a NullPointerException that carries its resource name.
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

public final class AdapterItemOutgoingMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionsButton;

  @NonNull
  public final TextView futureMessageCreatedText;

  @NonNull
  public final MaterialCardView futureMessageDateCardView;

  @NonNull
  public final MaterialCardView mediaContainer;

  @NonNull
  public final TextView mediaCountTextView;

  @NonNull
  public final ViewPager2 mediaViewPager;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final ImageView updateIcon;

  /**
   * Private; only bind calls it, after all nine lookups have returned non-null views.
   */
  private AdapterItemOutgoingMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionsButton, @NonNull TextView futureMessageCreatedText,
      @NonNull MaterialCardView futureMessageDateCardView,
      @NonNull MaterialCardView mediaContainer, @NonNull TextView mediaCountTextView,
      @NonNull ViewPager2 mediaViewPager, @NonNull TextView messageTextView,
      @NonNull TextView timeTextView, @NonNull ImageView updateIcon) {
    this.rootView = rootView;
    this.actionsButton = actionsButton;
    this.futureMessageCreatedText = futureMessageCreatedText;
    this.futureMessageDateCardView = futureMessageDateCardView;
    this.mediaContainer = mediaContainer;
    this.mediaCountTextView = mediaCountTextView;
    this.mediaViewPager = mediaViewPager;
    this.messageTextView = messageTextView;
    this.timeTextView = timeTextView;
    this.updateIcon = updateIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemOutgoingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with true it would return
    // the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.adapter_item_outgoing_message, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemOutgoingMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. If
    // media_count_text_view is the first absent ID, the fifth lookup breaks with id set to it, and
    // the four IDs after it are never checked.
    missingId: {
      id = R.id.actions_button;
      // findChildViewById is generic, so a view of a different class under this ID throws
      // ClassCastException at this assignment rather than yielding null.
      ImageButton actionsButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsButton == null) {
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

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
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

      // The cast requires a ConstraintLayout root; the nine views are passed in the same order as
      // the constructor parameters.
      return new AdapterItemOutgoingMessageBinding((ConstraintLayout) rootView, actionsButton,
          futureMessageCreatedText, futureMessageDateCardView, mediaContainer, mediaCountTextView,
          mediaViewPager, messageTextView, timeTextView, updateIcon);
    }
    // Reached only by a break, so id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
