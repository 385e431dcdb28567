/*
 * Exposes the fragment_future_messages layout as typed fields: a ConstraintLayout root holding an
 * empty-content placeholder with its text view and a RecyclerView. bind looks up three child ids
 * in order and takes the root itself as futureMessageParentContainer, so that field and getRoot
 * return the same object. A missing view ends in a NullPointerException naming the first id not
 * found.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentFutureMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyContentPlaceholder;

  @NonNull
  public final TextView emptyContentTextView;

  /**
   * Filled with the root view rather than by lookup, so it is never a separate child.
   */
  @NonNull
  public final ConstraintLayout futureMessageParentContainer;

  @NonNull
  public final RecyclerView futureMessagesRecyclerView;

  private FragmentFutureMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyContentPlaceholder, @NonNull TextView emptyContentTextView,
      @NonNull ConstraintLayout futureMessageParentContainer,
      @NonNull RecyclerView futureMessagesRecyclerView) {
    this.rootView = rootView;
    this.emptyContentPlaceholder = emptyContentPlaceholder;
    this.emptyContentTextView = emptyContentTextView;
    this.futureMessageParentContainer = futureMessageParentContainer;
    this.futureMessagesRecyclerView = futureMessagesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls parent.addView when attachToParent is true, so a null
   * parent with true throws NullPointerException.
   */
  @NonNull
  public static FragmentFutureMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_future_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the constructor call and leaves id at the failed lookup for the message below.
    missingId: {
      id = R.id.empty_content_placeholder;
      ConstraintLayout emptyContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.empty_content_textView;
      TextView emptyContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTextView == null) {
        break missingId;
      }

      // Casting here means a root of another type throws ClassCastException after the two
      // placeholder lookups but before the RecyclerView lookup.
      ConstraintLayout futureMessageParentContainer = (ConstraintLayout) rootView;

      id = R.id.future_messages_recyclerView;
      RecyclerView futureMessagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (futureMessagesRecyclerView == null) {
        break missingId;
      }

      return new FragmentFutureMessagesBinding((ConstraintLayout) rootView, emptyContentPlaceholder,
          emptyContentTextView, futureMessageParentContainer, futureMessagesRecyclerView);
    }
    // Example: with future_messages_recyclerView absent, id is R.id.future_messages_recyclerView
    // and its package:id/future_messages_recyclerView name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
