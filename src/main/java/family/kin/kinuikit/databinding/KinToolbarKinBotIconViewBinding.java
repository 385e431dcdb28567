/*
 * Binds the kin_toolbar_kin_bot_icon_view layout, an icon image and a LottieAnimationView under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up the
 * two children by id and throws naming the first one absent. mainContainer is not looked up but
 * taken from the root, so only two ids can cause a failure.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import family.kin.kinuikit.R;

public final class KinToolbarKinBotIconViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Refers to the same object as the private rootView, so changes made through it affect getRoot()
   * too.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private KinToolbarKinBotIconViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconIv, @NonNull LottieAnimationView lottieAnimation,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.lottieAnimation = lottieAnimation;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinToolbarKinBotIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinToolbarKinBotIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Actual attachment happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.kin_toolbar_kin_bot_icon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinToolbarKinBotIconViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the missing view's id for the
    // error message.
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // The root layout itself is the main container.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the root and once as mainContainer. The cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new KinToolbarKinBotIconViewBinding((ConstraintLayout) rootView, iconIv,
          lottieAnimation, mainContainer);
    }
    // Only icon_iv or lottie_animation can end up named here. Example: when icon_iv is found and
    // lottie_animation is not, the message names lottie_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
