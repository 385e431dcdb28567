/*
 * Gives typed access to an emoji-picking layout: a close button, a Flow helper, six emoji text
 * views, a people list, a separator and a top container. inflate produces the root from the layout
 * and passes it to bind. bind resolves the views in declaration order and, on the first missing
 * one, throws with that view's resource name. Callers get either a fully populated binding or an
 * exception.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinFabView;
import family.kin.kinuikit.customview.kinemoji.KinEmojiTextView;

/**
 * Built only by bind; getRoot returns the ConstraintLayout that every field was looked up under.
 */
public final class FragmentDisplayAllEmojisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinFabView closeBtn;

  /**
   * A ConstraintLayout Flow is itself a view with an id, so it is found and checked like the
   * widgets around it.
   */
  @NonNull
  public final Flow emojiButtonsCLFlow;

  /**
   * The six emoji views are separate fields named by index 0 to 5, not an array, so code that
   * touches all of them lists each one.
   */
  @NonNull
  public final KinEmojiTextView emojiTv0;

  @NonNull
  public final KinEmojiTextView emojiTv1;

  @NonNull
  public final KinEmojiTextView emojiTv2;

  @NonNull
  public final KinEmojiTextView emojiTv3;

  @NonNull
  public final KinEmojiTextView emojiTv4;

  @NonNull
  public final KinEmojiTextView emojiTv5;

  @NonNull
  public final RecyclerView peopleEmojisRecyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Private constructor; bind passes it only non-null views, which keeps the NonNull annotations
   * on the fields true.
   */
  private FragmentDisplayAllEmojisBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinFabView closeBtn, @NonNull Flow emojiButtonsCLFlow,
      @NonNull KinEmojiTextView emojiTv0, @NonNull KinEmojiTextView emojiTv1,
      @NonNull KinEmojiTextView emojiTv2, @NonNull KinEmojiTextView emojiTv3,
      @NonNull KinEmojiTextView emojiTv4, @NonNull KinEmojiTextView emojiTv5,
      @NonNull RecyclerView peopleEmojisRecyclerView, @NonNull View separator,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.emojiButtonsCLFlow = emojiButtonsCLFlow;
    this.emojiTv0 = emojiTv0;
    this.emojiTv1 = emojiTv1;
    this.emojiTv2 = emojiTv2;
    this.emojiTv3 = emojiTv3;
    this.emojiTv4 = emojiTv4;
    this.emojiTv5 = emojiTv5;
    this.peopleEmojisRecyclerView = peopleEmojisRecyclerView;
    this.separator = separator;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayAllEmojisBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root's layout params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayAllEmojisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so root is always the layout's
    // top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_display_all_emojis, parent, false);
    // Passing true with a null parent fails at addView, before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayAllEmojisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the error path; falling through without
    // a break is impossible because the block ends in a return.
    missingId: {
      id = R.id.close_btn;
      KinFabView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.emojiButtonsCLFlow;
      Flow emojiButtonsCLFlow = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonsCLFlow == null) {
        break missingId;
      }

      // The emoji views are checked in order 0 to 5; if emojiTv_3 is absent, views 0 to 2 are
      // found, id holds R.id.emojiTv_3, and that is the name in the exception.
      id = R.id.emojiTv_0;
      KinEmojiTextView emojiTv0 = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv0 == null) {
        break missingId;
      }

      id = R.id.emojiTv_1;
      KinEmojiTextView emojiTv1 = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv1 == null) {
        break missingId;
      }

      id = R.id.emojiTv_2;
      KinEmojiTextView emojiTv2 = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv2 == null) {
        break missingId;
      }

      id = R.id.emojiTv_3;
      KinEmojiTextView emojiTv3 = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv3 == null) {
        break missingId;
      }

      id = R.id.emojiTv_4;
      KinEmojiTextView emojiTv4 = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv4 == null) {
        break missingId;
      }

      id = R.id.emojiTv_5;
      KinEmojiTextView emojiTv5 = ViewBindings.findChildViewById(rootView, id);
      if (emojiTv5 == null) {
        break missingId;
      }

      id = R.id.people_emojis_recyclerView;
      RecyclerView peopleEmojisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (peopleEmojisRecyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.top_container;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven views are found, so a root of the
      // wrong type surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentDisplayAllEmojisBinding((ConstraintLayout) rootView, closeBtn,
          emojiButtonsCLFlow, emojiTv0, emojiTv1, emojiTv2, emojiTv3, emojiTv4, emojiTv5,
          peopleEmojisRecyclerView, separator, topContainer);
    }
    // getResourceName gives the full package, type and entry name of the missing id, making the
    // error point to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
