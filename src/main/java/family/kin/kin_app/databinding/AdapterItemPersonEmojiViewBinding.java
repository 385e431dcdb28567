/*
 * Binds the adapter_item_person_emoji_view layout: two image views, a name text view and a
 * separator view under a ConstraintLayout root. The inflate methods build the view hierarchy and
 * hand it to bind, which looks up the four IDs in order. The holder is constructed only when all
 * four are present; otherwise bind throws a NullPointerException with the name of the first
 * missing ID.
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

import family.kin.kin_app.R;

public final class AdapterItemPersonEmojiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emojiIv;

  @NonNull
  public final TextView personNameTv;

  @NonNull
  public final ImageView personProfileIv;

  @NonNull
  public final View separator;

  /**
   * Private; instances come only from bind, after all four lookups have returned non-null views.
   */
  private AdapterItemPersonEmojiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emojiIv, @NonNull TextView personNameTv,
      @NonNull ImageView personProfileIv, @NonNull View separator) {
    this.rootView = rootView;
    this.emojiIv = emojiIv;
    this.personNameTv = personNameTv;
    this.personProfileIv = personProfileIv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPersonEmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPersonEmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; the parent, when given,
    // still provides layout params.
    View root = inflater.inflate(R.layout.adapter_item_person_emoji_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPersonEmojiViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order with id updated first. If emoji_iv is found but person_name_tv
    // is not, the break leaves id as person_name_tv and the two later lookups are skipped.
    missingId: {
      id = R.id.emoji_iv;
      // The generic lookup casts at assignment, so a view of another class under this ID throws
      // ClassCastException.
      ImageView emojiIv = ViewBindings.findChildViewById(rootView, id);
      if (emojiIv == null) {
        break missingId;
      }

      id = R.id.person_name_tv;
      TextView personNameTv = ViewBindings.findChildViewById(rootView, id);
      if (personNameTv == null) {
        break missingId;
      }

      id = R.id.person_profile_iv;
      ImageView personProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (personProfileIv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new AdapterItemPersonEmojiViewBinding((ConstraintLayout) rootView, emojiIv,
          personNameTv, personProfileIv, separator);
    }
    // Reached only through a break; getResourceName gives the readable name of the first missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
