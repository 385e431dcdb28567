/*
 * Gives typed access to the dialog_fragment_archived_future_messages layout: a LinearLayout root
 * with title, subtitle and under-subtitle text views, two LinearLayout containers and a button.
 * inflate loads the layout and hands the root to bind, and bind may also take a root inflated
 * elsewhere. bind finds all six children by id and builds the binding through the private
 * constructor, so every public field is non-null once a binding exists. If the layout lacks any of
 * them, bind throws NullPointerException instead.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class DialogFragmentArchivedFutureMessagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two containers are held as LinearLayouts, so bind needs views of that type under these
   * ids, not just any view.
   */
  @NonNull
  public final LinearLayout firstPartContainer;

  @NonNull
  public final Button okSoundsGoodButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final LinearLayout thirdPartContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView underSubtitleTextView;

  private DialogFragmentArchivedFutureMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstPartContainer, @NonNull Button okSoundsGoodButton,
      @NonNull TextView subtitleTextView, @NonNull LinearLayout thirdPartContainer,
      @NonNull TextView titleTextView, @NonNull TextView underSubtitleTextView) {
    this.rootView = rootView;
    this.firstPartContainer = firstPartContainer;
    this.okSoundsGoodButton = okSoundsGoodButton;
    this.subtitleTextView = subtitleTextView;
    this.thirdPartContainer = thirdPartContainer;
    this.titleTextView = titleTextView;
    this.underSubtitleTextView = underSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentArchivedFutureMessagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentArchivedFutureMessagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding only when attachToParent is true lets parent supply layout
    // params while the flag decides attachment. That flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_fragment_archived_future_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentArchivedFutureMessagesBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // Checks run first_part_container, ok_sounds_good_button, subtitle_textView,
    // third_part_container, title_textView, under_subtitle_textView. If subtitle_textView is
    // absent, id is R.id.subtitle_textView at the break, and the last three are never looked up.
    missingId: {
      id = R.id.first_part_container;
      LinearLayout firstPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstPartContainer == null) {
        break missingId;
      }

      id = R.id.ok_sounds_good_button;
      Button okSoundsGoodButton = ViewBindings.findChildViewById(rootView, id);
      if (okSoundsGoodButton == null) {
        break missingId;
      }

      id = R.id.subtitle_textView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.third_part_container;
      LinearLayout thirdPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartContainer == null) {
        break missingId;
      }

      id = R.id.title_textView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.under_subtitle_textView;
      TextView underSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (underSubtitleTextView == null) {
        break missingId;
      }

      return new DialogFragmentArchivedFutureMessagesBinding((LinearLayout) rootView,
          firstPartContainer, okSoundsGoodButton, subtitleTextView, thirdPartContainer,
          titleTextView, underSubtitleTextView);
    }
    // getResourceName turns the failing id into its full name, so the message points at the exact
    // child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
