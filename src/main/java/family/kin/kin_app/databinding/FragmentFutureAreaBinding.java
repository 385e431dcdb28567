/*
 * Gives typed, non-null access to the six required child views of the fragment_future_area layout,
 * whose root is a ConstraintLayout. inflate creates the hierarchy and hands it to bind; bind can
 * also take an already inflated hierarchy. bind looks up the six child ids in a fixed order. It
 * either returns a fully filled instance or throws a NullPointerException naming the first id it
 * could not find, so a caller never receives a partly bound object.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import family.kin.kin_app.R;

public final class FragmentFutureAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMessages;

  @NonNull
  public final Button btnPosts;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ViewPager2 futureViewPager;

  @NonNull
  public final ConstraintLayout tabsContainer;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so bind is the only way to create an instance, and every instance holds six views
   * that were all found beneath the same root.
   */
  private FragmentFutureAreaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMessages,
      @NonNull Button btnPosts, @NonNull FloatingActionButton fab,
      @NonNull ViewPager2 futureViewPager, @NonNull ConstraintLayout tabsContainer,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.btnMessages = btnMessages;
    this.btnPosts = btnPosts;
    this.fab = fab;
    this.futureViewPager = futureViewPager;
    this.tabsContainer = tabsContainer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root stays detached and gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentFutureAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // always refused here and done by hand below.
    View root = inflater.inflate(R.layout.fragment_future_area, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so that
      // combination needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed; reaching the
    // return means all six lookups succeeded.
    missingId: {
      id = R.id.btnMessages;
      Button btnMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnMessages == null) {
        break missingId;
      }

      id = R.id.btnPosts;
      Button btnPosts = ViewBindings.findChildViewById(rootView, id);
      if (btnPosts == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.future_viewPager;
      ViewPager2 futureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (futureViewPager == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      ConstraintLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after all
      // six children were found.
      return new FragmentFutureAreaBinding((ConstraintLayout) rootView, btnMessages, btnPosts, fab,
          futureViewPager, tabsContainer, verticalGuideline);
    }
    // For example, if fab is absent, id is R.id.fab and getResourceName yields a name of the form
    // package:id/fab, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
