/*
 * Binds the layout with a title, a subtitle and one MaterialButton under a ConstraintLayout root.
 * The inflate overloads produce the views, and bind resolves title_tv, subtitle_tv and btn in that
 * order. It returns a binding only when all three exist.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/dialog_fragment_icon_title_subtitle_one_button.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentIconTitleSubtitleOneButtonBinding implements ViewBinding {
  /**
   * Set once in the constructor from the cast root, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final MaterialButton btn;

  private DialogFragmentIconTitleSubtitleOneButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleTv, @NonNull TextView subtitleTv, @NonNull MaterialButton btn) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.btn = btn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentIconTitleSubtitleOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived LayoutParams, so the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentIconTitleSubtitleOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_icon_title_subtitle_one_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The view is added here rather than by the inflater so that bind
      // gets the inflated root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentIconTitleSubtitleOneButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // R.id.title_tv is one app-wide int that other layouts also use. The lookup picks the right
      // view only because it is limited to this root's children.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.btn;
      MaterialButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      return new DialogFragmentIconTitleSubtitleOneButtonBinding((ConstraintLayout) rootView,
          titleTv, subtitleTv, btn);
    }
    // The resource name does not name the layout, so a message ending in id/btn does not say which
    // layout using that ID was bound. For example, a root holding both text views but missing btn
    // reports btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
