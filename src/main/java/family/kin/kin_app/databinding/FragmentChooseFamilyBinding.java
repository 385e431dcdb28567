/*
 * Binds the fragment_choose_family layout, a ConstraintLayout that wraps one RecyclerView.
 * Inflation hands the root to bind, and only bind checks for the RecyclerView, so both entry
 * points fail the same way when it is missing.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/fragment_choose_family.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FragmentChooseFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view. bind only finds it, so the caller must set the adapter and layout manager.
   */
  @NonNull
  public final RecyclerView chooseFamilyRecyclerView;

  private FragmentChooseFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chooseFamilyRecyclerView) {
    this.rootView = rootView;
    this.chooseFamilyRecyclerView = chooseFamilyRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. Attachment then
    // happens through addView only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFamilyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // choose_family_recycler_view is the only required view, so it is the only name the exception
    // can carry.
    missingId: {
      id = R.id.choose_family_recycler_view;
      RecyclerView chooseFamilyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chooseFamilyRecyclerView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for a root of any other
      // type.
      return new FragmentChooseFamilyBinding((ConstraintLayout) rootView, chooseFamilyRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
