/*
 * Binds the kin_media_viewer_indicator_view layout: a ConstraintLayout root with a card container
 * and two TextViews, indicator_tv and render_indicator_tv. The inflate overloads create the tree
 * and hand it to bind. bind finds container_indicator, indicator_tv and render_indicator_tv in
 * that order. It returns a holder, or throws a NullPointerException naming the first absent ID.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinMediaViewerIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView containerIndicator;

  /**
   * indicatorTv and renderIndicatorTv are distinct views with separate IDs; setting text on one
   * does not update the other.
   */
  @NonNull
  public final TextView indicatorTv;

  @NonNull
  public final TextView renderIndicatorTv;

  private KinMediaViewerIndicatorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView containerIndicator, @NonNull TextView indicatorTv,
      @NonNull TextView renderIndicatorTv) {
    this.rootView = rootView;
    this.containerIndicator = containerIndicator;
    this.indicatorTv = indicatorTv;
    this.renderIndicatorTv = renderIndicatorTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinMediaViewerIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinMediaViewerIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent
    // without attaching it. When attachToParent is true, addView attaches the root, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.kin_media_viewer_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinMediaViewerIndicatorViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container_indicator;
      MaterialCardView containerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (containerIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_tv;
      TextView indicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTv == null) {
        break missingId;
      }

      // Reached only after container_indicator and indicator_tv are found; if render_indicator_tv
      // is absent, id holds R.id.render_indicator_tv and that name is reported.
      id = R.id.render_indicator_tv;
      TextView renderIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (renderIndicatorTv == null) {
        break missingId;
      }

      return new KinMediaViewerIndicatorViewBinding((ConstraintLayout) rootView, containerIndicator,
          indicatorTv, renderIndicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
