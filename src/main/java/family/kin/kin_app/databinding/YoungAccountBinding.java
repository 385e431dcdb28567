/*
 * Wraps a layout whose ConstraintLayout root holds a FloatingActionButton and a MaterialButton.
 * Both inflate overloads inflate the layout resource and hand the root to bind. bind looks up the
 * two children by ID, fab_close first, and constructs the binding if both are present. Otherwise
 * it throws a NullPointerException naming the missing ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

/**
 * Holds typed references to the views of layout/young_account.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class YoungAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final MaterialButton btnCreate;

  private YoungAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabClose, @NonNull MaterialButton btnCreate) {
    this.rootView = rootView;
    this.fabClose = fabClose;
    this.btnCreate = btnCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoungAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes cannot become layout params and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoungAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; with attachToParent true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.young_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoungAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // fab_close is checked before btn_create, so if both are missing only fab_close is reported.
      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.btn_create;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      return new YoungAccountBinding((ConstraintLayout) rootView, fabClose, btnCreate);
    }
    // Example: with fab_close present and btn_create absent, id holds the btn_create ID and the
    // message ends with package:id/btn_create.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
