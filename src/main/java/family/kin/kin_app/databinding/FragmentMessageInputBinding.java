/*
 * Holds typed references to the five views of the message input layout, so callers look each view
 * up once instead of on every use. Both inflate overloads end in bind, and bind can also be given
 * a root that was inflated elsewhere. Every view is found before the object is built, so a
 * complete binding is returned or an exception is thrown. getRoot returns the top-level
 * ConstraintLayout for the caller to show or attach.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentMessageInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton attachMediaButton;

  @NonNull
  public final RecyclerView attachmentsRecycler;

  @NonNull
  public final LinearLayout messageInput;

  @NonNull
  public final EditText newMessageEditText;

  @NonNull
  public final ImageButton sendButton;

  private FragmentMessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton attachMediaButton, @NonNull RecyclerView attachmentsRecycler,
      @NonNull LinearLayout messageInput, @NonNull EditText newMessageEditText,
      @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.attachMediaButton = attachMediaButton;
    this.attachmentsRecycler = attachmentsRecycler;
    this.messageInput = messageInput;
    this.newMessageEditText = newMessageEditText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching. Attaching, when asked for, is done by the next line. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block, skips the constructor, and leaves id
    // holding the missing view's id. Lookups run in the order shown, so if both send_button and
    // attach_media_button are absent, attach_media_button is the one reported.
    missingId: {
      id = R.id.attach_media_button;
      ImageButton attachMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (attachMediaButton == null) {
        break missingId;
      }

      id = R.id.attachments_recycler;
      RecyclerView attachmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecycler == null) {
        break missingId;
      }

      id = R.id.message_input;
      LinearLayout messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.new_message_edit_text;
      EditText newMessageEditText = ViewBindings.findChildViewById(rootView, id);
      if (newMessageEditText == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other class throws
      // ClassCastException.
      return new FragmentMessageInputBinding((ConstraintLayout) rootView, attachMediaButton,
          attachmentsRecycler, messageInput, newMessageEditText, sendButton);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
