/*
 * Binds the notification_row layout. Its root is a MaterialCardView, also exposed as
 * mainContainer, holding an ImageView and three TextViews. bind casts the root first and then
 * finds the four children, so a root of the wrong type fails before any child is checked.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/notification_row.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class NotificationRowBinding implements ViewBinding {
  /**
   * Same object as mainContainer; both are set from the view passed to bind.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by ID because it is the root itself, so it can never be the missing view.
   */
  @NonNull
  public final MaterialCardView mainContainer;

  @NonNull
  public final ImageView imgMember;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  private NotificationRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mainContainer, @NonNull ImageView imgMember,
      @NonNull TextView txtName, @NonNull TextView txtContent, @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.imgMember = imgMember;
    this.txtName = txtName;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does so when attachToParent is true, and parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast happens before id is first set, so a root that is not a MaterialCardView throws
      // ClassCastException and never reaches the missing-view path.
      MaterialCardView mainContainer = (MaterialCardView) rootView;

      // Lookups then run img_member, txt_name, txt_content, txt_date and stop at the first null.
      // If txt_content is absent, id is left on txt_content and txt_date is not checked.
      id = R.id.img_member;
      ImageView imgMember = ViewBindings.findChildViewById(rootView, id);
      if (imgMember == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and mainContainer refer to the
      // same card.
      return new NotificationRowBinding((MaterialCardView) rootView, mainContainer, imgMember,
          txtName, txtContent, txtDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
