/*
 * Collects the six required child views of the fragment_future_posts layout, whose root is a
 * ConstraintLayout, into typed public fields. Callers get an instance either from inflate, which
 * inflates the layout and calls bind, or from bind applied to an existing hierarchy. bind checks
 * the six child ids in a fixed order and returns an instance only when all are present. Otherwise
 * it throws a NullPointerException naming the first one absent.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

public final class FragmentFuturePostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyContentPlaceholder;

  @NonNull
  public final TextView emptyContentTextView;

  @NonNull
  public final FloatingActionButton fabFuturePosts;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so the separator_view id may belong to any view class.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentFuturePostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyContentPlaceholder, @NonNull TextView emptyContentTextView,
      @NonNull FloatingActionButton fabFuturePosts, @NonNull RecyclerView recyclerView,
      @NonNull View separatorView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyContentPlaceholder = emptyContentPlaceholder;
    this.emptyContentTextView = emptyContentTextView;
    this.fabFuturePosts = fabFuturePosts;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root stays detached and gets no parent-specific layout
   * parameters.
   */
  @NonNull
  public static FragmentFuturePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here; parent, if given, only decides the root's layout
    // parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_future_posts, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuturePostsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written; a break at any of them carries the failed id to the error
    // path after this block.
    missingId: {
      id = R.id.empty_content_placeholder;
      ConstraintLayout emptyContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.empty_content_textView;
      TextView emptyContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTextView == null) {
        break missingId;
      }

      id = R.id.fab_future_posts;
      FloatingActionButton fabFuturePosts = ViewBindings.findChildViewById(rootView, id);
      if (fabFuturePosts == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the hierarchy's root is not a
      // ConstraintLayout, even though all six children were found.
      return new FragmentFuturePostsBinding((ConstraintLayout) rootView, emptyContentPlaceholder,
          emptyContentTextView, fabFuturePosts, recyclerView, separatorView, swipeRefreshLayout);
    }
    // Example: if swipeRefreshLayout is the only view missing, the five earlier lookups succeed,
    // id ends as R.id.swipeRefreshLayout and the message carries a name of the form
    // package:id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
