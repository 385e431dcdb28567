/*
 * Gives typed access to a toolbar layout: a ConstraintLayout root that is also exposed as the
 * toolbar container, plus a back button view, a positioning view and a title text. inflate creates
 * the tree and passes its root to bind. bind casts the root first, then finds the back button,
 * positional view and title in that order, returning a binding only if all three exist. Otherwise
 * it throws, naming the first missing id.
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

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinBackButtonView;

public final class KinOnboardingToolbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinBackButtonView kinBackButtonView;

  @NonNull
  public final View positionalView;

  /**
   * Same object as rootView and getRoot(); it is taken from the root itself because
   * ViewBindings.findChildViewById searches only beneath the root.
   */
  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView toolbarTitleTv;

  private KinOnboardingToolbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinBackButtonView kinBackButtonView, @NonNull View positionalView,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.kinBackButtonView = kinBackButtonView;
    this.positionalView = positionalView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinOnboardingToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinOnboardingToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kin_onboarding_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinOnboardingToolbarViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before a missing child can be reported.
    ConstraintLayout toolbarContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.kin_back_button_view;
      KinBackButtonView kinBackButtonView = ViewBindings.findChildViewById(rootView, id);
      if (kinBackButtonView == null) {
        break missingId;
      }

      id = R.id.positional_view;
      View positionalView = ViewBindings.findChildViewById(rootView, id);
      if (positionalView == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      return new KinOnboardingToolbarViewBinding((ConstraintLayout) rootView, kinBackButtonView,
          positionalView, toolbarContainer, toolbarTitleTv);
    }
    // Turns the id left by the break into its full resource name for the message; this line is
    // reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
