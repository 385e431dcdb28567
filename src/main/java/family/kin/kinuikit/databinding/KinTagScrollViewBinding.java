/*
 * Binds a tag list layout: a FrameLayout root, also exposed as parentContainer, holding a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind casts the root, then
 * finds the RecyclerView by id, returning the binding or throwing with the id's resource name if
 * the list is absent.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;

public final class KinTagScrollViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is taken by cast since the child lookup never matches the root.
   */
  @NonNull
  public final FrameLayout parentContainer;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  private KinTagScrollViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout parentContainer, @NonNull RecyclerView tagsRecyclerView) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.tagsRecyclerView = tagsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinTagScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinTagScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as this FrameLayout; addView below then needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kin_tag_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinTagScrollViewBinding bind(@NonNull View rootView) {
    FrameLayout parentContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tags_recycler_view;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      return new KinTagScrollViewBinding((FrameLayout) rootView, parentContainer, tagsRecyclerView);
    }
    // Only reached through the break, with id still R.id.tags_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
