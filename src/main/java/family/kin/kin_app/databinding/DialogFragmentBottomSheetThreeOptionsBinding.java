/*
 * Wraps the bottom-sheet layout's three buttons in one object whose fields point straight at them.
 * Both inflate overloads end in bind. bind looks up btn_photo, btn_video and btn_add_from_gallery
 * in that order under the root, then either builds the binding or throws, naming the first ID it
 * could not find.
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
 * Holds typed references to the views of layout/dialog_fragment_bottom_sheet_three_options.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class DialogFragmentBottomSheetThreeOptionsBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the root to that type, and it does so only after all
   * three buttons are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnPhoto;

  @NonNull
  public final MaterialButton btnVideo;

  @NonNull
  public final MaterialButton btnAddFromGallery;

  private DialogFragmentBottomSheetThreeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnPhoto, @NonNull MaterialButton btnVideo,
      @NonNull MaterialButton btnAddFromGallery) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
    this.btnAddFromGallery = btnAddFromGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBottomSheetThreeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBottomSheetThreeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build LayoutParams, and attaching stays manual so the
    // returned view is the layout's own root. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_bottom_sheet_three_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBottomSheetThreeOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_photo;
      MaterialButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_video;
      MaterialButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_add_from_gallery;
      MaterialButton btnAddFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFromGallery == null) {
        break missingId;
      }

      return new DialogFragmentBottomSheetThreeOptionsBinding((LinearLayout) rootView, btnPhoto,
          btnVideo, btnAddFromGallery);
    }
    // Example: if btn_photo and btn_video resolve but btn_add_from_gallery does not, id still
    // holds R.id.btn_add_from_gallery. The message then ends with that entry's name in the
    // package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
