/*
 * Gives typed access to the cv_profile_option_view layout: a ConstraintLayout root with two
 * guidelines, an arrow image and a text view. The inflate overloads inflate the layout and hand
 * the root to bind, which can also take a root inflated elsewhere. bind finds each child by id in
 * a fixed order. It either returns a binding holding all four or throws, so a returned binding
 * never holds a null view.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class CvProfileOptionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView textTv;

  private CvProfileOptionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull ImageView rightArrowIv,
      @NonNull Guideline startGuideline, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.rightArrowIv = rightArrowIv;
    this.startGuideline = startGuideline;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvProfileOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvProfileOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching the view itself. The view is added below only
    // when asked, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.cv_profile_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvProfileOptionViewBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // id always holds the lookup being tried, so the message names the first missing child. For
    // example, if right_arrow_iv is absent, end_guideline has passed, id is R.id.right_arrow_iv at
    // the break, and start_guideline and text_tv are never checked.
    missingId: {
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CvProfileOptionViewBinding((ConstraintLayout) rootView, endGuideline, rightArrowIv,
          startGuideline, textTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
