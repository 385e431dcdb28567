/*
 * Binds the snackbar_text_with_button_close_icon layout, whose root is a MaterialCardView, to a
 * button label, a close image and a text view. inflate hands the new root to bind, which looks the
 * three children up in order and builds the binding only if every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing ID.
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

public final class SnackbarTextWithButtonCloseIconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as a TextView, so the button label is available only through TextView methods.
   */
  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView textTv;

  /**
   * Stores the arguments unchecked; bind calls this only after all three lookups succeed.
   */
  private SnackbarTextWithButtonCloseIconBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView buttonTv, @NonNull ImageView closeBtn, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.buttonTv = buttonTv;
    this.closeBtn = closeBtn;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarTextWithButtonCloseIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with attachToRoot false so that the returned view is the card rather than parent. A
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static SnackbarTextWithButtonCloseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar_text_with_button_close_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is button_tv, close_btn, text_tv, and the first absent one is the ID
   * reported. The cast to MaterialCardView runs only after all three are found.
   */
  @NonNull
  public static SnackbarTextWithButtonCloseIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_tv;
      TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
      if (buttonTv == null) {
        break missingId;
      }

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

      return new SnackbarTextWithButtonCloseIconBinding((MaterialCardView) rootView, buttonTv,
          closeBtn, textTv);
    }
    // For example, a missing close_btn gives a message ending in :id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
