/*
 * Holds the single FragmentContainerView required inside the fragment_future_message_functionality
 * layout, whose root is a ConstraintLayout. inflate produces the hierarchy and hands it to bind.
 * bind either returns an instance with that container set or throws a NullPointerException naming
 * the missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentFutureMessageFunctionalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView functionalityParentFragmentContainer;

  private FragmentFutureMessageFunctionalityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView functionalityParentFragmentContainer) {
    this.rootView = rootView;
    this.functionalityParentFragmentContainer = functionalityParentFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureMessageFunctionalityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true; that case
   * needs a non-null parent, otherwise addView throws NullPointerException.
   */
  @NonNull
  public static FragmentFutureMessageFunctionalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_future_message_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureMessageFunctionalityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, the only id this block can leave behind for the error message is
    // functionality_parent_fragment_container.
    missingId: {
      id = R.id.functionality_parent_fragment_container;
      FragmentContainerView functionalityParentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (functionalityParentFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentFutureMessageFunctionalityBinding((ConstraintLayout) rootView,
          functionalityParentFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
