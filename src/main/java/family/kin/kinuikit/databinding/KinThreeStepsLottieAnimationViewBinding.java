/*
 * Wraps the kin_three_steps_lottie_animation_view layout in an object with one public field for
 * each of its three LottieAnimationView children. The layout's root is a MaterialCardView. Both
 * inflate overloads end in bind. bind looks up each child by id exactly once and throws if any is
 * absent, so a returned binding never holds a null view.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;

public final class KinThreeStepsLottieAnimationViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView lottieViewEnd;

  @NonNull
  public final LottieAnimationView lottieViewLoop;

  @NonNull
  public final LottieAnimationView lottieViewStart;

  private KinThreeStepsLottieAnimationViewBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView lottieViewEnd, @NonNull LottieAnimationView lottieViewLoop,
      @NonNull LottieAnimationView lottieViewStart) {
    this.rootView = rootView;
    this.lottieViewEnd = lottieViewEnd;
    this.lottieViewLoop = lottieViewLoop;
    this.lottieViewStart = lottieViewStart;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KinThreeStepsLottieAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinThreeStepsLottieAnimationViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. Attaching, if
    // asked for, happens on the next line, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.kin_three_steps_lottie_animation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinThreeStepsLottieAnimationViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.lottie_view_end;
      LottieAnimationView lottieViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewEnd == null) {
        break missingId;
      }

      id = R.id.lottie_view_loop;
      LottieAnimationView lottieViewLoop = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewLoop == null) {
        break missingId;
      }

      id = R.id.lottie_view_start;
      LottieAnimationView lottieViewStart = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a MaterialCardView, so bind suits
      // only a view built from this layout.
      return new KinThreeStepsLottieAnimationViewBinding((MaterialCardView) rootView,
          lottieViewEnd, lottieViewLoop, lottieViewStart);
    }
    // Example: if lottie_view_end and lottie_view_loop are found but lottie_view_start is not, id
    // is still R.id.lottie_view_start, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
