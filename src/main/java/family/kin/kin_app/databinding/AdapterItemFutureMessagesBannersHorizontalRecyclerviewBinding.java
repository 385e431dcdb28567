/*
 * Gives typed access to a layout whose ConstraintLayout root holds one RecyclerView. Either
 * inflate overload inflates the layout and passes the root to bind. bind finds the RecyclerView by
 * id and, when it is found, builds the binding with the cast root through the private constructor.
 * When it is not found, bind throws a NullPointerException naming recycler_view.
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

/**
 * Holds typed references to the views of layout/adapter_item_future_messages_banners_horizontal_recyclerview.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than parent; the
    // parent only lends layout parameters, and addView attaches the root when requested.
    View root = inflater.inflate(R.layout.adapter_item_future_messages_banners_horizontal_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AdapterItemFutureMessagesBannersHorizontalRecyclerviewBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    // With a single lookup, the message can only name the recycler_view id, in the form
    // getResourceName renders it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
