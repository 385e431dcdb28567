/*
 * Binds a tag layout whose ConstraintLayout root, exposed as parentConstraintLayout, holds one
 * Flow helper. inflate builds the tree and passes its root to bind. bind casts the root, then
 * looks up the Flow by id and either returns the binding or throws, naming that id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;

public final class KinTagFlowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  /**
   * Looked up under R.id.tagsFlowCL; a layout without that id makes bind throw.
   */
  @NonNull
  public final Flow tagsFlowCL;

  private KinTagFlowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentConstraintLayout, @NonNull Flow tagsFlowCL) {
    this.rootView = rootView;
    this.parentConstraintLayout = parentConstraintLayout;
    this.tagsFlowCL = tagsFlowCL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinTagFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinTagFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this root, so bind receives the ConstraintLayout
    // rather than the parent; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_tag_flow_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinTagFlowViewBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a root of another type fails with ClassCastException before
    // the Flow is searched.
    ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.tagsFlowCL;
      Flow tagsFlowCL = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowCL == null) {
        break missingId;
      }

      return new KinTagFlowViewBinding((ConstraintLayout) rootView, parentConstraintLayout,
          tagsFlowCL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
