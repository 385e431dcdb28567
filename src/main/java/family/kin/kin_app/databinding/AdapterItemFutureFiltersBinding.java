/*
 * Gives typed access to the filter item layout: the root container itself, an image view, a
 * selection frame, badge and name text views, and a no-messages view. Both inflate overloads end
 * in bind, which takes the root as the parent container and then finds the other five children by
 * id in order. The private constructor receives the root twice, once as rootView for getRoot and
 * once as futureMessagesFilterParentContainer, so both fields refer to the same object. The first
 * child that cannot be found stops bind with a NullPointerException that names its id.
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

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/adapter_item_future_filters.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class AdapterItemFutureFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout futureMessagesFilterParentContainer;

  @NonNull
  public final ImageView futureMessagesFilterImageView;

  @NonNull
  public final FrameLayout futureMessagesFilterSelectedFrameLayout;

  @NonNull
  public final TextView futureMessagesFilterBadgeTextView;

  @NonNull
  public final TextView futureMessagesFilterNameTextView;

  @NonNull
  public final View futureMessagesFilterNoMessagesView;

  private AdapterItemFutureFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout futureMessagesFilterParentContainer,
      @NonNull ImageView futureMessagesFilterImageView,
      @NonNull FrameLayout futureMessagesFilterSelectedFrameLayout,
      @NonNull TextView futureMessagesFilterBadgeTextView,
      @NonNull TextView futureMessagesFilterNameTextView,
      @NonNull View futureMessagesFilterNoMessagesView) {
    this.rootView = rootView;
    this.futureMessagesFilterParentContainer = futureMessagesFilterParentContainer;
    this.futureMessagesFilterImageView = futureMessagesFilterImageView;
    this.futureMessagesFilterSelectedFrameLayout = futureMessagesFilterSelectedFrameLayout;
    this.futureMessagesFilterBadgeTextView = futureMessagesFilterBadgeTextView;
    this.futureMessagesFilterNameTextView = futureMessagesFilterNameTextView;
    this.futureMessagesFilterNoMessagesView = futureMessagesFilterNoMessagesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFutureFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFutureFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item's own root, not the parent; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_future_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFutureFiltersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The parent container is the root itself, so it comes from a cast and not a lookup, and it
      // can never be the missing view; the cast fails with ClassCastException for a root that is
      // not a ConstraintLayout.
      ConstraintLayout futureMessagesFilterParentContainer = (ConstraintLayout) rootView;

      id = R.id.future_messages_filter_image_view;
      ImageView futureMessagesFilterImageView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesFilterImageView == null) {
        break missingId;
      }

      // Example: if the image view exists but the selected frame does not, id holds
      // future_messages_filter_selected_frame_layout when the break below fires, and that is the
      // name reported.
      id = R.id.future_messages_filter_selected_frame_layout;
      FrameLayout futureMessagesFilterSelectedFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesFilterSelectedFrameLayout == null) {
        break missingId;
      }

      id = R.id.future_messages_filter_badge_text_view;
      TextView futureMessagesFilterBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesFilterBadgeTextView == null) {
        break missingId;
      }

      id = R.id.future_messages_filter_name_text_view;
      TextView futureMessagesFilterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesFilterNameTextView == null) {
        break missingId;
      }

      id = R.id.future_messages_filter_no_messages_view;
      View futureMessagesFilterNoMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesFilterNoMessagesView == null) {
        break missingId;
      }

      return new AdapterItemFutureFiltersBinding((ConstraintLayout) rootView,
          futureMessagesFilterParentContainer, futureMessagesFilterImageView,
          futureMessagesFilterSelectedFrameLayout, futureMessagesFilterBadgeTextView,
          futureMessagesFilterNameTextView, futureMessagesFilterNoMessagesView);
    }
    // getResourceName maps the int held in id back to its resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
