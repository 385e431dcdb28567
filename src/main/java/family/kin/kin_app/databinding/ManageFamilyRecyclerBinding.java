/*
 * Binds the manage_family_recycler layout, whose root is a SwipeRefreshLayout, to typed fields for
 * a chip, a recycler, a no-data text view and the root itself. Both inflate overloads delegate to
 * bind, which checks each child id in turn and throws naming the first one absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import family.kin.kin_app.R;

public final class ManageFamilyRecyclerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Chip chipMembers;

  /**
   * The same object as rootView. bind takes it from the root cast rather than from a child lookup,
   * so it can never cause a missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtNoData;

  private ManageFamilyRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Chip chipMembers, @NonNull SwipeRefreshLayout mySwipeRefreshLayout,
      @NonNull RecyclerView recycler, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.chipMembers = chipMembers;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.recycler = recycler;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageFamilyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageFamilyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply layout params. The view is
    // added below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.manage_family_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageFamilyRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chipMembers;
      Chip chipMembers = ViewBindings.findChildViewById(rootView, id);
      if (chipMembers == null) {
        break missingId;
      }

      // This cast runs after the chip check. If chipMembers is absent, the error names it even
      // when the root has another type. Otherwise a non-SwipeRefreshLayout root throws
      // ClassCastException here.
      SwipeRefreshLayout mySwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      return new ManageFamilyRecyclerBinding((SwipeRefreshLayout) rootView, chipMembers,
          mySwipeRefreshLayout, recycler, txtNoData);
    }
    // id still holds the value set just before the failed lookup, so the message gives that view's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
