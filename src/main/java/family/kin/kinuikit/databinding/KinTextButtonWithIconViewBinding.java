/*
 * Binds a text button with icons: a LinearLayout root, also exposed as viewsContainer, holding a
 * start icon, an end icon and a text. inflate creates the tree and passes its root to bind. bind
 * casts the root, then looks up the end icon, the start icon and the text in that order. If all
 * three exist it returns the binding; otherwise it throws, naming the first missing id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;

public final class KinTextButtonWithIconViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endIconIv;

  @NonNull
  public final ImageView startIconIv;

  @NonNull
  public final TextView textTv;

  /**
   * Same object as rootView; it comes from the cast in bind.
   */
  @NonNull
  public final LinearLayout viewsContainer;

  private KinTextButtonWithIconViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endIconIv, @NonNull ImageView startIconIv, @NonNull TextView textTv,
      @NonNull LinearLayout viewsContainer) {
    this.rootView = rootView;
    this.endIconIv = endIconIv;
    this.startIconIv = startIconIv;
    this.textTv = textTv;
    this.viewsContainer = viewsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinTextButtonWithIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinTextButtonWithIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this LinearLayout only because attach is false; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.kin_text_button_with_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinTextButtonWithIconViewBinding bind(@NonNull View rootView) {
    LinearLayout viewsContainer = (LinearLayout) rootView;

    int id;
    // Lookup order is end icon, start icon, then text, so when both icons are missing the message
    // names end_icon_iv.
    missingId: {
      id = R.id.end_icon_iv;
      ImageView endIconIv = ViewBindings.findChildViewById(rootView, id);
      if (endIconIv == null) {
        break missingId;
      }

      id = R.id.start_icon_iv;
      ImageView startIconIv = ViewBindings.findChildViewById(rootView, id);
      if (startIconIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      return new KinTextButtonWithIconViewBinding((LinearLayout) rootView, endIconIv, startIconIv,
          textTv, viewsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
