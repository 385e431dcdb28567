/*
 * Binds the family menu item layout: a FrameLayout root that is also the button container, holding
 * one MaterialButton. The inflate overloads build the view tree and hand it to bind. bind looks up
 * the button and either returns a binding holding both references or throws an exception naming
 * the missing ID.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

public final class AdapterFamilyMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final MaterialButton familyNameBtn;

  private AdapterFamilyMenuBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnContainer, @NonNull MaterialButton familyNameBtn) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.familyNameBtn = familyNameBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFamilyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFamilyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, while
    // attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_family_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFamilyMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child, so a root that is not a
      // FrameLayout fails here with a ClassCastException.
      FrameLayout btnContainer = (FrameLayout) rootView;

      id = R.id.family_name_btn;
      MaterialButton familyNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (familyNameBtn == null) {
        break missingId;
      }

      return new AdapterFamilyMenuBinding((FrameLayout) rootView, btnContainer, familyNameBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
