/*
 * Binds the snackbar_text_close_icon layout, whose root is a MaterialCardView, to a close image
 * and a text view. bind finds both children beneath the root and builds the binding, or throws a
 * NullPointerException naming the first one missing.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class SnackbarTextCloseIconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView textTv;

  /**
   * Stores the arguments unchecked; bind calls this only after both lookups succeed.
   */
  private SnackbarTextCloseIconBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView closeBtn, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarTextCloseIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so that the returned view is the card itself. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static SnackbarTextCloseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar_text_close_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * close_btn is checked before text_tv, so if both are absent the message names close_btn. The
   * cast to MaterialCardView happens only after both are found.
   */
  @NonNull
  public static SnackbarTextCloseIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      return new SnackbarTextCloseIconBinding((MaterialCardView) rootView, closeBtn, textTv);
    }
    // Resolves the failing ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
