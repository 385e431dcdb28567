/*
 * Holds typed references to the views of the adapter_item_no_future_item_left_banner layout: a
 * card, a text view, a separator and a button under a ConstraintLayout root. Both inflate methods
 * end in bind, and callers holding an already inflated root can call bind directly. bind looks up
 * each required child by ID and builds the instance only when all four are found. A missing child
 * ends in a NullPointerException that names its resource, so a layout edit that drops or renames
 * one of these IDs fails at bind time.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

public final class AdapterItemNoFutureItemLeftBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView noFutureItemsLeftTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final MaterialButton upgradeNowButton;

  /**
   * Private, so bind is the only route to an instance and every public field is set from a
   * completed lookup.
   */
  private AdapterItemNoFutureItemLeftBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView noFutureItemsLeftTextView,
      @NonNull View separatorView, @NonNull MaterialButton upgradeNowButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.noFutureItemsLeftTextView = noFutureItemsLeftTextView;
    this.separatorView = separatorView;
    this.upgradeNowButton = upgradeNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNoFutureItemLeftBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNoFutureItemLeftBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_item_no_future_item_left_banner, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so a parent is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNoFutureItemLeftBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so at a break id holds the first missing view; with
    // card_view present and no_future_items_left_textView absent, the exception names
    // no_future_items_left_textView.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.no_future_items_left_textView;
      TextView noFutureItemsLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFutureItemsLeftTextView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.upgrade_now_button;
      MaterialButton upgradeNowButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNowButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterItemNoFutureItemLeftBannerBinding((ConstraintLayout) rootView, cardView,
          noFutureItemsLeftTextView, separatorView, upgradeNowButton);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
