/*
 * Wraps a search layout: a ConstraintLayout root with an ImageButton, an EditText, a TextView, a
 * SwipeRefreshLayout and a RecyclerView. Both inflate overloads hand the inflated root to bind.
 * bind looks up the five children by ID one after another and builds the binding only if all five
 * exist. Otherwise it throws a NullPointerException naming the first ID that was missing.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * Holds typed references to the views of layout/search.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class SearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final EditText txtSearchQuery;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerFamilyMember;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull EditText txtSearchQuery, @NonNull TextView txtNoData,
      @NonNull SwipeRefreshLayout mySwipeRefreshLayout,
      @NonNull RecyclerView recyclerFamilyMember) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtSearchQuery = txtSearchQuery;
    this.txtNoData = txtNoData;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.recyclerFamilyMember = recyclerFamilyMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes without layout params, so they are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attachToRoot is false because attaching
    // is handled next.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      // addView requires a non-null parent, so attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The lookup order is btn_close, txt_search_query, txt_no_data, my_swipe_refresh_layout,
      // recycler_family_member; when several are absent, the first in this order is the one
      // reported.
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_search_query;
      EditText txtSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchQuery == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.my_swipe_refresh_layout;
      // Each lookup searches under rootView itself, so recycler_family_member is found wherever it
      // sits beneath the root, whether or not it is inside this refresh layout.
      SwipeRefreshLayout mySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_family_member;
      RecyclerView recyclerFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFamilyMember == null) {
        break missingId;
      }

      return new SearchBinding((ConstraintLayout) rootView, btnClose, txtSearchQuery, txtNoData,
          mySwipeRefreshLayout, recyclerFamilyMember);
    }
    // Example: if the first three views exist but my_swipe_refresh_layout does not, id holds its
    // ID, the RecyclerView is never checked, and the message ends with
    // package:id/my_swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
