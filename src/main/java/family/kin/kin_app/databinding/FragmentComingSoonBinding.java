/*
 * Binds the fragment_coming_soon layout: title and message TextViews plus yes and no
 * MaterialButtons under a ConstraintLayout. All lookup happens in bind, which the inflate
 * overloads call last. A binding therefore exists only once all four views have been found.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/fragment_coming_soon.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FragmentComingSoonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from title_tv; bind checks it first.
   */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final MaterialButton btnNo;

  private FragmentComingSoonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTv,
      @NonNull TextView messageTv, @NonNull MaterialButton btnYes, @NonNull MaterialButton btnNo) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.messageTv = messageTv;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done below by addView when attachToParent
    // is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComingSoonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Checks go title_tv, message_tv, btn_yes, btn_no. If both buttons are missing, the block
    // exits at btn_yes and btn_no is never tried, so the message names only btn_yes.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.btn_no;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups, so a root of another type throws
      // ClassCastException at this point.
      return new FragmentComingSoonBinding((ConstraintLayout) rootView, titleTv, messageTv, btnYes,
          btnNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
