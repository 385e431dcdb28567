/*
 * Gives typed access to the illustration item layout: an indicator view, an image view and a text
 * view under a ConstraintLayout root. The inflate overloads inflate the layout and hand the root
 * to bind, which looks up the three children by id in order: indicator, image, text. If all three
 * are present, the private constructor stores them with the cast root. Otherwise the first one
 * missing is named in a NullPointerException.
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
import family.kin.kinuikit.customview.KinMediaViewerIndicatorView;

/**
 * Holds typed references to the views of layout/adapter_item_illustrations.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class AdapterItemIllustrationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinMediaViewerIndicatorView kinIndicatorView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView textTv;

  private AdapterItemIllustrationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinMediaViewerIndicatorView kinIndicatorView, @NonNull ImageView imageIv,
      @NonNull TextView textTv) {
    this.rootView = rootView;
    this.kinIndicatorView = kinIndicatorView;
    this.imageIv = imageIv;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemIllustrationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemIllustrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself; attaching happens in addView
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_illustrations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemIllustrationsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.kin_indicator_view;
      KinMediaViewerIndicatorView kinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (kinIndicatorView == null) {
        break missingId;
      }

      // Reached only if the indicator view was found; a missing image_iv is reported even when
      // text_tv is missing too, since the lookup stops here.
      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      return new AdapterItemIllustrationsBinding((ConstraintLayout) rootView, kinIndicatorView,
          imageIv, textTv);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
