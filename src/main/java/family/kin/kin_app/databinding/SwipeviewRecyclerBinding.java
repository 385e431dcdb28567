/*
 * Wraps a layout with a ConstraintLayout root, a TextView, a SwipeRefreshLayout and a
 * RecyclerView. Both inflate overloads pass the inflated root to bind. bind looks up the three
 * children by ID in order and constructs the binding when all are present. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/swipeview_recycler.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class SwipeviewRecyclerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final RecyclerView recycler;

  private SwipeviewRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtNoData,
      @NonNull SwipeRefreshLayout mySwipeRefreshLayout, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.txtNoData = txtNoData;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeviewRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes cannot become layout params and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeviewRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only resolves layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swipeview_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeviewRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups go txt_no_data, my_swipe_refresh_layout, recycler, and this order fixes which ID
      // the error names when more than one is absent.
      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.my_swipe_refresh_layout;
      SwipeRefreshLayout mySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views; each lookup searches the
      // whole subtree under rootView.
      return new SwipeviewRecyclerBinding((ConstraintLayout) rootView, txtNoData,
          mySwipeRefreshLayout, recycler);
    }
    // Example: if txt_no_data is missing, id still holds its ID, neither later view is looked up,
    // and the message ends with package:id/txt_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
