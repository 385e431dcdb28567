/*
 * Binds the member_filter_row layout to its ConstraintLayout root plus a check image, a
 * CircularImageView and a text view. Callers get an instance from inflate or bind. bind finds the
 * three children by id in order, throws on the first one absent, and otherwise passes them all to
 * the private constructor.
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

import com.mikhaellopez.circularimageview.CircularImageView;

import family.kin.kin_app.R;

public final class MemberFilterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final CircularImageView imgMember;

  @NonNull
  public final TextView txtMember;

  private MemberFilterRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCheck,
      @NonNull CircularImageView imgMember, @NonNull TextView txtMember) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgMember = imgMember;
    this.txtMember = txtMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens afterwards, so the same
    // bind path serves both cases.
    View root = inflater.inflate(R.layout.member_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFilterRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run imgCheck, then imgMember, then txtMember, so when several are absent the error
      // names the earliest of these.
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgMember;
      CircularImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.txtMember;
      TextView txtMember = ViewBindings.findChildViewById(rootView, id);
      if (txtMember == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MemberFilterRowBinding((ConstraintLayout) rootView, imgCheck, imgMember,
          txtMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
