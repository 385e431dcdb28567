/*
 * Binds the snackbar_text_close_icon_container_layout, whose root is itself a
 * TextCloseIconSnackbarView and has no child fields. bind only checks the root for null and casts
 * it, so no missing-ID lookup takes place.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import family.kin.kin_app.R;
import family.kin.kin_app.ui.customview.snackbar.textcloseicon.TextCloseIconSnackbarView;

public final class SnackbarTextCloseIconContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final TextCloseIconSnackbarView rootView;

  private SnackbarTextCloseIconContainerLayoutBinding(@NonNull TextCloseIconSnackbarView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextCloseIconSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarTextCloseIconContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so that the returned view is the snackbar view, not parent. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static SnackbarTextCloseIconContainerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snackbar_text_close_icon_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarTextCloseIconContainerLayoutBinding bind(@NonNull View rootView) {
    // The only check in this bind: a null root is rejected with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextCloseIconSnackbarView.
    return new SnackbarTextCloseIconContainerLayoutBinding((TextCloseIconSnackbarView) rootView);
  }
}
