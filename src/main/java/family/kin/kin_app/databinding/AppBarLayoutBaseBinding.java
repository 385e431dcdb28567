/*
 * Binds the app_bar_layout_base layout into a parent supplied by the caller and exposes its
 * toolbar pieces as typed fields: app bar, toolbar, guidelines, containers, icon views and text
 * views. inflate attaches the layout's views to that parent and then hands the parent itself to
 * bind, so the binding's root is the caller's view rather than one this layout creates. bind
 * checks twenty-three ids in a fixed order. It either returns a binding with every field set or
 * throws on the first id it cannot find.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinToolbarIconView;
import family.kin.kinuikit.customview.KinToolbarKinBotIconView;

import java.util.Objects;

public final class AppBarLayoutBaseBinding implements ViewBinding {
  /**
   * Declared as a plain View because it is whatever view was given to inflate or bind, not a view
   * of a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView familyNameTv;

  @NonNull
  public final FrameLayout frameInteractionBlocker;

  @NonNull
  public final FrameLayout homeButtonContainer;

  @NonNull
  public final ImageView imgToolbar;

  @NonNull
  public final ConstraintLayout messagesToolbarContainer;

  @NonNull
  public final ImageView messagesToolbarIv;

  @NonNull
  public final TextView messagesToolbarTv;

  @NonNull
  public final ConstraintLayout rightActionContainer;

  @NonNull
  public final Guideline titleEndGuideline;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView toolbarCancelButton;

  @NonNull
  public final ConstraintLayout toolbarFamilyNameContainer;

  @NonNull
  public final KinToolbarIconView toolbarIcClose;

  @NonNull
  public final ImageView toolbarIcFamilyChooseIv;

  @NonNull
  public final KinToolbarIconView toolbarIcNotificationsIv;

  @NonNull
  public final KinToolbarIconView toolbarIcSearchKtiv;

  @NonNull
  public final KinToolbarKinBotIconView toolbarKtkbiv;

  @NonNull
  public final ConstraintLayout toolbarLegacyContainer;

  @NonNull
  public final ConstraintLayout toolbarMainNavigationContainer;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtTitle;

  private AppBarLayoutBaseBinding(@NonNull View rootView, @NonNull AppBarLayout appBar,
      @NonNull Guideline endGuideline, @NonNull TextView familyNameTv,
      @NonNull FrameLayout frameInteractionBlocker, @NonNull FrameLayout homeButtonContainer,
      @NonNull ImageView imgToolbar, @NonNull ConstraintLayout messagesToolbarContainer,
      @NonNull ImageView messagesToolbarIv, @NonNull TextView messagesToolbarTv,
      @NonNull ConstraintLayout rightActionContainer, @NonNull Guideline titleEndGuideline,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView toolbarCancelButton,
      @NonNull ConstraintLayout toolbarFamilyNameContainer, @NonNull KinToolbarIconView toolbarIcClose,
      @NonNull ImageView toolbarIcFamilyChooseIv,
      @NonNull KinToolbarIconView toolbarIcNotificationsIv,
      @NonNull KinToolbarIconView toolbarIcSearchKtiv,
      @NonNull KinToolbarKinBotIconView toolbarKtkbiv,
      @NonNull ConstraintLayout toolbarLegacyContainer,
      @NonNull ConstraintLayout toolbarMainNavigationContainer, @NonNull TextView txtDone,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.endGuideline = endGuideline;
    this.familyNameTv = familyNameTv;
    this.frameInteractionBlocker = frameInteractionBlocker;
    this.homeButtonContainer = homeButtonContainer;
    this.imgToolbar = imgToolbar;
    this.messagesToolbarContainer = messagesToolbarContainer;
    this.messagesToolbarIv = messagesToolbarIv;
    this.messagesToolbarTv = messagesToolbarTv;
    this.rightActionContainer = rightActionContainer;
    this.titleEndGuideline = titleEndGuideline;
    this.toolbar = toolbar;
    this.toolbarCancelButton = toolbarCancelButton;
    this.toolbarFamilyNameContainer = toolbarFamilyNameContainer;
    this.toolbarIcClose = toolbarIcClose;
    this.toolbarIcFamilyChooseIv = toolbarIcFamilyChooseIv;
    this.toolbarIcNotificationsIv = toolbarIcNotificationsIv;
    this.toolbarIcSearchKtiv = toolbarIcSearchKtiv;
    this.toolbarKtkbiv = toolbarKtkbiv;
    this.toolbarLegacyContainer = toolbarLegacyContainer;
    this.toolbarMainNavigationContainer = toolbarMainNavigationContainer;
    this.txtDone = txtDone;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent here. A null parent throws NullPointerException with
    // the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, so no
    // separate addView is needed. The returned value, which is then the parent itself, is not
    // used.
    inflater.inflate(R.layout.app_bar_layout_base, parent);
    // bind searches below the parent, so it sees the views just attached as well as any the parent
    // already held.
    return bind(parent);
  }

  /**
   * Can also be called directly with a view that already contains this layout's views. The
   * argument becomes the binding's root as is, with no cast, so any View type is accepted.
   */
  @NonNull
  public static AppBarLayoutBaseBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the code after the labeled block can name the view
    // that was missing.
    int id;
    // Each failed check breaks out of this block; only a run in which all twenty-three lookups
    // succeed reaches the return.
    missingId: {
      id = R.id.app_bar;
      // The lookup's generic result is cast to the declared type at assignment. A view with this
      // id but a different class therefore throws ClassCastException instead of taking the
      // missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      // Guidelines are required like any other view, so a layout that drops one fails to bind even
      // though a guideline draws nothing.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.family_name_tv;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.frame_interaction_blocker;
      FrameLayout frameInteractionBlocker = ViewBindings.findChildViewById(rootView, id);
      if (frameInteractionBlocker == null) {
        break missingId;
      }

      id = R.id.home_button_container;
      FrameLayout homeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeButtonContainer == null) {
        break missingId;
      }

      id = R.id.imgToolbar;
      ImageView imgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imgToolbar == null) {
        break missingId;
      }

      id = R.id.messages_toolbar_container;
      ConstraintLayout messagesToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesToolbarContainer == null) {
        break missingId;
      }

      id = R.id.messages_toolbar_iv;
      ImageView messagesToolbarIv = ViewBindings.findChildViewById(rootView, id);
      if (messagesToolbarIv == null) {
        break missingId;
      }

      id = R.id.messages_toolbar_tv;
      TextView messagesToolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesToolbarTv == null) {
        break missingId;
      }

      id = R.id.right_action_container;
      ConstraintLayout rightActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightActionContainer == null) {
        break missingId;
      }

      id = R.id.title_end_guideline;
      Guideline titleEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titleEndGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as MaterialToolbar, so the layout must declare that class or a subclass at this
      // id.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel_button;
      ImageView toolbarCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancelButton == null) {
        break missingId;
      }

      id = R.id.toolbar_family_name_container;
      ConstraintLayout toolbarFamilyNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFamilyNameContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_ic_close;
      // The custom icon view types are looked up and checked the same way as the platform views
      // above.
      KinToolbarIconView toolbarIcClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcClose == null) {
        break missingId;
      }

      id = R.id.toolbar_ic_family_choose_iv;
      ImageView toolbarIcFamilyChooseIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcFamilyChooseIv == null) {
        break missingId;
      }

      id = R.id.toolbar_ic_notifications_iv;
      KinToolbarIconView toolbarIcNotificationsIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcNotificationsIv == null) {
        break missingId;
      }

      id = R.id.toolbar_ic_search_ktiv;
      KinToolbarIconView toolbarIcSearchKtiv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcSearchKtiv == null) {
        break missingId;
      }

      id = R.id.toolbar_ktkbiv;
      KinToolbarKinBotIconView toolbarKtkbiv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarKtkbiv == null) {
        break missingId;
      }

      id = R.id.toolbar_legacy_container;
      ConstraintLayout toolbarLegacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLegacyContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_main_navigation_container;
      ConstraintLayout toolbarMainNavigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMainNavigationContainer == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many parameters share a type
      // (TextView, ImageView, ConstraintLayout, Guideline), so a swap would still compile and
      // silently bind the wrong view.
      return new AppBarLayoutBaseBinding(rootView, appBar, endGuideline, familyNameTv,
          frameInteractionBlocker, homeButtonContainer, imgToolbar, messagesToolbarContainer,
          messagesToolbarIv, messagesToolbarTv, rightActionContainer, titleEndGuideline, toolbar,
          toolbarCancelButton, toolbarFamilyNameContainer, toolbarIcClose, toolbarIcFamilyChooseIv,
          toolbarIcNotificationsIv, toolbarIcSearchKtiv, toolbarKtkbiv, toolbarLegacyContainer,
          toolbarMainNavigationContainer, txtDone, txtTitle);
    }
    // Reached only through a break, when id holds the first absent id in lookup order. For
    // instance, if every view up to toolbar_ic_close exists but that one does not, the message
    // ends in id/toolbar_ic_close and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
