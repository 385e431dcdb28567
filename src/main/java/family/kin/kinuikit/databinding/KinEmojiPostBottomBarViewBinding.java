/*
 * Binds the bar beneath a post: comment and emoji counters, their icons, a next icon, three
 * KinEmojiView slots plus a hidden one, and a Flow helper. Both inflate overloads pass the new
 * root to bind. bind resolves ten children by id in field order and then reuses the root as
 * parentContainer. Any missing child ends binding with an exception naming its id, so a caller
 * never gets a partly filled binding.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.kinemoji.KinEmojiView;

/** The binding used for the reactions underneath a post */
public final class KinEmojiPostBottomBarViewBinding implements ViewBinding {

  @NonNull public final TextView commentCounterTv;

  @NonNull public final ImageView commentIcon;

  /**
   * Flow is a ConstraintLayout helper that is itself a View, so it is looked up by id like the
   * other children; its id, emojiButtonsCLFlow, is camel case, unlike the snake case ids around
   * it.
   */
  @NonNull public final Flow emojiButtonsCLFlow;

  @NonNull public final TextView emojiCounterTv;

  /**
   * A KinEmojiView found by its own id and stored like the three numbered slots; bind does nothing
   * else with it.
   */
  @NonNull public final KinEmojiView invisibleEmojiToKeepHeight;

  @NonNull public final KinEmojiView kinEmoji0;

  @NonNull public final KinEmojiView kinEmoji1;

  @NonNull public final KinEmojiView kinEmoji2;

  @NonNull public final ImageView kinEmojiIcon;

  @NonNull public final ImageView nextIconIv;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull public final ConstraintLayout parentContainer;

  @NonNull private final ConstraintLayout rootView;

  /** Constructor */
  private KinEmojiPostBottomBarViewBinding(
      @NonNull ConstraintLayout rootView, 
      @NonNull TextView commentCounterTv, 
      @NonNull ImageView commentIcon, 
      @NonNull Flow emojiButtonsCLFlow, 
      @NonNull TextView emojiCounterTv, 
      @NonNull KinEmojiView invisibleEmojiToKeepHeight, 
      @NonNull KinEmojiView kinEmoji0, 
      @NonNull KinEmojiView kinEmoji1, 
      @NonNull KinEmojiView kinEmoji2, 
      @NonNull ImageView kinEmojiIcon, 
      @NonNull ImageView nextIconIv, 
      @NonNull ConstraintLayout parentContainer) {
    this.rootView = rootView;
    this.commentCounterTv = commentCounterTv;
    this.commentIcon = commentIcon;
    this.emojiButtonsCLFlow = emojiButtonsCLFlow;
    this.emojiCounterTv = emojiCounterTv;
    this.invisibleEmojiToKeepHeight = invisibleEmojiToKeepHeight;
    this.kinEmoji0 = kinEmoji0;
    this.kinEmoji1 = kinEmoji1;
    this.kinEmoji2 = kinEmoji2;
    this.kinEmojiIcon = kinEmojiIcon;
    this.nextIconIv = nextIconIv;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** inflate the layout */
  @NonNull
  public static KinEmojiPostBottomBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate the layout */
  @NonNull
  public static KinEmojiPostBottomBarViewBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params on the root; addView
    // then attaches the root when asked to, which requires a non-null parent.
    View root = inflater.inflate(R.layout.kin_emoji_post_bottom_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** find views by id */
  @NonNull
  public static KinEmojiPostBottomBarViewBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from comment_counter_tv to next_icon_iv, with id reassigned before each one;
    // if only kin_emoji_1 is missing, kin_emoji_0 is found first, the break fires at kin_emoji_1,
    // and kin_emoji_2 and later views are never looked up.
    missingId: {
      id = R.id.comment_counter_tv;
      TextView commentCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCounterTv == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.emojiButtonsCLFlow;
      Flow emojiButtonsCLFlow = ViewBindings.findChildViewById(rootView, id);
      if (emojiButtonsCLFlow == null) {
        break missingId;
      }

      id = R.id.emoji_counter_tv;
      TextView emojiCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (emojiCounterTv == null) {
        break missingId;
      }

      id = R.id.invisible_emoji_to_keep_height;
      KinEmojiView invisibleEmojiToKeepHeight = ViewBindings.findChildViewById(rootView, id);
      if (invisibleEmojiToKeepHeight == null) {
        break missingId;
      }

      id = R.id.kin_emoji_0;
      KinEmojiView kinEmoji0 = ViewBindings.findChildViewById(rootView, id);
      if (kinEmoji0 == null) {
        break missingId;
      }

      id = R.id.kin_emoji_1;
      KinEmojiView kinEmoji1 = ViewBindings.findChildViewById(rootView, id);
      if (kinEmoji1 == null) {
        break missingId;
      }

      id = R.id.kin_emoji_2;
      KinEmojiView kinEmoji2 = ViewBindings.findChildViewById(rootView, id);
      if (kinEmoji2 == null) {
        break missingId;
      }

      id = R.id.kin_emoji_icon;
      ImageView kinEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (kinEmojiIcon == null) {
        break missingId;
      }

      id = R.id.next_icon_iv;
      ImageView nextIconIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIconIv == null) {
        break missingId;
      }

      // The root is cast directly because ViewBindings.findChildViewById searches only its
      // descendants and could not return the root itself; a root that is not a ConstraintLayout
      // fails here, after all ten lookups.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      // rootView and parentContainer are passed as the same object, so getRoot() and
      // parentContainer always return the same view.
      return new KinEmojiPostBottomBarViewBinding((ConstraintLayout) rootView, commentCounterTv,
          commentIcon, emojiButtonsCLFlow, emojiCounterTv, invisibleEmojiToKeepHeight, kinEmoji0,
          kinEmoji1, kinEmoji2, kinEmojiIcon, nextIconIv, parentContainer);
    }
    // Reached only by a break; getResourceName turns the failing id into a "package:id/name"
    // string, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
