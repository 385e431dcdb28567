/*
 * Binds the channel list item layout, whose ConstraintLayout root holds title, subtitle, date and
 * count texts, a channel image, a last-message-type image, a future icon, an icon row, an inner
 * item container and a bottom separator. The inflate overloads produce the view tree and pass it
 * to bind. bind resolves each child by ID in a fixed order and stops at the first one that is
 * absent. Every resolved view ends up in a public final field, and the root is stored privately
 * and exposed both through getRoot and as parentContainer.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class AdapterItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ImageView channelIv;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView futureIcon;

  @NonNull
  public final LinearLayout icons;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView lastMessageTypeImageView;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private AdapterItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull ImageView channelIv,
      @NonNull TextView countTextView, @NonNull TextView dateTextView,
      @NonNull ImageView futureIcon, @NonNull LinearLayout icons,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView lastMessageTypeImageView,
      @NonNull ConstraintLayout parentContainer, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.channelIv = channelIv;
    this.countTextView = countTextView;
    this.dateTextView = dateTextView;
    this.futureIcon = futureIcon;
    this.icons = icons;
    this.itemContainer = itemContainer;
    this.lastMessageTypeImageView = lastMessageTypeImageView;
    this.parentContainer = parentContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's layout attributes have no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build layout params without adding the
    // view; attaching happens below only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.adapter_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom_separator;
      // Each lookup searches the root's descendants, and a null result breaks out with id still
      // set to that child. With several views missing, the message names the earliest in this
      // order, e.g. bottom_separator before title_textView.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.channel_iv;
      ImageView channelIv = ViewBindings.findChildViewById(rootView, id);
      if (channelIv == null) {
        break missingId;
      }

      id = R.id.count_textView;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.date_textView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.future_icon;
      ImageView futureIcon = ViewBindings.findChildViewById(rootView, id);
      if (futureIcon == null) {
        break missingId;
      }

      id = R.id.icons;
      LinearLayout icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.last_message_type_image_view;
      ImageView lastMessageTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageTypeImageView == null) {
        break missingId;
      }

      // parentContainer is the root itself rather than a lookup, so it needs no ID check and can
      // never be the view the error reports; a root that is not a ConstraintLayout fails this cast
      // instead.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.subtitle_textView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterItemChannelBinding((ConstraintLayout) rootView, bottomSeparator, channelIv,
          countTextView, dateTextView, futureIcon, icons, itemContainer, lastMessageTypeImageView,
          parentContainer, subtitleTextView, titleTextView);
    }
    // Reached only through a break, so id holds the ID of the missing view, which is turned into
    // its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
