/*
 * Binds R.layout.home_post_members, a ConstraintLayout whose only required child is a
 * RecyclerView. inflate creates the tree and bind returns the holder, or throws naming
 * recyclerMember's id if that child is absent.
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

public final class HomePostMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The holder does not set an adapter or layout manager on this list; callers configure it.
   */
  @NonNull
  public final RecyclerView recyclerMember;

  /**
   * Private, so instances come only from bind after the lookup succeeds.
   */
  private HomePostMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerMember) {
    this.rootView = rootView;
    this.recyclerMember = recyclerMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePostMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePostMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.home_post_members, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePostMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.recyclerMember;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new HomePostMembersBinding((ConstraintLayout) rootView, recyclerMember);
    }
    // There is only one lookup, so this message can only ever name recyclerMember's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
