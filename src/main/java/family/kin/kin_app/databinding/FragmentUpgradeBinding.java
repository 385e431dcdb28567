/*
 * Binds fragment_upgrade, whose root is a CoordinatorLayout, to sixteen typed references. These
 * are a ViewPager2 with a LinearLayoutCompat vp_indicator and three indicator ImageViews, two
 * labels and a SwitchMaterial, a MaterialButton, two Guidelines, and several containers and plain
 * Views. inflate builds the tree detached, attaches it only on request, and delegates to bind.
 * bind looks up the sixteen IDs in field order and returns a binding only when all are found;
 * otherwise it throws naming the first ID that failed.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import family.kin.kin_app.R;

public final class FragmentUpgradeBinding implements ViewBinding {
  /**
   * A CoordinatorLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A plain View found by ID; callers get only View methods on it, as with shadow.
   */
  @NonNull
  public final View bottomViewPagerPositionView;

  @NonNull
  public final MaterialButton btnChangePlan;

  /**
   * Guidelines draw nothing but are looked up like any other child, so a layout without
   * end_guideline or start_guideline fails to bind.
   */
  @NonNull
  public final Guideline endGuideline;

  /**
   * indicator0Iv, indicator1Iv and indicator2Iv are three separate fields rather than a
   * collection, so code that handles all of them must name each one.
   */
  @NonNull
  public final ImageView indicator0Iv;

  @NonNull
  public final ImageView indicator1Iv;

  @NonNull
  public final ImageView indicator2Iv;

  @NonNull
  public final TextView lblAnnual;

  @NonNull
  public final TextView lblMonthly;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final View shadow;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Typed as SwitchMaterial, so its checked state and listeners are available without casting.
   */
  @NonNull
  public final SwitchMaterial switchBilling;

  @NonNull
  public final FrameLayout switchToAnnualSave40Container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayoutCompat vpIndicator;

  /**
   * Takes all sixteen children plus the root; private, so only bind can call it, after every
   * lookup succeeds.
   */
  private FragmentUpgradeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View bottomViewPagerPositionView, @NonNull MaterialButton btnChangePlan,
      @NonNull Guideline endGuideline, @NonNull ImageView indicator0Iv,
      @NonNull ImageView indicator1Iv, @NonNull ImageView indicator2Iv,
      @NonNull TextView lblAnnual, @NonNull TextView lblMonthly,
      @NonNull LinearLayout notificationContainer, @NonNull View shadow,
      @NonNull Guideline startGuideline, @NonNull SwitchMaterial switchBilling,
      @NonNull FrameLayout switchToAnnualSave40Container, @NonNull TextView titleText,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayoutCompat vpIndicator) {
    this.rootView = rootView;
    this.bottomViewPagerPositionView = bottomViewPagerPositionView;
    this.btnChangePlan = btnChangePlan;
    this.endGuideline = endGuideline;
    this.indicator0Iv = indicator0Iv;
    this.indicator1Iv = indicator1Iv;
    this.indicator2Iv = indicator2Iv;
    this.lblAnnual = lblAnnual;
    this.lblMonthly = lblMonthly;
    this.notificationContainer = notificationContainer;
    this.shadow = shadow;
    this.startGuideline = startGuideline;
    this.switchBilling = switchBilling;
    this.switchToAnnualSave40Container = switchToAnnualSave40Container;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.vpIndicator = vpIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply its layout params to the root. Attaching is
    // left to addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // Each of the sixteen lookups assigns id before testing for null, so on a break id names
    // exactly the view that was missing.
    missingId: {
      View bottomViewPagerPositionView = ViewBindings.findChildViewById(rootView, id = R.id.bottom_view_pager_position_view);
      if (bottomViewPagerPositionView == null) {
        break missingId;
      }

      MaterialButton btnChangePlan = ViewBindings.findChildViewById(rootView, id = R.id.btnChangePlan);
      if (btnChangePlan == null) {
        break missingId;
      }

      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id = R.id.end_guideline);
      if (endGuideline == null) {
        break missingId;
      }

      ImageView indicator0Iv = ViewBindings.findChildViewById(rootView, id = R.id.indicator_0_iv);
      if (indicator0Iv == null) {
        break missingId;
      }

      ImageView indicator1Iv = ViewBindings.findChildViewById(rootView, id = R.id.indicator_1_iv);
      if (indicator1Iv == null) {
        break missingId;
      }

      ImageView indicator2Iv = ViewBindings.findChildViewById(rootView, id = R.id.indicator_2_iv);
      if (indicator2Iv == null) {
        break missingId;
      }

      TextView lblAnnual = ViewBindings.findChildViewById(rootView, id = R.id.lblAnnual);
      if (lblAnnual == null) {
        break missingId;
      }

      TextView lblMonthly = ViewBindings.findChildViewById(rootView, id = R.id.lblMonthly);
      if (lblMonthly == null) {
        break missingId;
      }

      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id = R.id.notification_container);
      if (notificationContainer == null) {
        break missingId;
      }

      View shadow = ViewBindings.findChildViewById(rootView, id = R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id = R.id.start_guideline);
      if (startGuideline == null) {
        break missingId;
      }

      // If switchBilling and viewPager are both absent, the first eleven lookups succeed and this
      // twelfth one breaks out. viewPager is never searched, and only switchBilling is reported.
      SwitchMaterial switchBilling = ViewBindings.findChildViewById(rootView, id = R.id.switchBilling);
      if (switchBilling == null) {
        break missingId;
      }

      FrameLayout switchToAnnualSave40Container = ViewBindings.findChildViewById(rootView, id = R.id.switch_to_annual_save_40_container);
      if (switchToAnnualSave40Container == null) {
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id = R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      LinearLayoutCompat vpIndicator = ViewBindings.findChildViewById(rootView, id = R.id.vp_indicator);
      if (vpIndicator == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; with any other root type it throws
      // ClassCastException after all lookups have passed.
      return new FragmentUpgradeBinding((CoordinatorLayout) rootView, bottomViewPagerPositionView,
          btnChangePlan, endGuideline, indicator0Iv, indicator1Iv, indicator2Iv, lblAnnual,
          lblMonthly, notificationContainer, shadow, startGuideline, switchBilling,
          switchToAnnualSave40Container, titleText, viewPager, vpIndicator);
    }
    // id is never read uninitialised here, because the labelled block can only be left by a break
    // that follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
