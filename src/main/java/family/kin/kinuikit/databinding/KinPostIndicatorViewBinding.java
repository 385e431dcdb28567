/*
 * Binds a post indicator layout: a ConstraintLayout root holding a card container and two text
 * views. inflate builds the tree and passes its root to bind, which searches the root's
 * descendants for the container, the indicator text and the render indicator text in that order.
 * When all three exist it returns a binding; otherwise it throws, naming the first id that was not
 * found.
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

public final class KinPostIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView containerIndicator;

  @NonNull
  public final TextView indicatorTv;

  @NonNull
  public final TextView renderIndicatorTv;

  private KinPostIndicatorViewBinding(@NonNull ConstraintLayout rootView,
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
  public static KinPostIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinPostIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root for bind, while a non-null parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.kin_post_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinPostIndicatorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view just searched. If indicator_tv is
    // missing, id stays R.id.indicator_tv and render_indicator_tv is never looked up.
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

      id = R.id.render_indicator_tv;
      TextView renderIndicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (renderIndicatorTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a mismatched root type surfaces here
      // as a ClassCastException.
      return new KinPostIndicatorViewBinding((ConstraintLayout) rootView, containerIndicator,
          indicatorTv, renderIndicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
