/*
 * Binds the bottom_sheet_media layout, a ConstraintLayout root with four buttons: photo, video,
 * library photo and library video. Both inflate overloads inflate detached and call bind. bind
 * finds each button by id in a fixed order and either returns a fully populated binding or throws
 * on the first absent id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class BottomSheetMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLibraryPhoto;

  @NonNull
  public final Button btnLibraryVideo;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnVideo;

  private BottomSheetMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLibraryPhoto, @NonNull Button btnLibraryVideo, @NonNull Button btnPhoto,
      @NonNull Button btnVideo) {
    this.rootView = rootView;
    this.btnLibraryPhoto = btnLibraryPhoto;
    this.btnLibraryVideo = btnLibraryVideo;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot() to a container itself, and
    // the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to the inflater, so the view
    // returned here is always the layout root, which bind needs. Passing true to the inflater
    // would return the parent instead.
    View root = inflater.inflate(R.layout.bottom_sheet_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLibraryPhoto;
      Button btnLibraryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryPhoto == null) {
        break missingId;
      }

      id = R.id.btnLibraryVideo;
      Button btnLibraryVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnLibraryVideo == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      return new BottomSheetMediaBinding((ConstraintLayout) rootView, btnLibraryPhoto,
          btnLibraryVideo, btnPhoto, btnVideo);
    }
    // Reached only via a break. For example, if btnLibraryPhoto and btnLibraryVideo exist but
    // btnPhoto does not, id still holds R.id.btnPhoto, the message ends in id/btnPhoto, and
    // btnVideo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
