/*
 * Gives typed access to the incoming future message item, whose root is a MaterialCardView holding
 * a title and a subtitle text view. Both inflate overloads pass the inflated root to bind, which
 * looks up the title first and the subtitle second. With both found, the private constructor keeps
 * them with the root cast to MaterialCardView. Otherwise the first missing id is reported in a
 * NullPointerException.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/adapter_item_incoming_future_message.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class AdapterItemIncomingFutureMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subtitleTextView;

  private AdapterItemIncomingFutureMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleTextView, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemIncomingFutureMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemIncomingFutureMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card root, not the parent; the parent only
    // supplies layout parameters, and addView attaches the card on request.
    View root = inflater.inflate(R.layout.adapter_item_incoming_future_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemIncomingFutureMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new AdapterItemIncomingFutureMessageBinding((MaterialCardView) rootView,
          titleTextView, subtitleTextView);
    }
    // Example: with title_text_view present and subtitle_text_view absent, id is
    // subtitle_text_view here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
