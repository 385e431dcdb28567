/*
 * Gives typed access to the date_list_row layout: a ConstraintLayout root holding a name text
 * view, a selection image, and a FrameLayout container with a plain View background. inflate loads
 * the layout and hands the root to bind, which can also be used on a root inflated elsewhere. bind
 * finds the four children by id and returns a binding only when all are present. Otherwise it
 * throws NullPointerException naming the first absent one.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class DateListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view type with this id here.
   */
  @NonNull
  public final View adapterItemPeopleTickBackground;

  @NonNull
  public final FrameLayout adapterItemPeopleTickContainer;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtName;

  private DateListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adapterItemPeopleTickBackground,
      @NonNull FrameLayout adapterItemPeopleTickContainer, @NonNull ImageView imgSelected,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.adapterItemPeopleTickBackground = adapterItemPeopleTickBackground;
    this.adapterItemPeopleTickContainer = adapterItemPeopleTickContainer;
    this.imgSelected = imgSelected;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added only on request, so attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.date_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateListRowBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    // The order is tick background, tick container, imgSelected, txtName, and id holds the one
    // being tried. A missing imgSelected leaves id at R.id.imgSelected, and txtName is never
    // checked.
    missingId: {
      id = R.id.adapter_item_people_tick_background;
      View adapterItemPeopleTickBackground = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleTickBackground == null) {
        break missingId;
      }

      id = R.id.adapter_item_people_tick_container;
      FrameLayout adapterItemPeopleTickContainer = ViewBindings.findChildViewById(rootView, id);
      if (adapterItemPeopleTickContainer == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new DateListRowBinding((ConstraintLayout) rootView, adapterItemPeopleTickBackground,
          adapterItemPeopleTickContainer, imgSelected, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
