/*
 * Binds the fragment_illustrations layout: inflate builds the ConstraintLayout tree, bind finds a
 * MaterialButton, a FrameLayout and a ViewPager2 by id, and the private constructor keeps them in
 * final fields. Any missing id stops bind with an exception naming it.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * A view binding class for the layout resource R.layout.fragment_illustrations in the
 * family.kin.kin_app package.
 */
public final class FragmentIllustrationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton getStartedBtn;

  @NonNull
  public final FrameLayout indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, with all three views already checked for null.
   */
  private FragmentIllustrationsBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull MaterialButton getStartedBtn,
                                       @NonNull FrameLayout indicatorView,
                                       @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.getStartedBtn = getStartedBtn;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentIllustrationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is added to it after inflation,
   * not by the inflater.
   */
  public static FragmentIllustrationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_illustrations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks get_started_btn, then indicator_view, then view_pager; for example, if indicator_view
   * is absent, get_started_btn has been found, id is left at R.id.indicator_view and the block
   * exits before view_pager is looked up.
   */
  public static FragmentIllustrationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.get_started_btn;
      MaterialButton getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      FrameLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The ViewPager2 is only found here; this binding sets no adapter on it.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentIllustrationsBinding((ConstraintLayout) rootView, getStartedBtn,
          indicatorView, viewPager);
    }
    // Converts the id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
