/*
 * Holds typed references to the filter text and horizontal list of the messages filter item, under
 * a ConstraintLayout root. The inflate overloads inflate the layout detached and hand the root to
 * bind. bind looks up two children by id and reuses the root itself for the container field. It
 * either constructs the binding or throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Represents the adapter_item_messages_filters_horizontal_recyclerview adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_messages_filters_horizontal_recyclerview.xml) for details.
 */
public final class AdapterItemMessagesFiltersHorizontalRecyclerviewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and the object getRoot returns.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView filterMessagesTextView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to it rather than looking
   * up a child.
   */
  @NonNull public final ConstraintLayout filtersHorizontalRecyclerViewParentContainer;

  @NonNull public final RecyclerView recyclerView;

  private AdapterItemMessagesFiltersHorizontalRecyclerviewBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView filterMessagesTextView,
      @NonNull ConstraintLayout filtersHorizontalRecyclerViewParentContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterMessagesTextView = filterMessagesTextView;
    this.filtersHorizontalRecyclerViewParentContainer = filtersHorizontalRecyclerViewParentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMessagesFiltersHorizontalRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMessagesFiltersHorizontalRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_item_messages_filters_horizontal_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two lookups can fail here; a root that is not a ConstraintLayout fails the cast on the
   * container line with ClassCastException.
   */
  @NonNull
  public static AdapterItemMessagesFiltersHorizontalRecyclerviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.filter_messages_textView;
      TextView filterMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterMessagesTextView == null) {
        break missingId;
      }

      // No lookup or id assignment for this view, since findChildViewById searches only below the
      // root and this id names the root itself; id still holds filter_messages_textView here.
      ConstraintLayout filtersHorizontalRecyclerViewParentContainer = (ConstraintLayout) rootView;

      // Checked after the text view, so if both are missing only filter_messages_textView is
      // reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AdapterItemMessagesFiltersHorizontalRecyclerviewBinding((ConstraintLayout) rootView,
          filterMessagesTextView, filtersHorizontalRecyclerViewParentContainer, recyclerView);
    }
    // Converts the failing id into its full resource name, ending in id/filter_messages_textView
    // or id/recycler_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
