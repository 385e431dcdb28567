/*
 * Gives typed access to a bottom sheet layout with a LinearLayout root and four MaterialButtons:
 * photo, photo library, remove photo and cancel. Each inflate overload inflates the layout and
 * passes the root to bind, which finds the four buttons by id in that order. If all four are
 * found, the private constructor stores them with the root cast to LinearLayout. Otherwise the
 * first missing one is named in a NullPointerException.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/dialog_fragment_bottom_sheet_chat_group_image.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentBottomSheetChatGroupImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPhoto;

  @NonNull
  public final MaterialButton btnPhotoLibrary;

  @NonNull
  public final MaterialButton btnRemovePhoto;

  @NonNull
  public final MaterialButton btnCancel;

  private DialogFragmentBottomSheetChatGroupImageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPhoto, @NonNull MaterialButton btnPhotoLibrary,
      @NonNull MaterialButton btnRemovePhoto, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.btnPhotoLibrary = btnPhotoLibrary;
    this.btnRemovePhoto = btnRemovePhoto;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBottomSheetChatGroupImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBottomSheetChatGroupImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the sheet root instead of parent; addView attaches
    // it only when attachToParent is true, so that case needs a parent.
    View root = inflater.inflate(R.layout.dialog_fragment_bottom_sheet_chat_group_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBottomSheetChatGroupImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_photo;
      MaterialButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_photo_library;
      MaterialButton btnPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoLibrary == null) {
        break missingId;
      }

      // Example: if btn_remove_photo is absent, id is btn_remove_photo when the break below runs,
      // and btn_cancel is never searched.
      id = R.id.btn_remove_photo;
      MaterialButton btnRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePhoto == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFragmentBottomSheetChatGroupImageBinding((LinearLayout) rootView, btnPhoto,
          btnPhotoLibrary, btnRemovePhoto, btnCancel);
    }
    // getResourceName converts the int id back into its resource name, so the message shows which
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
