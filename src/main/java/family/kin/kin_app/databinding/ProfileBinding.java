/*
 * Holds typed references to the views of the profile layout. inflate builds the tree from
 * R.layout.profile and passes it to bind, which looks up the required children in order and hands
 * them to the private constructor. A missing child stops the lookups and raises an exception
 * naming its id, so any returned instance has every field set.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import family.kin.kin_app.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same object as rootView: bind takes it by casting the root, not through a child lookup, so
   * container and getRoot() are always identical.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ProgressBar progressBuild;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSkip;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ProgressBar progressBuild, @NonNull Toolbar toolbar, @NonNull TextView txtSkip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.fragmentContainerView = fragmentContainerView;
    this.progressBuild = progressBuild;
    this.toolbar = toolbar;
    this.txtSkip = txtSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent, if given, only supplies layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root itself serves as container, so there is no null check here and no id is recorded;
      // a root that is not a ConstraintLayout throws ClassCastException at this cast, after
      // app_bar has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.progressBuild;
      ProgressBar progressBuild = ViewBindings.findChildViewById(rootView, id);
      if (progressBuild == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      return new ProfileBinding((ConstraintLayout) rootView, appBar, container,
          fragmentContainerView, progressBuild, toolbar, txtSkip);
    }
    // id holds the first missing view's id; for example, it is R.id.toolbar when app_bar,
    // fragment_container_view and progressBuild were found but toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
