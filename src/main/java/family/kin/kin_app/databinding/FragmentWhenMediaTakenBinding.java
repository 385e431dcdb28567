/*
 * Binds R.layout.fragment_when_media_taken, which holds a date picker, a floating action button, a
 * heading, a radio button, a text view and four guidelines. inflate creates the tree and hands it
 * to bind. bind resolves nine children in a fixed order and stops at the first one that is
 * missing, throwing with that id's resource name. Otherwise it returns a holder whose public final
 * fields give direct access to each view. The holder keeps references to these views for as long
 * as it is reachable.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

public final class FragmentWhenMediaTakenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The four Guideline fields are required like any other view: taking a guideline out of the
   * layout makes bind throw, even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final RadioButton radioNext;

  @NonNull
  public final TextView txtDontKnow;

  /**
   * Private, so the only way to get an instance is through inflate or bind. Both of these
   * guarantee that every field is non-null.
   */
  private FragmentWhenMediaTakenBinding(@NonNull ConstraintLayout rootView,
      @NonNull DatePicker datePicker, @NonNull FloatingActionButton fab,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull TextView lblHeading, @NonNull RadioButton radioNext,
      @NonNull TextView txtDontKnow) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.fab = fab;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.lblHeading = lblHeading;
    this.radioNext = radioNext;
    this.txtDontKnow = txtDontKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhenMediaTakenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_width and layout_height on the layout's root element cannot be
    // turned into layout params until some container assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhenMediaTakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the root get params that match the
    // parent's type without being added to it yet.
    View root = inflater.inflate(R.layout.fragment_when_media_taken, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhenMediaTakenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookup order decides which id is reported when several views are missing. If both fab and
    // txtDontKnow are absent, the error names fab, because fab is checked second and txtDontKnow
    // last.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The lookup result is assigned with an implicit cast. A view with this id but another class
      // fails with ClassCastException here, not with the missing-view error.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.radioNext;
      RadioButton radioNext = ViewBindings.findChildViewById(rootView, id);
      if (radioNext == null) {
        break missingId;
      }

      id = R.id.txtDontKnow;
      TextView txtDontKnow = ViewBindings.findChildViewById(rootView, id);
      if (txtDontKnow == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException after all nine lookups have passed.
      return new FragmentWhenMediaTakenBinding((ConstraintLayout) rootView, datePicker, fab,
          guideline, guideline2, guideline3, guideline4, lblHeading, radioNext, txtDontKnow);
    }
    // getResourceName returns the full name of the failing id, for example ending in
    // id/txtDontKnow, and that name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
