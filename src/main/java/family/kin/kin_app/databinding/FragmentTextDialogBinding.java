/*
 * Binds fragment_text_dialog, a ConstraintLayout root with a MaterialButton button and two
 * TextViews, message and title. inflate creates the tree detached, attaches it only on request,
 * and then calls bind. bind looks up all three children by ID and either builds the binding or
 * throws naming the first one not found.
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

public final class FragmentTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way in, guaranteeing all three references are non-null.
   */
  private FragmentTextDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here on purpose: the parent supplies layout params, and the optional attach
    // is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    // Order matters only for the error: button is checked first, so a layout missing both button
    // and title reports button.
    missingId: {
      MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
      if (button == null) {
        break missingId;
      }

      TextView message = ViewBindings.findChildViewById(rootView, id = R.id.message);
      if (message == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentTextDialogBinding((ConstraintLayout) rootView, button, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
