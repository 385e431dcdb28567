/*
 * Binds the emoji bar, whose root LinearLayout holds six KinEmojiView children, kev0 to kev5. Both
 * inflate overloads lead to bind. bind takes the root itself as emojiContainer and then looks up
 * the six children by id, stopping at the first one it cannot find. The root must be a
 * LinearLayout, because bind casts it twice.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.kinemoji.KinEmojiView;

/** The binding used in the emoji bar */
public final class KinEmojiBarViewBinding implements ViewBinding {

  /**
   * Holds the same object as rootView; bind fills it by casting the root instead of looking it up
   * by id.
   */
  @NonNull public final LinearLayout emojiContainer;

  @NonNull public final KinEmojiView kev0;

  @NonNull public final KinEmojiView kev1;

  @NonNull public final KinEmojiView kev2;

  @NonNull public final KinEmojiView kev3;

  @NonNull public final KinEmojiView kev4;

  @NonNull public final KinEmojiView kev5;

  @NonNull private final LinearLayout rootView;

  /** Constructor */
  private KinEmojiBarViewBinding(
      @NonNull LinearLayout rootView, 
      @NonNull LinearLayout emojiContainer, 
      @NonNull KinEmojiView kev0, 
      @NonNull KinEmojiView kev1, 
      @NonNull KinEmojiView kev2, 
      @NonNull KinEmojiView kev3, 
      @NonNull KinEmojiView kev4, 
      @NonNull KinEmojiView kev5) {
    this.rootView = rootView;
    this.emojiContainer = emojiContainer;
    this.kev0 = kev0;
    this.kev1 = kev1;
    this.kev2 = kev2;
    this.kev3 = kev3;
    this.kev4 = kev4;
    this.kev5 = kev5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** inflate the layout */
  @NonNull
  public static KinEmojiBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate the layout */
  @NonNull
  public static KinEmojiBarViewBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; the addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kin_emoji_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** find views by id */
  @NonNull
  public static KinEmojiBarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only beneath rootView, so the root's own id could
      // never be matched that way; the cast runs before any lookup, so a wrong root type fails
      // first, with a ClassCastException.
      LinearLayout emojiContainer = (LinearLayout) rootView;

      // The emoji views are resolved in index order, kev_0 through kev_5; if kev_3 is absent, id
      // is left at kev_3 and kev_4 and kev_5 are never looked up.
      id = R.id.kev_0;
      KinEmojiView kev0 = ViewBindings.findChildViewById(rootView, id);
      if (kev0 == null) {
        break missingId;
      }

      id = R.id.kev_1;
      KinEmojiView kev1 = ViewBindings.findChildViewById(rootView, id);
      if (kev1 == null) {
        break missingId;
      }

      id = R.id.kev_2;
      KinEmojiView kev2 = ViewBindings.findChildViewById(rootView, id);
      if (kev2 == null) {
        break missingId;
      }

      id = R.id.kev_3;
      KinEmojiView kev3 = ViewBindings.findChildViewById(rootView, id);
      if (kev3 == null) {
        break missingId;
      }

      id = R.id.kev_4;
      KinEmojiView kev4 = ViewBindings.findChildViewById(rootView, id);
      if (kev4 == null) {
        break missingId;
      }

      id = R.id.kev_5;
      KinEmojiView kev5 = ViewBindings.findChildViewById(rootView, id);
      if (kev5 == null) {
        break missingId;
      }

      return new KinEmojiBarViewBinding((LinearLayout) rootView, emojiContainer, kev0, kev1, kev2,
          kev3, kev4, kev5);
    }
    // Reached only by a break, with id naming the first emoji view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
