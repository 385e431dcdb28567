/*
 * Binds a merge layout, which has no root element of its own: the views are inflated straight into
 * a parent the caller supplies, and bind then searches that parent. For that reason inflate has no
 * detached form and requires a parent, and getRoot returns that parent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

import java.util.Objects;

/**
 * Holds typed references to the views of layout/fragment_channel_app_bar.xml, a merge layout: its views sit
 * directly in the parent they are inflated or included into, so getRoot returns that
 * parent.
 */
public final class FragmentChannelAppBarBinding implements ViewBinding {
  /**
   * A plain View, not a ConstraintLayout, because it is the parent or whatever view was given to
   * bind; bind does no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout child found by ID, separate from the root.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ImageView temporaryBackButton;

  @NonNull
  public final ImageView messagesToolbarIv;

  @NonNull
  public final TextView messagesToolbarTv;

  private FragmentChannelAppBarBinding(@NonNull View rootView,
      @NonNull ConstraintLayout mainContent, @NonNull ImageView temporaryBackButton,
      @NonNull ImageView messagesToolbarIv, @NonNull TextView messagesToolbarTv) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.temporaryBackButton = temporaryBackButton;
    this.messagesToolbarIv = messagesToolbarIv;
    this.messagesToolbarTv = messagesToolbarTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflating
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the merged views to parent, which a
    // merge layout needs.
    inflater.inflate(R.layout.fragment_channel_app_bar, parent);
    // Binds against parent, because the merged views became its children.
    return bind(parent);
  }

  @NonNull
  public static FragmentChannelAppBarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The order is main_content, temporary_back_button, messages_toolbar_iv, messages_toolbar_tv;
    // the first missing one is named in the exception.
    missingId: {
      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.temporary_back_button;
      ImageView temporaryBackButton = ViewBindings.findChildViewById(rootView, id);
      if (temporaryBackButton == null) {
        break missingId;
      }

      id = R.id.messages_toolbar_iv;
      ImageView messagesToolbarIv = ViewBindings.findChildViewById(rootView, id);
      if (messagesToolbarIv == null) {
        break missingId;
      }

      id = R.id.messages_toolbar_tv;
      TextView messagesToolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (messagesToolbarTv == null) {
        break missingId;
      }

      return new FragmentChannelAppBarBinding(rootView, mainContent, temporaryBackButton,
          messagesToolbarIv, messagesToolbarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
