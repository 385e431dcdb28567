/*
 * Wraps the fragment_future_message layout in an object holding twenty named views, including text
 * and image views, a chip, a button, containers and two custom view classes. inflate builds the
 * hierarchy and passes it to bind, which resolves nineteen child ids in a fixed sequence. bind
 * creates the instance only when every one of those lookups succeeds. One field,
 * fragmentFutureMessageParentContainer, is not looked up; bind assigns the root itself to it, so
 * that field and getRoot return the same object. A failing lookup ends in a NullPointerException
 * naming the first missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinTagScrollView;
import family.kin.kinuikit.customview.KinThreeStepsLottieAnimationView;

public final class FragmentFutureMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it refers to the same object as
   * fragmentFutureMessageParentContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView editDatetimeIconImageView;

  @NonNull
  public final ImageView editFamilyMembersIconImageView;

  @NonNull
  public final LinearLayout endAnimationTextContainerLinearLayout;

  @NonNull
  public final View firstSeparatorView;

  @NonNull
  public final FragmentContainerView fragmentChatInputContainer;

  @NonNull
  public final ConstraintLayout fragmentFutureMessageChipsContainer;

  @NonNull
  public final ConstraintLayout fragmentFutureMessageDatetimeChipContainer;

  @NonNull
  public final ConstraintLayout fragmentFutureMessageFamilyMembersChipsContainer;

  /**
   * Not found by id lookup: bind assigns the root view to it, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout fragmentFutureMessageParentContainer;

  @NonNull
  public final Chip fragmentFutureMessageSendingOnChip;

  @NonNull
  public final ConstraintLayout inputDataContainer;

  @NonNull
  public final KinTagScrollView kinTagScrollView;

  @NonNull
  public final ScrollView lottieAnimationContainer;

  @NonNull
  public final KinThreeStepsLottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView preparingFutureMessageTextView;

  @NonNull
  public final View secondSeparatorView;

  @NonNull
  public final Button sendAnotherFutureItemButton;

  @NonNull
  public final TextView textOnTextView;

  @NonNull
  public final TextView textToTextView;

  @NonNull
  public final TextView yourMessageIsReadyTextView;

  /**
   * Private and reached only from bind, which passes the root twice: once as rootView and once as
   * fragmentFutureMessageParentContainer.
   */
  private FragmentFutureMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView editDatetimeIconImageView,
      @NonNull ImageView editFamilyMembersIconImageView,
      @NonNull LinearLayout endAnimationTextContainerLinearLayout,
      @NonNull View firstSeparatorView, @NonNull FragmentContainerView fragmentChatInputContainer,
      @NonNull ConstraintLayout fragmentFutureMessageChipsContainer,
      @NonNull ConstraintLayout fragmentFutureMessageDatetimeChipContainer,
      @NonNull ConstraintLayout fragmentFutureMessageFamilyMembersChipsContainer,
      @NonNull ConstraintLayout fragmentFutureMessageParentContainer,
      @NonNull Chip fragmentFutureMessageSendingOnChip,
      @NonNull ConstraintLayout inputDataContainer, @NonNull KinTagScrollView kinTagScrollView,
      @NonNull ScrollView lottieAnimationContainer,
      @NonNull KinThreeStepsLottieAnimationView lottieAnimationView,
      @NonNull TextView preparingFutureMessageTextView, @NonNull View secondSeparatorView,
      @NonNull Button sendAnotherFutureItemButton, @NonNull TextView textOnTextView,
      @NonNull TextView textToTextView, @NonNull TextView yourMessageIsReadyTextView) {
    this.rootView = rootView;
    this.editDatetimeIconImageView = editDatetimeIconImageView;
    this.editFamilyMembersIconImageView = editFamilyMembersIconImageView;
    this.endAnimationTextContainerLinearLayout = endAnimationTextContainerLinearLayout;
    this.firstSeparatorView = firstSeparatorView;
    this.fragmentChatInputContainer = fragmentChatInputContainer;
    this.fragmentFutureMessageChipsContainer = fragmentFutureMessageChipsContainer;
    this.fragmentFutureMessageDatetimeChipContainer = fragmentFutureMessageDatetimeChipContainer;
    this.fragmentFutureMessageFamilyMembersChipsContainer = fragmentFutureMessageFamilyMembersChipsContainer;
    this.fragmentFutureMessageParentContainer = fragmentFutureMessageParentContainer;
    this.fragmentFutureMessageSendingOnChip = fragmentFutureMessageSendingOnChip;
    this.inputDataContainer = inputDataContainer;
    this.kinTagScrollView = kinTagScrollView;
    this.lottieAnimationContainer = lottieAnimationContainer;
    this.lottieAnimationView = lottieAnimationView;
    this.preparingFutureMessageTextView = preparingFutureMessageTextView;
    this.secondSeparatorView = secondSeparatorView;
    this.sendAnotherFutureItemButton = sendAnotherFutureItemButton;
    this.textOnTextView = textOnTextView;
    this.textToTextView = textToTextView;
    this.yourMessageIsReadyTextView = yourMessageIsReadyTextView;
  }

  /**
   * Returns the root as a ConstraintLayout, narrowing the View type that the ViewBinding interface
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout
   * parameters from any parent.
   */
  @NonNull
  public static FragmentFutureMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment disabled and adds the root to parent afterwards when asked;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentFutureMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters; the false keeps the inflater
    // from attaching it.
    View root = inflater.inflate(R.layout.fragment_future_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nineteen child ids in the order written and stops at the first one missing, so when
   * several views are absent only the earliest in this sequence is reported. The root must also be
   * a ConstraintLayout, or a ClassCastException follows.
   */
  @NonNull
  public static FragmentFutureMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the error path below, with id still set to the lookup
    // that failed.
    missingId: {
      id = R.id.edit_datetime_icon_imageView;
      ImageView editDatetimeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (editDatetimeIconImageView == null) {
        break missingId;
      }

      id = R.id.edit_family_members_icon_imageView;
      ImageView editFamilyMembersIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (editFamilyMembersIconImageView == null) {
        break missingId;
      }

      id = R.id.end_animation_text_container_linear_layout;
      LinearLayout endAnimationTextContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (endAnimationTextContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.first_separator_view;
      // Declared as plain View, so any view class carrying the first_separator_view id satisfies
      // this lookup.
      View firstSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparatorView == null) {
        break missingId;
      }

      id = R.id.fragment_chat_input_container;
      FragmentContainerView fragmentChatInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatInputContainer == null) {
        break missingId;
      }

      id = R.id.fragment_future_message_chips_container;
      ConstraintLayout fragmentFutureMessageChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFutureMessageChipsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_future_message_datetime_chip_container;
      ConstraintLayout fragmentFutureMessageDatetimeChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFutureMessageDatetimeChipContainer == null) {
        break missingId;
      }

      id = R.id.fragment_future_message_family_members_chips_container;
      ConstraintLayout fragmentFutureMessageFamilyMembersChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFutureMessageFamilyMembersChipsContainer == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence. A root that is not a
      // ConstraintLayout is reported by ClassCastException only if the earlier lookups pass, and
      // before any missing id from the sending-on chip onward.
      ConstraintLayout fragmentFutureMessageParentContainer = (ConstraintLayout) rootView;

      id = R.id.fragment_future_message_sending_on_chip;
      Chip fragmentFutureMessageSendingOnChip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFutureMessageSendingOnChip == null) {
        break missingId;
      }

      id = R.id.input_data_container;
      ConstraintLayout inputDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputDataContainer == null) {
        break missingId;
      }

      id = R.id.kin_tag_scroll_view;
      KinTagScrollView kinTagScrollView = ViewBindings.findChildViewById(rootView, id);
      if (kinTagScrollView == null) {
        break missingId;
      }

      id = R.id.lottie_animation_container;
      ScrollView lottieAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationContainer == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      KinThreeStepsLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.preparing_future_message_textView;
      TextView preparingFutureMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (preparingFutureMessageTextView == null) {
        break missingId;
      }

      id = R.id.second_separator_view;
      View secondSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparatorView == null) {
        break missingId;
      }

      id = R.id.send_another_future_item_button;
      Button sendAnotherFutureItemButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAnotherFutureItemButton == null) {
        break missingId;
      }

      id = R.id.text_on_textView;
      TextView textOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (textOnTextView == null) {
        break missingId;
      }

      id = R.id.text_to_textView;
      TextView textToTextView = ViewBindings.findChildViewById(rootView, id);
      if (textToTextView == null) {
        break missingId;
      }

      id = R.id.your_message_is_ready_textView;
      TextView yourMessageIsReadyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourMessageIsReadyTextView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views, so every field of the new
      // instance is filled.
      return new FragmentFutureMessageBinding((ConstraintLayout) rootView, editDatetimeIconImageView,
          editFamilyMembersIconImageView, endAnimationTextContainerLinearLayout, firstSeparatorView,
          fragmentChatInputContainer, fragmentFutureMessageChipsContainer,
          fragmentFutureMessageDatetimeChipContainer,
          fragmentFutureMessageFamilyMembersChipsContainer, fragmentFutureMessageParentContainer,
          fragmentFutureMessageSendingOnChip, inputDataContainer, kinTagScrollView,
          lottieAnimationContainer, lottieAnimationView, preparingFutureMessageTextView,
          secondSeparatorView, sendAnotherFutureItemButton, textOnTextView, textToTextView,
          yourMessageIsReadyTextView);
    }
    // Example: if text_to_textView is the first id not found, id equals R.id.text_to_textView and
    // the message ends with a name of the form package:id/text_to_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
