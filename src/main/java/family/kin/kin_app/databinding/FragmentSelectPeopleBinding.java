/*
 * Binds fragment_select_people: a ConstraintLayout root, also exposed as
 * selectPeopleParentContainer, holding a FrameLayout button_container, a MaterialButton
 * create_channel_button, a RecyclerView and a plain View top_divider. inflate builds the tree
 * without attaching, adds it to the parent only when asked, and passes it to bind. bind fills four
 * typed references by ID in field order. It either returns a complete binding or throws naming the
 * first ID not found, so callers never see a null field.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

public final class FragmentSelectPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final MaterialButton createChannelButton;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectPeopleParentContainer;

  @NonNull
  public final RecyclerView selectPeopleRecyclerView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View topDivider;

  private FragmentSelectPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull MaterialButton createChannelButton,
      @NonNull ConstraintLayout selectPeopleParentContainer,
      @NonNull RecyclerView selectPeopleRecyclerView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.createChannelButton = createChannelButton;
    this.selectPeopleParentContainer = selectPeopleParentContainer;
    this.selectPeopleRecyclerView = selectPeopleRecyclerView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_select_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPeopleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its ID.
    int id;
    missingId: {
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id = R.id.button_container);
      if (buttonContainer == null) {
        break missingId;
      }

      MaterialButton createChannelButton = ViewBindings.findChildViewById(rootView, id = R.id.create_channel_button);
      if (createChannelButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never cause the missing-ID path.
      ConstraintLayout selectPeopleParentContainer = (ConstraintLayout) rootView;

      RecyclerView selectPeopleRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.select_people_recyclerView);
      if (selectPeopleRecyclerView == null) {
        break missingId;
      }

      View topDivider = ViewBindings.findChildViewById(rootView, id = R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      return new FragmentSelectPeopleBinding((ConstraintLayout) rootView, buttonContainer,
          createChannelButton, selectPeopleParentContainer, selectPeopleRecyclerView, topDivider);
    }
    // With, say, only top_divider absent, the first three lookups succeed and id is
    // R.id.top_divider here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
