/*
 * Binds the kin_timer_container_view layout to typed fields. Its ConstraintLayout root holds a
 * clock ImageView, a time TextView and two MaterialCardView containers. Callers either inflate the
 * layout, optionally attaching it to a parent, or hand an existing root to bind. Either way, bind
 * resolves the four children in a fixed order and throws at the first absent id, so every field of
 * a returned binding is set.
 */
package family.kin.kinuikit.databinding;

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

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinTimerContainerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clockIv;

  @NonNull
  public final MaterialCardView refreshContainer;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final MaterialCardView timerContainer;

  private KinTimerContainerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clockIv, @NonNull MaterialCardView refreshContainer,
      @NonNull TextView timeTv, @NonNull MaterialCardView timerContainer) {
    this.rootView = rootView;
    this.clockIv = clockIv;
    this.refreshContainer = refreshContainer;
    this.timeTv = timeTv;
    this.timerContainer = timerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinTimerContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinTimerContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. The attach step
    // below calls parent.addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.kin_timer_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinTimerContainerViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the failure path below can report exactly which
    // view stopped the binding.
    int id;
    missingId: {
      id = R.id.clock_iv;
      ImageView clockIv = ViewBindings.findChildViewById(rootView, id);
      if (clockIv == null) {
        break missingId;
      }

      id = R.id.refresh_container;
      MaterialCardView refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.timer_container;
      MaterialCardView timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new KinTimerContainerViewBinding((ConstraintLayout) rootView, clockIv,
          refreshContainer, timeTv, timerContainer);
    }
    // Example: if clock_iv and refresh_container resolve but time_tv does not, the lookup stops
    // there. timer_container is never searched, and the message names time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
