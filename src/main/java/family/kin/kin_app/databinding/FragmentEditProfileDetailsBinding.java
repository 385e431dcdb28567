/*
 * Binds the edit-profile-details layout, which has a ConstraintLayout root, to typed references
 * for its four child views. inflate builds the view tree and passes it to bind. bind looks up
 * cells_container, profile_pic_iv, profile_picture_container and txtAccount in that order, and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentEditProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cellsContainer;

  @NonNull
  public final ImageView profilePicIv;

  @NonNull
  public final ConstraintLayout profilePictureContainer;

  @NonNull
  public final TextView txtAccount;

  private FragmentEditProfileDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cellsContainer, @NonNull ImageView profilePicIv,
      @NonNull ConstraintLayout profilePictureContainer, @NonNull TextView txtAccount) {
    this.rootView = rootView;
    this.cellsContainer = cellsContainer;
    this.profilePicIv = profilePicIv;
    this.profilePictureContainer = profilePictureContainer;
    this.txtAccount = txtAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_edit_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view for the message
    // after the block.
    missingId: {
      id = R.id.cells_container;
      LinearLayout cellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cellsContainer == null) {
        break missingId;
      }

      id = R.id.profile_pic_iv;
      // Returns null if no view under rootView has this id; a view of another type under this id
      // throws ClassCastException on assignment.
      ImageView profilePicIv = ViewBindings.findChildViewById(rootView, id);
      if (profilePicIv == null) {
        break missingId;
      }

      id = R.id.profile_picture_container;
      ConstraintLayout profilePictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureContainer == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is of
      // some other type.
      return new FragmentEditProfileDetailsBinding((ConstraintLayout) rootView, cellsContainer,
          profilePicIv, profilePictureContainer, txtAccount);
    }
    // Resolves the numeric id to its resource name so the exception text says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
