/*
 * Binds R.layout.fragment_when_were_these_taken, a screen with an image pager, an indicator view
 * from the kinuikit library, two date pickers, three material buttons and a heading. inflate
 * produces the view tree, and bind resolves nine children by id in declaration order. bind also
 * takes the root itself as mainContainer, then returns the holder. If any child is missing, bind
 * instead throws naming the first missing id. Both date pickers must exist in the layout for
 * binding to succeed, whichever one the screen later shows.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinPostIndicatorView;

public final class FragmentWhenWereTheseTakenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyToAllButton;

  /**
   * datePickerDark and datePickerLight are separate required views. Nothing in this class chooses
   * between them.
   */
  @NonNull
  public final DatePicker datePickerDark;

  @NonNull
  public final DatePicker datePickerLight;

  @NonNull
  public final MaterialButton iDontKnowButton;

  @NonNull
  public final MaterialButton iKnowTheDateButton;

  /**
   * KinPostIndicatorView comes from family.kin.kinuikit.customview. The layout must declare that
   * class, or a subclass, under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KinPostIndicatorView imagesCounterKinIndicatorView;

  @NonNull
  public final ViewPager2 imagesVp;

  /**
   * The same object as the root returned by getRoot, exposed under a second name, so changes
   * through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * A separate ConstraintLayout found below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout vpContainerCl;

  @NonNull
  public final TextView whenWereTheseTakenTv;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private FragmentWhenWereTheseTakenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyToAllButton, @NonNull DatePicker datePickerDark,
      @NonNull DatePicker datePickerLight, @NonNull MaterialButton iDontKnowButton,
      @NonNull MaterialButton iKnowTheDateButton,
      @NonNull KinPostIndicatorView imagesCounterKinIndicatorView, @NonNull ViewPager2 imagesVp,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout vpContainerCl,
      @NonNull TextView whenWereTheseTakenTv) {
    this.rootView = rootView;
    this.applyToAllButton = applyToAllButton;
    this.datePickerDark = datePickerDark;
    this.datePickerLight = datePickerLight;
    this.iDontKnowButton = iDontKnowButton;
    this.iKnowTheDateButton = iKnowTheDateButton;
    this.imagesCounterKinIndicatorView = imagesCounterKinIndicatorView;
    this.imagesVp = imagesVp;
    this.mainContainer = mainContainer;
    this.vpContainerCl = vpContainerCl;
    this.whenWereTheseTakenTv = whenWereTheseTakenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhenWereTheseTakenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are left for whichever container later receives
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhenWereTheseTakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent is used only to build the root's layout params.
    // Attaching happens in the next step, if asked for.
    View root = inflater.inflate(R.layout.fragment_when_were_these_taken, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhenWereTheseTakenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Checks run in the listed order. With images_vp and when_were_these_taken_tv both absent, the
    // error names images_vp, because it is checked first.
    missingId: {
      id = R.id.apply_to_all_button;
      MaterialButton applyToAllButton = ViewBindings.findChildViewById(rootView, id);
      if (applyToAllButton == null) {
        break missingId;
      }

      id = R.id.datePicker_dark;
      DatePicker datePickerDark = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDark == null) {
        break missingId;
      }

      id = R.id.datePicker_light;
      DatePicker datePickerLight = ViewBindings.findChildViewById(rootView, id);
      if (datePickerLight == null) {
        break missingId;
      }

      id = R.id.i_dont_know_button;
      MaterialButton iDontKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (iDontKnowButton == null) {
        break missingId;
      }

      id = R.id.i_know_the_date_button;
      MaterialButton iKnowTheDateButton = ViewBindings.findChildViewById(rootView, id);
      if (iKnowTheDateButton == null) {
        break missingId;
      }

      id = R.id.images_counter_kin_indicator_view;
      KinPostIndicatorView imagesCounterKinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (imagesCounterKinIndicatorView == null) {
        break missingId;
      }

      id = R.id.images_vp;
      ViewPager2 imagesVp = ViewBindings.findChildViewById(rootView, id);
      if (imagesVp == null) {
        break missingId;
      }

      // The root is the main container itself. The child lookup only searches below the root, so
      // this view is taken by casting rootView instead of by id. It has no null check and cannot
      // trigger the missing-view error. A root that is not a ConstraintLayout throws
      // ClassCastException here, before vp_container_cl is looked up.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.vp_container_cl;
      ConstraintLayout vpContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (vpContainerCl == null) {
        break missingId;
      }

      id = R.id.when_were_these_taken_tv;
      TextView whenWereTheseTakenTv = ViewBindings.findChildViewById(rootView, id);
      if (whenWereTheseTakenTv == null) {
        break missingId;
      }

      // rootView is cast a second time here. It refers to the same object already held in
      // mainContainer.
      return new FragmentWhenWereTheseTakenBinding((ConstraintLayout) rootView, applyToAllButton,
          datePickerDark, datePickerLight, iDontKnowButton, iKnowTheDateButton,
          imagesCounterKinIndicatorView, imagesVp, mainContainer, vpContainerCl,
          whenWereTheseTakenTv);
    }
    // id names the lookup that broke out of the block. Its full resource name becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
