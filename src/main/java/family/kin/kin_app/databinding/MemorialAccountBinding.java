/*
 * Binds the memorial_account layout to its ConstraintLayout root and six children: two image
 * views, a MaterialButton, a FloatingActionButton and two text views. Both inflate overloads end
 * in bind. bind resolves the ids in a fixed order, reports the first one absent through a
 * NullPointerException, and only then calls the private constructor, so a returned binding holds
 * no null field.
 */
package family.kin.kin_app.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

public final class MemorialAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurFlowerIv;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final ImageView flowerIv;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView lblInfo;

  /**
   * Arguments arrive in the order bind looks them up. The constructor is private, so instances
   * exist only after those checks.
   */
  private MemorialAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blurFlowerIv, @NonNull MaterialButton btnCreate,
      @NonNull FloatingActionButton fabClose, @NonNull ImageView flowerIv,
      @NonNull TextView lblHeading, @NonNull TextView lblInfo) {
    this.rootView = rootView;
    this.blurFlowerIv = blurFlowerIv;
    this.btnCreate = btnCreate;
    this.fabClose = fabClose;
    this.flowerIv = flowerIv;
    this.lblHeading = lblHeading;
    this.lblInfo = lblInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemorialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. Attaching happens below, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.memorial_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemorialAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // blur_flower_iv is checked before flower_iv, so if both are absent the message names
      // blur_flower_iv.
      id = R.id.blur_flower_iv;
      ImageView blurFlowerIv = ViewBindings.findChildViewById(rootView, id);
      if (blurFlowerIv == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      // Assigning to a MaterialButton casts the found view. A view of another class under
      // btnCreate throws ClassCastException rather than the missing-view error.
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.flower_iv;
      ImageView flowerIv = ViewBindings.findChildViewById(rootView, id);
      if (flowerIv == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lbl_info;
      TextView lblInfo = ViewBindings.findChildViewById(rootView, id);
      if (lblInfo == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout. A root of any other type throws
      // ClassCastException after all six lookups have passed.
      return new MemorialAccountBinding((ConstraintLayout) rootView, blurFlowerIv, btnCreate,
          fabClose, flowerIv, lblHeading, lblInfo);
    }
    // Reached only by a break, so id is the lookup that returned null, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
