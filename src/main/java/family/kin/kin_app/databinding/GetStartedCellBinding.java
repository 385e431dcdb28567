/*
 * Binds R.layout.get_started_cell, a LinearLayout holding an image, a title, an info text and a
 * button. inflate creates the tree and passes it to bind, which finds all four children or throws
 * with the first missing id's resource name. When the view goes into a list or other container,
 * the three-argument inflate with that container as parent and attachToParent false gives the root
 * matching layout params without adding it.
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

public final class GetStartedCellBinding implements ViewBinding {
  /**
   * The root's type is LinearLayout, and getRoot returns it with that type so callers need no
   * cast.
   */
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
   * Private, so instances come only through bind after all four lookups succeed.
   */
  private GetStartedCellBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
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
  public static GetStartedCellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetStartedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_started_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The button is checked first. A layout missing both btn and lblTitle reports btn.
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

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new GetStartedCellBinding((LinearLayout) rootView, btn, imgInvite, lblInfo, lblTitle);
    }
    // The failing id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
