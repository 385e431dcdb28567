/*
 * Wraps the share receiver layout, whose FrameLayout root has no child views bound by id, so the
 * binding holds only the root. inflate inflates the layout and passes the root to bind, which
 * checks it and calls the private constructor.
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

/**
 * Holds typed references to the views of layout/activity_share_extension_intent_receiver.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class ActivityShareExtensionIntentReceiverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityShareExtensionIntentReceiverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareExtensionIntentReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareExtensionIntentReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_extension_intent_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareExtensionIntentReceiverBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here explicitly with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ActivityShareExtensionIntentReceiverBinding((FrameLayout) rootView);
  }
}
