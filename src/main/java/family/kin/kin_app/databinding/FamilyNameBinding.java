/*
 * Binds the family_name layout, whose toolbar is an included layout wrapped in its own
 * ToolbarBinding, next to a KinTextInputView and a FloatingActionButton. bind finds the toolbar's
 * view first and hands it to ToolbarBinding.bind, then looks up the other two. Toolbar problems
 * therefore surface before anything else is checked.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinTextInputView;

/**
 * Holds typed references to the views of layout/family_name.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class FamilyNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar rather than a plain view; its own fields reach the
   * toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final KinTextInputView spaceNameKinTextInputView;

  @NonNull
  public final FloatingActionButton fab;

  private FamilyNameBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull KinTextInputView spaceNameKinTextInputView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.spaceNameKinTextInputView = spaceNameKinTextInputView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyNameBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Only the include's root is looked up here, as a plain View; its children are resolved by
      // ToolbarBinding.bind below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind leaves this method at once, before
      // space_name_kin_text_input_view and fab are looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.space_name_kin_text_input_view;
      KinTextInputView spaceNameKinTextInputView = ViewBindings.findChildViewById(rootView, id);
      if (spaceNameKinTextInputView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FamilyNameBinding((ConstraintLayout) rootView, binding_toolbar,
          spaceNameKinTextInputView, fab);
    }
    // Example: a layout with the toolbar and the text input but no fab reaches here with id set to
    // R.id.fab, and the message carries that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
