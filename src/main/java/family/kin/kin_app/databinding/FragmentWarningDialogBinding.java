/*
 * Builds a typed holder for a warning dialog layout that has a title, a message and two text views
 * used as buttons. Both inflate methods create the view tree from R.layout.fragment_warning_dialog
 * and hand it to bind. bind finds each required child by id and returns a holder with all four, or
 * throws naming the first id it could not find. bind can also be called on its own with a view
 * tree inflated elsewhere.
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

import family.kin.kin_app.R;

public final class FragmentWarningDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * negativeBtn and positiveBtn are typed as TextView rather than Button, so only TextView methods
   * are available on them without a cast.
   */
  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the inflater cannot build
    // layout params for the root and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only lets the inflater build layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_warning_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarningDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentWarningDialogBinding((ConstraintLayout) rootView, message, negativeBtn,
          positiveBtn, title);
    }
    // id still holds the lookup that failed. For a missing title the message ends with a name like
    // <package>:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
