/*
 * Binds the empty-space item layout, a bare FrameLayout root with no bound children, so the
 * binding exposes only that root through getRoot.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import family.kin.kin_app.R;

public final class AdapterItemEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdapterItemEmptySpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_empty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemEmptySpaceBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. The only checks are this explicit null
    // test, which throws a NullPointerException with the message "rootView", and the cast below,
    // which needs a FrameLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterItemEmptySpaceBinding((FrameLayout) rootView);
  }
}
