/*
 * Wraps the tag item layout so callers reach its single tag view through a typed field instead of
 * a lookup. Both inflate methods lead into bind, which finds the tag view beneath the root and
 * builds the object, or throws with the name of the missing id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinTagView;

public final class AdapterItemKinTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KinTagView kinTagView;

  private AdapterItemKinTagBinding(@NonNull FrameLayout rootView,
      @NonNull KinTagView kinTagView) {
    this.rootView = rootView;
    this.kinTagView = kinTagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemKinTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemKinTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only and the view is attached separately, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_item_kin_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemKinTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.kinTagView;
      KinTagView kinTagView = ViewBindings.findChildViewById(rootView, id);
      if (kinTagView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a layout whose root is another type fails with
      // ClassCastException.
      return new AdapterItemKinTagBinding((FrameLayout) rootView, kinTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
