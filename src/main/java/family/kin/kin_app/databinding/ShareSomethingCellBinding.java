/*
 * Binds the share_something_cell layout, whose root is a LinearLayout, to typed fields for its
 * button, image and two labels. inflate hands the new root to bind, which finds each child in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class ShareSomethingCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView imgInvite;

  @NonNull
  public final TextView lblInfo;

  @NonNull
  public final TextView lblTitle;

  /**
   * Stores the arguments unchecked; bind calls this only once all four lookups have succeeded.
   */
  private ShareSomethingCellBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull ImageView imgInvite, @NonNull TextView lblInfo, @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.imgInvite = imgInvite;
    this.lblInfo = lblInfo;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSomethingCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that inflate returns the cell's root rather than parent. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static ShareSomethingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_something_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all four children are found, so a root of another
   * type fails with ClassCastException only when every ID was present.
   */
  @NonNull
  public static ShareSomethingCellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.imgInvite;
      ImageView imgInvite = ViewBindings.findChildViewById(rootView, id);
      if (imgInvite == null) {
        break missingId;
      }

      id = R.id.lblInfo;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      return new ShareSomethingCellBinding((LinearLayout) rootView, btn, imgInvite, lblInfo,
          lblTitle);
    }
    // A lookup that returned null leaves its ID in id. For example, a missing lblInfo gives a
    // message ending in :id/lblInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
