/*
 * Binds the fragment_group_settings layout, whose ConstraintLayout root holds seventeen named
 * children: containers, image and text views, buttons, two guidelines, a RecyclerView and a plain
 * View. inflate creates the tree and always delegates to bind. bind resolves the children one by
 * one in a fixed order and calls the private constructor only when every one is present. A failed
 * lookup ends the search and throws with the resource name of that id, so callers get either a
 * binding whose public fields are all non-null or an exception. Because the fields are final,
 * binding a new inflation means calling inflate or bind again.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

/**
 * A view binding class for the layout resource R.layout.fragment_group_settings in the
 * family.kin.kin_app package.
 */
public final class FragmentGroupSettingsBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the given root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageView chatGroupDefaultIv;

  @NonNull
  public final ConstraintLayout chatGroupNameContainer;

  @NonNull
  public final TextView chatGroupNameTv;

  @NonNull
  public final View chatGroupNameUnderline;

  @NonNull
  public final MaterialCardView chatImageContainer;

  @NonNull
  public final MaterialCardView chatImageDefaultContainer;

  @NonNull
  public final ImageView chatImageIv;

  @NonNull
  public final MaterialButton createChannelButton;

  @NonNull
  public final ImageButton editChatGroupNameButton;

  @NonNull
  public final ImageButton editGroupMembersButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView groupMembersTv;

  @NonNull
  public final ImageView imageAddOrSwapBtn;

  @NonNull
  public final FrameLayout imageAddOrSwapBtnContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * The argument order matches the return statement in bind, which passes the seventeen children
   * in the alphabetical order of their field names. Several parameters share a type (two
   * MaterialCardView, two ImageButton, two Guideline, two FrameLayout), so a swap between them
   * would still compile but bind the wrong view.
   */
  private FragmentGroupSettingsBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull FrameLayout buttonContainer,
                                       @NonNull ImageView chatGroupDefaultIv,
                                       @NonNull ConstraintLayout chatGroupNameContainer,
                                       @NonNull TextView chatGroupNameTv,
                                       @NonNull View chatGroupNameUnderline,
                                       @NonNull MaterialCardView chatImageContainer,
                                       @NonNull MaterialCardView chatImageDefaultContainer,
                                       @NonNull ImageView chatImageIv,
                                       @NonNull MaterialButton createChannelButton,
                                       @NonNull ImageButton editChatGroupNameButton,
                                       @NonNull ImageButton editGroupMembersButton,
                                       @NonNull Guideline endGuideline, @NonNull TextView groupMembersTv,
                                       @NonNull ImageView imageAddOrSwapBtn,
                                       @NonNull FrameLayout imageAddOrSwapBtnContainer,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.chatGroupDefaultIv = chatGroupDefaultIv;
    this.chatGroupNameContainer = chatGroupNameContainer;
    this.chatGroupNameTv = chatGroupNameTv;
    this.chatGroupNameUnderline = chatGroupNameUnderline;
    this.chatImageContainer = chatImageContainer;
    this.chatImageDefaultContainer = chatImageDefaultContainer;
    this.chatImageIv = chatImageIv;
    this.createChannelButton = createChannelButton;
    this.editChatGroupNameButton = editChatGroupNameButton;
    this.editGroupMembersButton = editGroupMembersButton;
    this.endGuideline = endGuideline;
    this.groupMembersTv = groupMembersTv;
    this.imageAddOrSwapBtn = imageAddOrSwapBtn;
    this.imageAddOrSwapBtnContainer = imageAddOrSwapBtnContainer;
    this.recyclerView = recyclerView;
    this.startGuideline = startGuideline;
  }

  /**
   * Returns the root the binding was created with, the view to place in the hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent's layout parameters.
   */
  public static FragmentGroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentGroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching in the next step lets the same root be bound
    // whatever the flag.
    View root = inflater.inflate(R.layout.fragment_group_settings, parent, false);
    // True requires a non-null parent, which receives the root as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGroupSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the first child not found.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the fields; when several ids are missing,
      // only the first in this sequence is reported.
      id = R.id.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.chat_group_default_iv;
      ImageView chatGroupDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupDefaultIv == null) {
        break missingId;
      }

      id = R.id.chat_group_name_container;
      // A nested ConstraintLayout, found by id under the root like any other child and separate
      // from the root cast below.
      ConstraintLayout chatGroupNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupNameContainer == null) {
        break missingId;
      }

      id = R.id.chat_group_name_tv;
      TextView chatGroupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupNameTv == null) {
        break missingId;
      }

      id = R.id.chat_group_name_underline;
      // Declared as plain View, so whatever view type carries this id is accepted; the other
      // lookups cast to their declared types and throw ClassCastException on a mismatch.
      View chatGroupNameUnderline = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupNameUnderline == null) {
        break missingId;
      }

      id = R.id.chat_image_container;
      MaterialCardView chatImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatImageContainer == null) {
        break missingId;
      }

      id = R.id.chat_image_default_container;
      MaterialCardView chatImageDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatImageDefaultContainer == null) {
        break missingId;
      }

      id = R.id.chat_image_iv;
      ImageView chatImageIv = ViewBindings.findChildViewById(rootView, id);
      if (chatImageIv == null) {
        break missingId;
      }

      id = R.id.create_channel_button;
      MaterialButton createChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (createChannelButton == null) {
        break missingId;
      }

      id = R.id.edit_chat_group_name_button;
      ImageButton editChatGroupNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editChatGroupNameButton == null) {
        break missingId;
      }

      id = R.id.edit_group_members_button;
      ImageButton editGroupMembersButton = ViewBindings.findChildViewById(rootView, id);
      if (editGroupMembersButton == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      // Guidelines are looked up and required like visible views, so removing either guideline
      // from the layout makes bind fail.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.group_members_tv;
      TextView groupMembersTv = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersTv == null) {
        break missingId;
      }

      id = R.id.image_add_or_swap_btn;
      ImageView imageAddOrSwapBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageAddOrSwapBtn == null) {
        break missingId;
      }

      id = R.id.image_add_or_swap_btn_container;
      FrameLayout imageAddOrSwapBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageAddOrSwapBtnContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only located here; this binding sets neither its adapter nor its
      // layout manager.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the root cast happens here, after the
      // children, so a wrong root type surfaces only once every child id resolves.
      return new FragmentGroupSettingsBinding((ConstraintLayout) rootView, buttonContainer,
          chatGroupDefaultIv, chatGroupNameContainer, chatGroupNameTv, chatGroupNameUnderline,
          chatImageContainer, chatImageDefaultContainer, chatImageIv, createChannelButton,
          editChatGroupNameButton, editGroupMembersButton, endGuideline, groupMembersTv,
          imageAddOrSwapBtn, imageAddOrSwapBtnContainer, recyclerView, startGuideline);
    }
    // For example, if start_guideline is the only missing id, sixteen lookups succeed, id stays
    // R.id.start_guideline and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
