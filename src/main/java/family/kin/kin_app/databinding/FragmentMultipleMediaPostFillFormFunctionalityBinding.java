/*
 * Wraps a layout whose only view is a FragmentContainerView, exposing it both as getRoot and as
 * mainContainer. Inflating goes through bind, which performs no child lookup and simply casts the
 * root, so there is no missing-view path.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import family.kin.kin_app.R;

public final class FragmentMultipleMediaPostFillFormFunctionalityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView mainContainer;

  private FragmentMultipleMediaPostFillFormFunctionalityBinding(
      @NonNull FragmentContainerView rootView, @NonNull FragmentContainerView mainContainer) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleMediaPostFillFormFunctionalityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleMediaPostFillFormFunctionalityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multiple_media_post_fill_form_functionality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleMediaPostFillFormFunctionalityBinding bind(@NonNull View rootView) {
    // Rejects a null root up front. Without this check the cast below would let null through and
    // the binding would be built with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so mainContainer and rootView are the same object. A root
    // of any other class throws ClassCastException here.
    FragmentContainerView mainContainer = (FragmentContainerView) rootView;

    return new FragmentMultipleMediaPostFillFormFunctionalityBinding((FragmentContainerView) rootView,
        mainContainer);
  }
}
