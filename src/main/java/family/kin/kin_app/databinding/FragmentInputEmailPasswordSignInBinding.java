/*
 * Binds the fragment_input_email_password_sign_in layout, whose root is a CoordinatorLayout rather
 * than the ConstraintLayout used by the other bindings here. inflate creates the tree and hands
 * its root to bind, which looks up nine children by id in a fixed order: two guidelines, two
 * KinOnboardingTextInputView fields, two text views, two MaterialButtons and a
 * KinOnboardingToolbarView. Only when all nine exist does it build the binding; the first absent
 * id ends the search and is reported by resource name in a NullPointerException.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinOnboardingTextInputView;
import family.kin.kinuikit.customview.KinOnboardingToolbarView;

/**
 * A view binding class for the layout resource R.layout.fragment_input_email_password_sign_in in
 * the family.kin.kin_app package.
 */
public final class FragmentInputEmailPasswordSignInBinding implements ViewBinding {
  /**
   * bind casts the incoming root to CoordinatorLayout, so the layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline beginGuideline;

  @NonNull
  public final KinOnboardingTextInputView emailKotiv;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final MaterialButton nextActionBtn;

  @NonNull
  public final KinOnboardingTextInputView passwordKotiv;

  @NonNull
  public final MaterialButton ssoOptionBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final KinOnboardingToolbarView toolbarContainer;

  /**
   * Several parameters share a type, such as emailKotiv and passwordKotiv or nextActionBtn and
   * ssoOptionBtn, so a swapped argument in bind compiles but binds the wrong view.
   */
  private FragmentInputEmailPasswordSignInBinding(@NonNull CoordinatorLayout rootView,
                                                  @NonNull Guideline beginGuideline,
                                                  @NonNull KinOnboardingTextInputView emailKotiv,
                                                  @NonNull Guideline endGuideline,
                                                  @NonNull TextView forgotPasswordTv,
                                                  @NonNull MaterialButton nextActionBtn,
                                                  @NonNull KinOnboardingTextInputView passwordKotiv,
                                                  @NonNull MaterialButton ssoOptionBtn,
                                                  @NonNull TextView titleTv,
                                                  @NonNull KinOnboardingToolbarView toolbarContainer) {
    this.rootView = rootView;
    this.beginGuideline = beginGuideline;
    this.emailKotiv = emailKotiv;
    this.endGuideline = endGuideline;
    this.forgotPasswordTv = forgotPasswordTv;
    this.nextActionBtn = nextActionBtn;
    this.passwordKotiv = passwordKotiv;
    this.ssoOptionBtn = ssoOptionBtn;
    this.titleTv = titleTv;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers can use its API without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent.
   */
  public static FragmentInputEmailPasswordSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInputEmailPasswordSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value handed to bind is always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_input_email_password_sign_in, parent, false);
    // A true flag needs a non-null parent to add the root to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInputEmailPasswordSignInBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call and jumps to the exception code, with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.begin_guideline;
      Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (beginGuideline == null) {
        break missingId;
      }

      id = R.id.email_kotiv;
      // The custom view type is enforced by the assignment's cast, so a plain view under
      // email_kotiv would throw ClassCastException instead of the missing-view exception.
      KinOnboardingTextInputView emailKotiv = ViewBindings.findChildViewById(rootView, id);
      if (emailKotiv == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.forgot_password_tv;
      TextView forgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.next_action_btn;
      MaterialButton nextActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextActionBtn == null) {
        break missingId;
      }

      id = R.id.password_kotiv;
      KinOnboardingTextInputView passwordKotiv = ViewBindings.findChildViewById(rootView, id);
      if (passwordKotiv == null) {
        break missingId;
      }

      id = R.id.sso_option_btn;
      MaterialButton ssoOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoOptionBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The toolbar is looked up last, so its absence is reported only after the eight earlier
      // views have all been found.
      id = R.id.toolbar_container;
      KinOnboardingToolbarView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // All nine views are non-null at this point.
      return new FragmentInputEmailPasswordSignInBinding((CoordinatorLayout) rootView, beginGuideline,
          emailKotiv, endGuideline, forgotPasswordTv, nextActionBtn, passwordKotiv, ssoOptionBtn,
          titleTv, toolbarContainer);
    }
    // For example, if password_kotiv is missing, the five earlier lookups succeed, id remains
    // R.id.password_kotiv, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
