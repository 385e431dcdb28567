/*
 * Holds typed references to the ten child views of the adapter_item_upgrade_tier layout, which
 * shows a plan's name, price, timeframe and three feature lines inside a card. The inflate
 * overloads create the layout and hand it to bind, which looks up every ID under a
 * ConstraintLayout root and throws a NullPointerException naming the first missing one. The
 * private constructor is therefore only ever given non-null views.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class AdapterItemUpgradeTierBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView featuresTv1;

  @NonNull
  public final TextView featuresTv2;

  @NonNull
  public final TextView featuresTv3;

  @NonNull
  public final MaterialCardView mainCardContainer;

  @NonNull
  public final TextView planNameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ConstraintLayout save40Container;

  @NonNull
  public final TextView subscriptionTimeframeTv;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * A Guideline is a View inside ConstraintLayout, so bind looks it up and requires it like any
   * visible child, even though it draws nothing.
   */
  @NonNull
  public final Guideline topCardGuideline;

  /**
   * Private so that bind, after checking every view, is the only way to obtain an instance.
   */
  private AdapterItemUpgradeTierBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView featuresTv1, @NonNull TextView featuresTv2, @NonNull TextView featuresTv3,
      @NonNull MaterialCardView mainCardContainer, @NonNull TextView planNameTv,
      @NonNull TextView priceTv, @NonNull ConstraintLayout save40Container,
      @NonNull TextView subscriptionTimeframeTv, @NonNull ConstraintLayout titleContainer,
      @NonNull Guideline topCardGuideline) {
    this.rootView = rootView;
    this.featuresTv1 = featuresTv1;
    this.featuresTv2 = featuresTv2;
    this.featuresTv3 = featuresTv3;
    this.mainCardContainer = mainCardContainer;
    this.planNameTv = planNameTv;
    this.priceTv = priceTv;
    this.save40Container = save40Container;
    this.subscriptionTimeframeTv = subscriptionTimeframeTv;
    this.titleContainer = titleContainer;
    this.topCardGuideline = topCardGuideline;
  }

  /**
   * Returns the ConstraintLayout type instead of plain View, so no cast is needed at the call
   * site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, giving a detached root with no parent to build its layout
   * params from.
   */
  @NonNull
  public static AdapterItemUpgradeTierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemUpgradeTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false so the root, not the parent, comes back and can be
    // bound; attaching, when requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_upgrade_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the ten IDs must exist below rootView with a compatible class, and rootView
   * itself must be a ConstraintLayout, or this throws instead of returning.
   */
  @NonNull
  public static AdapterItemUpgradeTierBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups follow field order; if features_tv2 and price_tv are both missing, the exception
      // names features_tv2 because the block is left at that check.
      id = R.id.features_tv1;
      TextView featuresTv1 = ViewBindings.findChildViewById(rootView, id);
      if (featuresTv1 == null) {
        break missingId;
      }

      id = R.id.features_tv2;
      TextView featuresTv2 = ViewBindings.findChildViewById(rootView, id);
      if (featuresTv2 == null) {
        break missingId;
      }

      id = R.id.features_tv3;
      TextView featuresTv3 = ViewBindings.findChildViewById(rootView, id);
      if (featuresTv3 == null) {
        break missingId;
      }

      id = R.id.main_card_container;
      MaterialCardView mainCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCardContainer == null) {
        break missingId;
      }

      id = R.id.plan_name_tv;
      TextView planNameTv = ViewBindings.findChildViewById(rootView, id);
      if (planNameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.save_40_container;
      ConstraintLayout save40Container = ViewBindings.findChildViewById(rootView, id);
      if (save40Container == null) {
        break missingId;
      }

      id = R.id.subscription_timeframe_tv;
      TextView subscriptionTimeframeTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTimeframeTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_card_guideline;
      Guideline topCardGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topCardGuideline == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded; the cast of rootView is deferred to here, so a
      // wrongly typed root fails with ClassCastException only at this point.
      return new AdapterItemUpgradeTierBinding((ConstraintLayout) rootView, featuresTv1, featuresTv2,
          featuresTv3, mainCardContainer, planNameTv, priceTv, save40Container,
          subscriptionTimeframeTv, titleContainer, topCardGuideline);
    }
    // Resolves the ID to its full name, for example family.kin.kin_app:id/top_card_guideline, so
    // the message points at the XML entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
