/*
 * Wraps the adapter_item_no_messages_available layout, whose ConstraintLayout root must contain
 * one required text view. Both inflate variants lead to bind, which finds that text view or throws
 * a NullPointerException naming its ID.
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

public final class AdapterItemNoMessagesAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyContentTextView;

  private AdapterItemNoMessagesAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyContentTextView) {
    this.rootView = rootView;
    this.emptyContentTextView = emptyContentTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNoMessagesAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNoMessagesAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.adapter_item_no_messages_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNoMessagesAvailableBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; a failed lookup throws right away.
    int id = R.id.empty_content_textView;
    TextView emptyContentTextView = ViewBindings.findChildViewById(rootView, id);
    if (emptyContentTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new AdapterItemNoMessagesAvailableBinding((ConstraintLayout) rootView,
        emptyContentTextView);
  }
}
