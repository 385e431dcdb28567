/*
 * Holds typed references to the four required child views of the message media item, under a
 * ConstraintLayout root. Both inflate overloads inflate the layout detached and pass the root to
 * bind. bind looks up each child by id and either constructs the binding or throws naming the
 * first absent id. Every public field is non-null on a constructed instance.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

/**
 * Represents the adapter_item_message_media adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_message_media.xml) for details.
 */
public final class AdapterItemMessageMediaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the object getRoot returns.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView caption;

  @NonNull public final MaterialCardView card;

  @NonNull public final FloatingActionButton fabPlay;

  @NonNull public final ImageView imageView;

  private AdapterItemMessageMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView caption, @NonNull MaterialCardView card,
      @NonNull FloatingActionButton fabPlay, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.caption = caption;
    this.card = card;
    this.fabPlay = fabPlay;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMessageMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMessageMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_item_message_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four children in order; a root of another type fails the cast at construction with
   * ClassCastException.
   */
  @NonNull
  public static AdapterItemMessageMediaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Leaving this block by break is the only way to reach the throw, with id holding the lookup
    // that returned null.
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // A camelCase resource id; if this view alone is missing, caption and card succeed, the
      // break happens here, and image_view is never checked.
      id = R.id.fabPlay;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AdapterItemMessageMediaBinding((ConstraintLayout) rootView, caption, card, fabPlay,
          imageView);
    }
    // getResourceName yields the full name of the failing id, one ending in id/fabPlay in the
    // example above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
