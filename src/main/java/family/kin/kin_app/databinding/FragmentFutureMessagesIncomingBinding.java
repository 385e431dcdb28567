/*
 * Presents the RecyclerView and the top separator of the fragment_future_messages_incoming layout,
 * both under a ConstraintLayout root. inflate feeds the inflated hierarchy into bind. bind checks
 * the two ids in turn and throws a NullPointerException naming the first missing one.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentFutureMessagesIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView incomingFmRecyclerView;

  /**
   * Typed as plain View, so any view class with the top_separator id satisfies the lookup.
   */
  @NonNull
  public final View topSeparator;

  private FragmentFutureMessagesIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView incomingFmRecyclerView, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.incomingFmRecyclerView = incomingFmRecyclerView;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureMessagesIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after being inflated detached.
   */
  @NonNull
  public static FragmentFutureMessagesIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_future_messages_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureMessagesIncomingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If incoming_fm_recyclerView is missing, the separator lookup is never tried and only that
    // first id is reported.
    missingId: {
      id = R.id.incoming_fm_recyclerView;
      RecyclerView incomingFmRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incomingFmRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentFutureMessagesIncomingBinding((ConstraintLayout) rootView,
          incomingFmRecyclerView, topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
