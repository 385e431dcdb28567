/*
 * Binds the comment_row layout to typed fields. These cover a CircularImageView, four text views,
 * an overflow ImageView, a FrameLayout, four guidelines and the ConstraintLayout root. The inflate
 * overloads build the tree and pass its root to bind, which resolves every child by id in a fixed
 * order and throws on the first missing one. One field is not a lookup: commentMainContainer is
 * the root itself, so it and getRoot return the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import family.kin.kin_app.R;

public final class CommentRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final FrameLayout cardComment;

  /**
   * Same instance as rootView; bind assigns it from the root instead of searching for a child, so
   * either reference reaches the same layout.
   */
  @NonNull
  public final ConstraintLayout commentMainContainer;

  @NonNull
  public final TextView commentStatusTv;

  @NonNull
  public final TextView datetimeTv;

  @NonNull
  public final Guideline endGuideline;

  /**
   * The lookup returns this library type directly, so the view at imgMember must be a
   * CircularImageView or subclass, else the assignment fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView imgMember;

  @NonNull
  public final ImageView overflowIv;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtName;

  private CommentRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull FrameLayout cardComment,
      @NonNull ConstraintLayout commentMainContainer, @NonNull TextView commentStatusTv,
      @NonNull TextView datetimeTv, @NonNull Guideline endGuideline,
      @NonNull CircularImageView imgMember, @NonNull ImageView overflowIv,
      @NonNull Guideline startGuideline, @NonNull Guideline topGuideline,
      @NonNull TextView txtComment, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.cardComment = cardComment;
    this.commentMainContainer = commentMainContainer;
    this.commentStatusTv = commentStatusTv;
    this.datetimeTv = datetimeTv;
    this.endGuideline = endGuideline;
    this.imgMember = imgMember;
    this.overflowIv = overflowIv;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
    this.txtComment = txtComment;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but never lets the inflater attach; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that failed, which
    // the code after the block turns into the exception message.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.card_comment;
      FrameLayout cardComment = ViewBindings.findChildViewById(rootView, id);
      if (cardComment == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not updated, so this step can never be
      // reported as a missing view; a non-ConstraintLayout root fails here with
      // ClassCastException.
      ConstraintLayout commentMainContainer = (ConstraintLayout) rootView;

      id = R.id.comment_status_tv;
      TextView commentStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (commentStatusTv == null) {
        break missingId;
      }

      id = R.id.datetime_tv;
      TextView datetimeTv = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTv == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.imgMember;
      CircularImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.overflow_iv;
      ImageView overflowIv = ViewBindings.findChildViewById(rootView, id);
      if (overflowIv == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // A row that has every earlier view but lacks txtComment produces a message naming
      // txtComment, and txtName is never searched.
      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same reference
      // held by commentMainContainer.
      return new CommentRowBinding((ConstraintLayout) rootView, bottomGuideline, cardComment,
          commentMainContainer, commentStatusTv, datetimeTv, endGuideline, imgMember, overflowIv,
          startGuideline, topGuideline, txtComment, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
