/*
 * Binds the bottom_sheet_sso_options layout to typed fields: a text view, a MaterialButton, three
 * guidelines and five ConstraintLayout containers. Unlike the bindings that inflate a standalone
 * root, this layout is inflated straight into a caller-supplied parent, and that parent becomes
 * the root. bind then looks up ten views by id, in a fixed order, beneath the root. It throws on
 * the first one that is missing, naming it.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

public final class BottomSheetSsoOptionsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent was passed to inflate or whatever view was
   * passed to bind; no cast is made, so any view type works as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bySigningTv;

  @NonNull
  public final MaterialButton continueWithGoogleBtn;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ConstraintLayout orContainer;

  @NonNull
  public final ConstraintLayout orContainerPositional0;

  @NonNull
  public final ConstraintLayout orContainerPositional1;

  @NonNull
  public final ConstraintLayout ssoOptionsContainer;

  @NonNull
  public final ConstraintLayout ssoOptionsMainContainer;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline topGuideline;

  private BottomSheetSsoOptionsBinding(@NonNull View rootView, @NonNull TextView bySigningTv,
      @NonNull MaterialButton continueWithGoogleBtn, @NonNull Guideline endGuideline,
      @NonNull ConstraintLayout orContainer, @NonNull ConstraintLayout orContainerPositional0,
      @NonNull ConstraintLayout orContainerPositional1, @NonNull ConstraintLayout ssoOptionsContainer,
      @NonNull ConstraintLayout ssoOptionsMainContainer, @NonNull Guideline startGuideline,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bySigningTv = bySigningTv;
    this.continueWithGoogleBtn = continueWithGoogleBtn;
    this.endGuideline = endGuideline;
    this.orContainer = orContainer;
    this.orContainerPositional0 = orContainerPositional0;
    this.orContainerPositional1 = orContainerPositional1;
    this.ssoOptionsContainer = ssoOptionsContainer;
    this.ssoOptionsMainContainer = ssoOptionsMainContainer;
    this.startGuideline = startGuideline;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag: the two-argument LayoutInflater.inflate attaches to parent whenever
   * parent is non-null, so this overload always adds the inflated views to parent.
   */
  @NonNull
  public static BottomSheetSsoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime; this check fails fast with the message
    // "parent" before the inflater ever sees a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bottom_sheet_sso_options, parent);
    // The parent, not an inflated child, is passed on, because the looked-up views sit beneath it
    // after attaching; getRoot therefore returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static BottomSheetSsoOptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The order of these lookups decides which id is reported: if both or_container and
    // top_guideline are absent, only or_container appears in the exception.
    missingId: {
      id = R.id.by_signing_tv;
      TextView bySigningTv = ViewBindings.findChildViewById(rootView, id);
      if (bySigningTv == null) {
        break missingId;
      }

      id = R.id.continue_with_google_btn;
      MaterialButton continueWithGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueWithGoogleBtn == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.or_container;
      ConstraintLayout orContainer = ViewBindings.findChildViewById(rootView, id);
      if (orContainer == null) {
        break missingId;
      }

      id = R.id.or_container_positional_0;
      ConstraintLayout orContainerPositional0 = ViewBindings.findChildViewById(rootView, id);
      if (orContainerPositional0 == null) {
        break missingId;
      }

      id = R.id.or_container_positional_1;
      ConstraintLayout orContainerPositional1 = ViewBindings.findChildViewById(rootView, id);
      if (orContainerPositional1 == null) {
        break missingId;
      }

      id = R.id.sso_options_container;
      ConstraintLayout ssoOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssoOptionsContainer == null) {
        break missingId;
      }

      id = R.id.sso_options_main_container;
      ConstraintLayout ssoOptionsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (ssoOptionsMainContainer == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, so every @NonNull field really holds
      // a view; rootView goes in uncast, matching its View-typed field.
      return new BottomSheetSsoOptionsBinding(rootView, bySigningTv, continueWithGoogleBtn,
          endGuideline, orContainer, orContainerPositional0, orContainerPositional1,
          ssoOptionsContainer, ssoOptionsMainContainer, startGuideline, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
