/*
 * Binds fragment_reorder_remove_media, whose ConstraintLayout root is also exposed as
 * mainContainer, alongside a RecyclerView images_rv and a TextView tap_hold_drag_tv. bind looks up
 * the two children by ID and throws naming the first one missing. inflate only creates the tree,
 * optionally attaches it, and delegates to bind.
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

public final class FragmentReorderRemoveMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imagesRv;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final TextView tapHoldDragTv;

  private FragmentReorderRemoveMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imagesRv, @NonNull ConstraintLayout mainContainer,
      @NonNull TextView tapHoldDragTv) {
    this.rootView = rootView;
    this.imagesRv = imagesRv;
    this.mainContainer = mainContainer;
    this.tapHoldDragTv = tapHoldDragTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReorderRemoveMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReorderRemoveMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true. The manual addView below does
    // the attaching and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reorder_remove_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReorderRemoveMediaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      RecyclerView imagesRv = ViewBindings.findChildViewById(rootView, id = R.id.images_rv);
      if (imagesRv == null) {
        break missingId;
      }

      // mainContainer is the root view itself, so this step has no lookup and cannot break out;
      // the cast throws ClassCastException if the root is another type.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      TextView tapHoldDragTv = ViewBindings.findChildViewById(rootView, id = R.id.tap_hold_drag_tv);
      if (tapHoldDragTv == null) {
        break missingId;
      }

      return new FragmentReorderRemoveMediaBinding((ConstraintLayout) rootView, imagesRv,
          mainContainer, tapHoldDragTv);
    }
    // id holds the ID of whichever lookup returned null, images_rv or tap_hold_drag_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
