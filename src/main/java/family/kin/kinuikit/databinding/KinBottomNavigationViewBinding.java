/*
 * Binds the bottom navigation bar layout: a constraint layout root holding four navigation item
 * views and three guidelines. The static inflate methods lead into bind, which fetches all seven
 * children by id in alphabetical order of their field names, stops at the first missing one and
 * throws with that id's name, and otherwise hands every view to the private constructor. Callers
 * then read the public fields directly; no method here changes them after construction.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kinuikit.R;
import family.kin.kinuikit.customview.KinBottomNavigationItemView;

public final class KinBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final KinBottomNavigationItemView feedBottomNavItem;

  @NonNull
  public final KinBottomNavigationItemView futureBottomNavItem;

  @NonNull
  public final KinBottomNavigationItemView kinBottomNavItem;

  @NonNull
  public final KinBottomNavigationItemView messagesBottomNavItem;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final Guideline startGuideline;

  private KinBottomNavigationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endGuideline, @NonNull KinBottomNavigationItemView feedBottomNavItem,
      @NonNull KinBottomNavigationItemView futureBottomNavItem,
      @NonNull KinBottomNavigationItemView kinBottomNavItem,
      @NonNull KinBottomNavigationItemView messagesBottomNavItem,
      @NonNull Guideline middleGuideline, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.endGuideline = endGuideline;
    this.feedBottomNavItem = feedBottomNavItem;
    this.futureBottomNavItem = futureBottomNavItem;
    this.kinBottomNavItem = kinBottomNavItem;
    this.messagesBottomNavItem = messagesBottomNavItem;
    this.middleGuideline = middleGuideline;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true with a null parent fails at addView, since parent is used there
    // without a check.
    View root = inflater.inflate(R.layout.kin_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinBottomNavigationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // Guidelines are looked up like any other child, so a layout without the end guideline fails
      // to bind even though a guideline draws nothing.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id fails with ClassCastException at this line rather than returning null.
      id = R.id.feed_bottom_nav_item;
      KinBottomNavigationItemView feedBottomNavItem = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomNavItem == null) {
        break missingId;
      }

      id = R.id.future_bottom_nav_item;
      KinBottomNavigationItemView futureBottomNavItem = ViewBindings.findChildViewById(rootView, id);
      if (futureBottomNavItem == null) {
        break missingId;
      }

      id = R.id.kin_bottom_nav_item;
      KinBottomNavigationItemView kinBottomNavItem = ViewBindings.findChildViewById(rootView, id);
      if (kinBottomNavItem == null) {
        break missingId;
      }

      id = R.id.messages_bottom_nav_item;
      KinBottomNavigationItemView messagesBottomNavItem = ViewBindings.findChildViewById(rootView, id);
      if (messagesBottomNavItem == null) {
        break missingId;
      }

      // The middle and start guidelines come last, so if an item view is also missing, the error
      // names the item, not the guideline.
      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root; the seven children have already been checked
      // non-null, matching the @NonNull fields.
      return new KinBottomNavigationViewBinding((ConstraintLayout) rootView, endGuideline,
          feedBottomNavItem, futureBottomNavItem, kinBottomNavItem, messagesBottomNavItem,
          middleGuideline, startGuideline);
    }
    // id is set before every break, so it names exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
