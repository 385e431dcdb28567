/*
 * Binds the attachment item layout, a ConstraintLayout root holding an image and a FrameLayout
 * removal control. inflate builds the tree and delegates to bind. bind checks the image first and
 * the removal control second, and returns a binding only when both are found.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class AdapterItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentImg;

  @NonNull
  public final FrameLayout attachmentRemoveBtn;

  private AdapterItemAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentImg, @NonNull FrameLayout attachmentRemoveBtn) {
    this.rootView = rootView;
    this.attachmentImg = attachmentImg;
    this.attachmentRemoveBtn = attachmentRemoveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; the separate addView call
    // means a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.adapter_item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAttachmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.attachmentImg;
      ImageView attachmentImg = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImg == null) {
        break missingId;
      }

      // The id is reassigned before each lookup, so if both children are missing the break leaves
      // attachmentImg's ID, the first one checked, in the message.
      id = R.id.attachmentRemoveBtn;
      FrameLayout attachmentRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRemoveBtn == null) {
        break missingId;
      }

      return new AdapterItemAttachmentBinding((ConstraintLayout) rootView, attachmentImg,
          attachmentRemoveBtn);
    }
    // getResourceName turns the int ID into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
