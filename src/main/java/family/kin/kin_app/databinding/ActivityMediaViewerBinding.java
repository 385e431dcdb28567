/*
 * Gives typed access to the media viewer layout: a ViewPager2, counter and date text views, a back
 * button view and a helper view. Both inflate overloads inflate the layout and pass its root to
 * bind, which finds the five children by id in a fixed order. When all five are found, the private
 * constructor stores them with the root cast to ConstraintLayout. Otherwise bind stops at the
 * first missing id and names it in a NullPointerException.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinBackButtonFullScreenView;

/**
 * Holds typed references to the views of layout/activity_media_viewer.xml.
 * The constructor is private, so bind is the only way in and every field is non-null once
 * it returns.
 */
public final class ActivityMediaViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView counterIndicator;

  @NonNull
  public final TextView dateIndicator;

  @NonNull
  public final KinBackButtonFullScreenView kinBackButtonView;

  @NonNull
  public final View backButtonHelperView;

  private ActivityMediaViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPager, @NonNull TextView counterIndicator,
      @NonNull TextView dateIndicator, @NonNull KinBackButtonFullScreenView kinBackButtonView,
      @NonNull View backButtonHelperView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.counterIndicator = counterIndicator;
    this.dateIndicator = dateIndicator;
    this.kinBackButtonView = kinBackButtonView;
    this.backButtonHelperView = backButtonHelperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout parameters; attaching is left
    // to addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_media_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaViewerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If counter_indicator is absent, the block ends here with id set to it, so date_indicator
      // and the later views are not searched at all.
      id = R.id.counter_indicator;
      TextView counterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (counterIndicator == null) {
        break missingId;
      }

      id = R.id.date_indicator;
      TextView dateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dateIndicator == null) {
        break missingId;
      }

      id = R.id.kin_back_button_view;
      KinBackButtonFullScreenView kinBackButtonView = ViewBindings.findChildViewById(rootView, id);
      if (kinBackButtonView == null) {
        break missingId;
      }

      id = R.id.back_button_helper_view;
      View backButtonHelperView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonHelperView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMediaViewerBinding((ConstraintLayout) rootView, viewPager,
          counterIndicator, dateIndicator, kinBackButtonView, backButtonHelperView);
    }
    // Only a break reaches here; getResourceName turns the int id back into its package:type/entry
    // name, for example one ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
