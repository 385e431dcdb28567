/*
 * Binds R.layout.home_post_fragment, a ConstraintLayout holding a RecyclerView of posts, a
 * swipe-to-refresh container, a floating action button, a Lottie animation view and a second
 * ConstraintLayout. inflate builds the tree and passes it to bind, which resolves five children in
 * order and returns the holder. If a child is missing, bind throws naming the first missing id.
 * The holder only exposes the views. Adapters, refresh listeners and animation control are set up
 * by its callers.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

public final class HomePostFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Typed as LottieAnimationView even though it is named progressBar, so ProgressBar methods are
   * not available on it. A layout using a plain ProgressBar under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView recyclerPosts;

  /**
   * A second required ConstraintLayout found below the root, separate from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout rlProgress2;

  /**
   * Looked up as a child by id, so it is a different view from the root returned by getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private HomePostFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LottieAnimationView progressBar,
      @NonNull RecyclerView recyclerPosts, @NonNull ConstraintLayout rlProgress2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.fab = fab;
    this.progressBar = progressBar;
    this.recyclerPosts = recyclerPosts;
    this.rlProgress2 = rlProgress2;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.home_post_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePostFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The fab is checked first. If both fab and swipeRefreshLayout are missing, the error names
    // fab.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_posts;
      RecyclerView recyclerPosts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPosts == null) {
        break missingId;
      }

      id = R.id.rl_progress_2;
      ConstraintLayout rlProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new HomePostFragmentBinding((ConstraintLayout) rootView, fab, progressBar,
          recyclerPosts, rlProgress2, swipeRefreshLayout);
    }
    // The failing id is turned into its full resource name and put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
