/*
 * Wraps the load-more-comments item, whose layout root is a single FrameLayout with no child
 * lookups; both inflate overloads inflate detached and pass the root to bind, which wraps it.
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
 * Represents the load_more_comments adapter item view. <br>
 * <br>
 * It uses Google's view binding to get handles of the views. Check the related layout file(adapter_item_load_more_comments.xml) for details.
 */
public final class AdapterItemLoadMoreCommentsBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout loadPreviousCommentsPlaceholder;

  private AdapterItemLoadMoreCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadPreviousCommentsPlaceholder) {
    this.rootView = rootView;
    this.loadPreviousCommentsPlaceholder = loadPreviousCommentsPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemLoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemLoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; attaching happens
    // only through the addView call below.
    View root = inflater.inflate(R.layout.adapter_item_load_more_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemLoadMoreCommentsBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup runs here that would otherwise reject a null root; a
    // null view fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The placeholder is the root itself, so both fields refer to the same FrameLayout; a root of
    // any other type fails this cast with ClassCastException.
    FrameLayout loadPreviousCommentsPlaceholder = (FrameLayout) rootView;

    return new AdapterItemLoadMoreCommentsBinding((FrameLayout) rootView,
        loadPreviousCommentsPlaceholder);
  }
}
