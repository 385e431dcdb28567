/*
 * Binds the fragment_post_details layout: a ConstraintLayout root holding a
 * KinCommentTextInputView, a RecyclerView with ID recycler_comments and a SwipeRefreshLayout.
 * inflate creates the view tree detached, attaches it by hand when asked, then hands it to bind.
 * bind looks up each child and builds the binding only if all three are found.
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

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinCommentTextInputView;

public final class FragmentPostDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinCommentTextInputView kinCommentTextInputView;

  @NonNull
  public final RecyclerView recyclerComments;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; every instance comes from bind with all three children already non-null.
   */
  private FragmentPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinCommentTextInputView kinCommentTextInputView,
      @NonNull RecyclerView recyclerComments,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.kinCommentTextInputView = kinCommentTextInputView;
    this.recyclerComments = recyclerComments;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // Lookups run in field order and stop at the first miss. If recycler_comments and
    // swipeRefreshLayout are both absent, id is left at R.id.recycler_comments and only that name
    // is reported.
    missingId: {
      KinCommentTextInputView kinCommentTextInputView = ViewBindings.findChildViewById(rootView, id = R.id.kinCommentTextInputView);
      if (kinCommentTextInputView == null) {
        break missingId;
      }

      RecyclerView recyclerComments = ViewBindings.findChildViewById(rootView, id = R.id.recycler_comments);
      if (recyclerComments == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id = R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentPostDetailsBinding((ConstraintLayout) rootView, kinCommentTextInputView,
          recyclerComments, swipeRefreshLayout);
    }
    // Reached only by a break, so id always holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
