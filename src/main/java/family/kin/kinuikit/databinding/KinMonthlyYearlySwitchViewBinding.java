/*
 * Binds the kin_monthly_yearly_switch_view layout: a ConstraintLayout root whose descendants
 * include four cards (forty_percent_off_container, monthly_container, options_container,
 * yearly_container) and two TextViews (monthly_text, yearly_text). bind resolves those six IDs in
 * a fixed order and builds the holder only when all are found. The first absent one stops the
 * lookups and is named in a NullPointerException. The holder stores only references and no
 * selection state, so which option looks selected is left to the code that uses these fields.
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

public final class KinMonthlyYearlySwitchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other cards, this one is found by ID anywhere below the root, not by its position in
   * the layout.
   */
  @NonNull
  public final MaterialCardView fortyPercentOffContainer;

  @NonNull
  public final MaterialCardView monthlyContainer;

  /**
   * Each option is bound as a container card and a TextView in separate fields, and the holder
   * does not link the two.
   */
  @NonNull
  public final TextView monthlyText;

  @NonNull
  public final MaterialCardView optionsContainer;

  @NonNull
  public final MaterialCardView yearlyContainer;

  @NonNull
  public final TextView yearlyText;

  private KinMonthlyYearlySwitchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView fortyPercentOffContainer,
      @NonNull MaterialCardView monthlyContainer, @NonNull TextView monthlyText,
      @NonNull MaterialCardView optionsContainer, @NonNull MaterialCardView yearlyContainer,
      @NonNull TextView yearlyText) {
    this.rootView = rootView;
    this.fortyPercentOffContainer = fortyPercentOffContainer;
    this.monthlyContainer = monthlyContainer;
    this.monthlyText = monthlyText;
    this.optionsContainer = optionsContainer;
    this.yearlyContainer = yearlyContainer;
    this.yearlyText = yearlyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinMonthlyYearlySwitchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinMonthlyYearlySwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kin_monthly_yearly_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinMonthlyYearlySwitchViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order: forty_percent_off_container, monthly_container, monthly_text,
      // options_container, yearly_container, yearly_text. For example, if options_container and
      // yearly_text are both absent, the first three succeed and the exception names
      // options_container.
      id = R.id.forty_percent_off_container;
      MaterialCardView fortyPercentOffContainer = ViewBindings.findChildViewById(rootView, id);
      if (fortyPercentOffContainer == null) {
        break missingId;
      }

      id = R.id.monthly_container;
      MaterialCardView monthlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyContainer == null) {
        break missingId;
      }

      id = R.id.monthly_text;
      TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) {
        break missingId;
      }

      id = R.id.options_container;
      MaterialCardView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.yearly_container;
      MaterialCardView yearlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearlyContainer == null) {
        break missingId;
      }

      id = R.id.yearly_text;
      TextView yearlyText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyText == null) {
        break missingId;
      }

      // All six children exist here. The root cast to ConstraintLayout comes last, so an absent
      // child is reported ahead of a wrong root type.
      return new KinMonthlyYearlySwitchViewBinding((ConstraintLayout) rootView,
          fortyPercentOffContainer, monthlyContainer, monthlyText, optionsContainer,
          yearlyContainer, yearlyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
