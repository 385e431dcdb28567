/*
 * Gives typed access to the views of the adapter_simple_media_item_display layout: a
 * ConstraintLayout root holding a delete FrameLayout and an ImageView. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up each child by id and returns a binding
 * only when every required view is found, so a returned binding never holds a null field.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class AdapterSimpleMediaItemDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout deleteBtn;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ConstraintLayout mainContainer;

  private AdapterSimpleMediaItemDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout deleteBtn, @NonNull ImageView imageIv,
      @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.imageIv = imageIv;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleMediaItemDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSimpleMediaItemDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies layout params, and
    // attaching is done by the addView below. Passing attachToParent true with a null parent fails
    // at that addView.
    View root = inflater.inflate(R.layout.adapter_simple_media_item_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSimpleMediaItemDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id currently being looked up, so after a break it names the first
      // missing view. For example, if delete_btn is found but image_iv is absent, the message ends
      // in id/image_iv.
      id = R.id.delete_btn;
      FrameLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // mainContainer is not looked up, because it is the root itself, so both fields refer to the
      // same object. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new AdapterSimpleMediaItemDisplayBinding((ConstraintLayout) rootView, deleteBtn,
          imageIv, mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
