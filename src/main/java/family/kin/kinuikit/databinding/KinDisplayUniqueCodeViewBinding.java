/*
 * Binds the unique code layout: a copy-to-clipboard card, an icon, an input card, three
 * KinTimerContainerView children, a spacer view and the code text. Callers get an instance from
 * either inflate overload or from bind on an existing root. bind resolves eight children by id in
 * a fixed order and casts the root to ConstraintLayout. The first child it cannot find stops
 * binding and raises an exception naming that child's id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinTimerContainerView;

/** This is the binding used to display a KinDisplayUniqueCodeView */
public final class KinDisplayUniqueCodeViewBinding implements ViewBinding {

  @NonNull public final MaterialCardView copyToClipboardContainer;

  @NonNull public final ImageView iconIv;

  @NonNull public final MaterialCardView inputUniqueCodeView;

  /**
   * The three KinTimerContainerView fields share a type, but each one is matched by its own id, so
   * they can be told apart only by the field they land in, not by their position in the layout.
   */
  @NonNull public final KinTimerContainerView invisiblePositionalView0;

  @NonNull public final KinTimerContainerView invisiblePositionalView1;

  @NonNull public final KinTimerContainerView timerView;

  /**
   * Typed as a plain View, so the lookup succeeds whatever view class carries top_space_view in
   * the layout.
   */
  @NonNull public final View topSpaceView;

  @NonNull public final TextView uniqueCodeTv;

  @NonNull private final ConstraintLayout rootView;

  /** Constructor */
  private KinDisplayUniqueCodeViewBinding(
      @NonNull ConstraintLayout rootView, 
      @NonNull MaterialCardView copyToClipboardContainer, 
      @NonNull ImageView iconIv, 
      @NonNull MaterialCardView inputUniqueCodeView, 
      @NonNull KinTimerContainerView invisiblePositionalView0, 
      @NonNull KinTimerContainerView invisiblePositionalView1, 
      @NonNull KinTimerContainerView timerView, 
      @NonNull View topSpaceView, 
      @NonNull TextView uniqueCodeTv) {
    this.rootView = rootView;
    this.copyToClipboardContainer = copyToClipboardContainer;
    this.iconIv = iconIv;
    this.inputUniqueCodeView = inputUniqueCodeView;
    this.invisiblePositionalView0 = invisiblePositionalView0;
    this.invisiblePositionalView1 = invisiblePositionalView1;
    this.timerView = timerView;
    this.topSpaceView = topSpaceView;
    this.uniqueCodeTv = uniqueCodeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayUniqueCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** inflate the layout */
  @NonNull
  public static KinDisplayUniqueCodeViewBinding inflate(
      @NonNull LayoutInflater inflater, 
      @Nullable ViewGroup parent, 
      boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root joins it solely through
    // addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.kin_display_unique_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** find views by id */
  @NonNull
  public static KinDisplayUniqueCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from copy_to_clipboard_container to unique_code_tv, and id is updated
    // before each one; if everything is found except timer_view, the break leaves id equal to
    // timer_view and the message names it.
    missingId: {
      id = R.id.copy_to_clipboard_container;
      MaterialCardView copyToClipboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardContainer == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.input_unique_code_view;
      MaterialCardView inputUniqueCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inputUniqueCodeView == null) {
        break missingId;
      }

      id = R.id.invisible_positional_view0;
      KinTimerContainerView invisiblePositionalView0 = ViewBindings.findChildViewById(rootView, id);
      if (invisiblePositionalView0 == null) {
        break missingId;
      }

      id = R.id.invisible_positional_view1;
      KinTimerContainerView invisiblePositionalView1 = ViewBindings.findChildViewById(rootView, id);
      if (invisiblePositionalView1 == null) {
        break missingId;
      }

      id = R.id.timer_view;
      KinTimerContainerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.top_space_view;
      View topSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceView == null) {
        break missingId;
      }

      id = R.id.unique_code_tv;
      TextView uniqueCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (uniqueCodeTv == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has passed, so a non-ConstraintLayout root
      // throws a ClassCastException at this point.
      return new KinDisplayUniqueCodeViewBinding((ConstraintLayout) rootView,
          copyToClipboardContainer, iconIv, inputUniqueCodeView, invisiblePositionalView0,
          invisiblePositionalView1, timerView, topSpaceView, uniqueCodeTv);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
