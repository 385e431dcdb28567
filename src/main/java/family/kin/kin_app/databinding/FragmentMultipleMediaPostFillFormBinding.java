/*
 * Collects the twenty views of the multiple-media post form under a ScrollView root into final
 * fields, so a fragment can reach the date chip, media pager, tag views and round icon buttons
 * without repeated lookups. Both inflate overloads inflate the form layout and pass the result to
 * bind, which can also take a root inflated elsewhere. bind looks up every view in a fixed order
 * and builds the object only when all are present. If any view is missing, no object is built and
 * the failure names that view's resource. getRoot hands back the ScrollView.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinPostIndicatorView;
import family.kin.kinuikit.customview.KinRoundIconView;
import family.kin.kinuikit.customview.KinTagFlowView;

/**
 * Each public field is final and set once by the private constructor, and bind builds an instance
 * only after all twenty lookups succeed. A caller therefore never sees a partly bound form.
 */
public final class FragmentMultipleMediaPostFillFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final KinRoundIconView addMediaRsv;

  @NonNull
  public final ConstraintLayout contentContainerLayout;

  @NonNull
  public final FrameLayout deleteSingleItemFl;

  /**
   * Declared as plain View, so whatever view class the layout places under dummy_view satisfies
   * the lookup.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView editDatetimeIconImageView;

  @NonNull
  public final TextView familyMemberNameTextView;

  /**
   * Both this field and mediaDateKinIndicatorView have the type KinPostIndicatorView and are told
   * apart only by their ids.
   */
  @NonNull
  public final KinPostIndicatorView imagesCounterKinIndicatorView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final KinTagFlowView kinTagFlowView;

  @NonNull
  public final ConstraintLayout mediaContainerCl;

  @NonNull
  public final KinPostIndicatorView mediaDateKinIndicatorView;

  @NonNull
  public final ViewPager2 mediaItemsVp;

  @NonNull
  public final ConstraintLayout postingOnChipContainer;

  @NonNull
  public final Chip postingOnDateChip;

  @NonNull
  public final ImageView profileImageView;

  /**
   * reorderRemoveRsv, setDatesRsv, tagInMediaRsv, tagInPostRsv and addMediaRsv all share the type
   * KinRoundIconView, each bound from its own id.
   */
  @NonNull
  public final KinRoundIconView reorderRemoveRsv;

  @NonNull
  public final KinRoundIconView setDatesRsv;

  @NonNull
  public final KinRoundIconView tagInMediaRsv;

  @NonNull
  public final KinRoundIconView tagInPostRsv;

  @NonNull
  public final TextView textOnTextView;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private FragmentMultipleMediaPostFillFormBinding(@NonNull ScrollView rootView,
      @NonNull KinRoundIconView addMediaRsv, @NonNull ConstraintLayout contentContainerLayout,
      @NonNull FrameLayout deleteSingleItemFl, @NonNull View dummyView,
      @NonNull ImageView editDatetimeIconImageView, @NonNull TextView familyMemberNameTextView,
      @NonNull KinPostIndicatorView imagesCounterKinIndicatorView, @NonNull EditText inputEditText,
      @NonNull KinTagFlowView kinTagFlowView, @NonNull ConstraintLayout mediaContainerCl,
      @NonNull KinPostIndicatorView mediaDateKinIndicatorView, @NonNull ViewPager2 mediaItemsVp,
      @NonNull ConstraintLayout postingOnChipContainer, @NonNull Chip postingOnDateChip,
      @NonNull ImageView profileImageView, @NonNull KinRoundIconView reorderRemoveRsv,
      @NonNull KinRoundIconView setDatesRsv, @NonNull KinRoundIconView tagInMediaRsv,
      @NonNull KinRoundIconView tagInPostRsv, @NonNull TextView textOnTextView) {
    this.rootView = rootView;
    this.addMediaRsv = addMediaRsv;
    this.contentContainerLayout = contentContainerLayout;
    this.deleteSingleItemFl = deleteSingleItemFl;
    this.dummyView = dummyView;
    this.editDatetimeIconImageView = editDatetimeIconImageView;
    this.familyMemberNameTextView = familyMemberNameTextView;
    this.imagesCounterKinIndicatorView = imagesCounterKinIndicatorView;
    this.inputEditText = inputEditText;
    this.kinTagFlowView = kinTagFlowView;
    this.mediaContainerCl = mediaContainerCl;
    this.mediaDateKinIndicatorView = mediaDateKinIndicatorView;
    this.mediaItemsVp = mediaItemsVp;
    this.postingOnChipContainer = postingOnChipContainer;
    this.postingOnDateChip = postingOnDateChip;
    this.profileImageView = profileImageView;
    this.reorderRemoveRsv = reorderRemoveRsv;
    this.setDatesRsv = setDatesRsv;
    this.tagInMediaRsv = tagInMediaRsv;
    this.tagInPostRsv = tagInPostRsv;
    this.textOnTextView = textOnTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultipleMediaPostFillFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultipleMediaPostFillFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_multiple_media_post_fill_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultipleMediaPostFillFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks to the code after this block with id still naming that view. The
    // first missing view in the order below is the one reported. For example, if only
    // media_items_vp is absent, the twelve earlier lookups succeed and the message ends in
    // id/media_items_vp.
    missingId: {
      id = R.id.add_media_rsv;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view that exists under the id but has another class throws
      // ClassCastException rather than the missing-view message.
      KinRoundIconView addMediaRsv = ViewBindings.findChildViewById(rootView, id);
      if (addMediaRsv == null) {
        break missingId;
      }

      id = R.id.content_container_layout;
      ConstraintLayout contentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentContainerLayout == null) {
        break missingId;
      }

      id = R.id.delete_single_item_fl;
      FrameLayout deleteSingleItemFl = ViewBindings.findChildViewById(rootView, id);
      if (deleteSingleItemFl == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.edit_datetime_icon_imageView;
      ImageView editDatetimeIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (editDatetimeIconImageView == null) {
        break missingId;
      }

      id = R.id.family_member_name_textView;
      TextView familyMemberNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberNameTextView == null) {
        break missingId;
      }

      id = R.id.images_counter_kin_indicator_view;
      KinPostIndicatorView imagesCounterKinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (imagesCounterKinIndicatorView == null) {
        break missingId;
      }

      id = R.id.input_editText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.kinTagFlowView;
      KinTagFlowView kinTagFlowView = ViewBindings.findChildViewById(rootView, id);
      if (kinTagFlowView == null) {
        break missingId;
      }

      id = R.id.media_container_cl;
      ConstraintLayout mediaContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainerCl == null) {
        break missingId;
      }

      id = R.id.media_date_kin_indicator_view;
      KinPostIndicatorView mediaDateKinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (mediaDateKinIndicatorView == null) {
        break missingId;
      }

      id = R.id.media_items_vp;
      // The ViewPager2 is looked up like any other view; this step finds it but sets up nothing on
      // it.
      ViewPager2 mediaItemsVp = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemsVp == null) {
        break missingId;
      }

      id = R.id.posting_on_chip_container;
      ConstraintLayout postingOnChipContainer = ViewBindings.findChildViewById(rootView, id);
      if (postingOnChipContainer == null) {
        break missingId;
      }

      id = R.id.posting_on_date_chip;
      Chip postingOnDateChip = ViewBindings.findChildViewById(rootView, id);
      if (postingOnDateChip == null) {
        break missingId;
      }

      id = R.id.profile_imageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.reorder_remove_rsv;
      KinRoundIconView reorderRemoveRsv = ViewBindings.findChildViewById(rootView, id);
      if (reorderRemoveRsv == null) {
        break missingId;
      }

      id = R.id.set_dates_rsv;
      KinRoundIconView setDatesRsv = ViewBindings.findChildViewById(rootView, id);
      if (setDatesRsv == null) {
        break missingId;
      }

      id = R.id.tag_in_media_rsv;
      KinRoundIconView tagInMediaRsv = ViewBindings.findChildViewById(rootView, id);
      if (tagInMediaRsv == null) {
        break missingId;
      }

      id = R.id.tag_in_post_rsv;
      KinRoundIconView tagInPostRsv = ViewBindings.findChildViewById(rootView, id);
      if (tagInPostRsv == null) {
        break missingId;
      }

      id = R.id.text_on_textView;
      TextView textOnTextView = ViewBindings.findChildViewById(rootView, id);
      if (textOnTextView == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all twenty
      // lookups have passed.
      return new FragmentMultipleMediaPostFillFormBinding((ScrollView) rootView, addMediaRsv,
          contentContainerLayout, deleteSingleItemFl, dummyView, editDatetimeIconImageView,
          familyMemberNameTextView, imagesCounterKinIndicatorView, inputEditText, kinTagFlowView,
          mediaContainerCl, mediaDateKinIndicatorView, mediaItemsVp, postingOnChipContainer,
          postingOnDateChip, profileImageView, reorderRemoveRsv, setDatesRsv, tagInMediaRsv,
          tagInPostRsv, textOnTextView);
    }
    // getResourceName gives the "package:type/entry" form of the id recorded by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
