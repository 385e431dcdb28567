/*
 * Wraps a profile picture layout: a ConstraintLayout root, an ImageView and two
 * FloatingActionButtons. Both inflate overloads send the inflated root to bind. bind resolves
 * img_profile, fab_close and fab in that order, then builds the binding or throws a
 * NullPointerException naming the first missing ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/profile_pic.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class ProfilePicBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fab;

  private ProfilePicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgProfile,
      @NonNull FloatingActionButton fabClose, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.fabClose = fabClose;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes cannot be turned into layout params
    // and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.profile_pic, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // fabClose and fab have the same type, so only this argument order keeps each field matched
      // to its own ID.
      return new ProfilePicBinding((ConstraintLayout) rootView, imgProfile, fabClose, fab);
    }
    // Example: if img_profile is present but fab_close is missing, id holds the fab_close ID, fab
    // is never checked, and the message ends with package:id/fab_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
