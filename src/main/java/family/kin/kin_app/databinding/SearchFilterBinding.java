/*
 * Wraps the views of the search_filter layout so callers reach each one through a typed, final
 * field instead of repeated lookups. A caller either inflates the layout, which then passes the
 * new root to bind, or hands an existing root straight to bind. bind looks up the twenty-eight
 * child views in a fixed order and builds the binding only when every one is present. The first
 * lookup that returns null ends the sequence with a NullPointerException naming that view's
 * resource, so a partly filled binding is never returned. After construction the binding only
 * hands out references and keeps no other state.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import family.kin.kin_app.R;

/**
 * Final, with only a private constructor, so bind is the one place an instance is created, and
 * every instance has all its fields set.
 */
public final class SearchFilterBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the ConstraintLayout type, so callers need no cast to
   * use ConstraintLayout methods on the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, and each refers to a view
   * inside the tree under rootView. Binding another root produces a new instance rather than
   * changing these references.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Chip chipMediaDate;

  @NonNull
  public final Chip chipPhotos;

  @NonNull
  public final Chip chipPosted;

  @NonNull
  public final Chip chipPostedDate;

  @NonNull
  public final Chip chipTagged;

  @NonNull
  public final Chip chipText;

  @NonNull
  public final Chip chipVideos;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ConstraintLayout layoutDecade;

  @NonNull
  public final ConstraintLayout layoutMonth;

  @NonNull
  public final ConstraintLayout layoutYear;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerMember;

  /**
   * The separator fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View seperator1;

  @NonNull
  public final View seperator2;

  @NonNull
  public final View seperator3;

  @NonNull
  public final View seperatorDecade;

  @NonNull
  public final View seperatorMonth;

  @NonNull
  public final View seperatorSearch;

  @NonNull
  public final View seperatorYear;

  @NonNull
  public final TextView txtClearAll;

  @NonNull
  public final TextView txtDecade;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtMonth;

  /**
   * The only editable view in this binding; the other txt fields are plain TextViews.
   */
  @NonNull
  public final EditText txtSearchQuery;

  @NonNull
  public final TextView txtYear;

  /**
   * Copies each argument into its field without checking it. The non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  private SearchFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnSearch, @NonNull Chip chipMediaDate, @NonNull Chip chipPhotos,
      @NonNull Chip chipPosted, @NonNull Chip chipPostedDate, @NonNull Chip chipTagged,
      @NonNull Chip chipText, @NonNull Chip chipVideos, @NonNull ImageView imgSearch,
      @NonNull ConstraintLayout layoutDecade, @NonNull ConstraintLayout layoutMonth,
      @NonNull ConstraintLayout layoutYear, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerMember, @NonNull View seperator1, @NonNull View seperator2,
      @NonNull View seperator3, @NonNull View seperatorDecade, @NonNull View seperatorMonth,
      @NonNull View seperatorSearch, @NonNull View seperatorYear, @NonNull TextView txtClearAll,
      @NonNull TextView txtDecade, @NonNull TextView txtFilter, @NonNull TextView txtMonth,
      @NonNull EditText txtSearchQuery, @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.chipMediaDate = chipMediaDate;
    this.chipPhotos = chipPhotos;
    this.chipPosted = chipPosted;
    this.chipPostedDate = chipPostedDate;
    this.chipTagged = chipTagged;
    this.chipText = chipText;
    this.chipVideos = chipVideos;
    this.imgSearch = imgSearch;
    this.layoutDecade = layoutDecade;
    this.layoutMonth = layoutMonth;
    this.layoutYear = layoutYear;
    this.linearLayout = linearLayout;
    this.recyclerMember = recyclerMember;
    this.seperator1 = seperator1;
    this.seperator2 = seperator2;
    this.seperator3 = seperator3;
    this.seperatorDecade = seperatorDecade;
    this.seperatorMonth = seperatorMonth;
    this.seperatorSearch = seperatorSearch;
    this.seperatorYear = seperatorYear;
    this.txtClearAll = txtClearAll;
    this.txtDecade = txtDecade;
    this.txtFilter = txtFilter;
    this.txtMonth = txtMonth;
    this.txtSearchQuery = txtSearchQuery;
    this.txtYear = txtYear;
  }

  /**
   * Returns the root that was passed to bind. When the binding came from inflate, that is the view
   * just inflated from search_filter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so the root's own
   * layout_ attributes are not applied and the view comes back detached.
   */
  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build LayoutParams for the root.
   * attachToRoot stays false so that inflate returns the new root rather than the parent, which is
   * what bind needs, and attaching is then done by hand. When attachToParent is true, parent must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to contain every search_filter child. Children are found with
   * ViewBindings.findChildViewById, which searches beneath rootView rather than matching rootView
   * itself.
   */
  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break. The
    // order of lookups decides which view is reported: if both btnClose and txtYear are absent,
    // only btnClose's ID is named.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.chipMediaDate;
      Chip chipMediaDate = ViewBindings.findChildViewById(rootView, id);
      if (chipMediaDate == null) {
        break missingId;
      }

      id = R.id.chipPhotos;
      Chip chipPhotos = ViewBindings.findChildViewById(rootView, id);
      if (chipPhotos == null) {
        break missingId;
      }

      id = R.id.chipPosted;
      Chip chipPosted = ViewBindings.findChildViewById(rootView, id);
      if (chipPosted == null) {
        break missingId;
      }

      id = R.id.chipPostedDate;
      Chip chipPostedDate = ViewBindings.findChildViewById(rootView, id);
      if (chipPostedDate == null) {
        break missingId;
      }

      id = R.id.chipTagged;
      Chip chipTagged = ViewBindings.findChildViewById(rootView, id);
      if (chipTagged == null) {
        break missingId;
      }

      id = R.id.chipText;
      Chip chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      id = R.id.chipVideos;
      Chip chipVideos = ViewBindings.findChildViewById(rootView, id);
      if (chipVideos == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layoutDecade;
      ConstraintLayout layoutDecade = ViewBindings.findChildViewById(rootView, id);
      if (layoutDecade == null) {
        break missingId;
      }

      id = R.id.layoutMonth;
      ConstraintLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      ConstraintLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recyclerMember;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      id = R.id.seperator1;
      View seperator1 = ViewBindings.findChildViewById(rootView, id);
      if (seperator1 == null) {
        break missingId;
      }

      id = R.id.seperator2;
      View seperator2 = ViewBindings.findChildViewById(rootView, id);
      if (seperator2 == null) {
        break missingId;
      }

      id = R.id.seperator3;
      View seperator3 = ViewBindings.findChildViewById(rootView, id);
      if (seperator3 == null) {
        break missingId;
      }

      id = R.id.seperatorDecade;
      View seperatorDecade = ViewBindings.findChildViewById(rootView, id);
      if (seperatorDecade == null) {
        break missingId;
      }

      id = R.id.seperatorMonth;
      View seperatorMonth = ViewBindings.findChildViewById(rootView, id);
      if (seperatorMonth == null) {
        break missingId;
      }

      id = R.id.seperatorSearch;
      View seperatorSearch = ViewBindings.findChildViewById(rootView, id);
      if (seperatorSearch == null) {
        break missingId;
      }

      id = R.id.seperatorYear;
      View seperatorYear = ViewBindings.findChildViewById(rootView, id);
      if (seperatorYear == null) {
        break missingId;
      }

      id = R.id.txtClearAll;
      TextView txtClearAll = ViewBindings.findChildViewById(rootView, id);
      if (txtClearAll == null) {
        break missingId;
      }

      id = R.id.txtDecade;
      TextView txtDecade = ViewBindings.findChildViewById(rootView, id);
      if (txtDecade == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtSearchQuery;
      EditText txtSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchQuery == null) {
        break missingId;
      }

      id = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned non-null, which is what allows every
      // constructor parameter to be @NonNull. The cast of rootView to ConstraintLayout happens
      // only here, so a root of another type throws ClassCastException only after every ID was
      // found.
      return new SearchFilterBinding((ConstraintLayout) rootView, btnClose, btnSearch, chipMediaDate,
          chipPhotos, chipPosted, chipPostedDate, chipTagged, chipText, chipVideos, imgSearch,
          layoutDecade, layoutMonth, layoutYear, linearLayout, recyclerMember, seperator1, seperator2,
          seperator3, seperatorDecade, seperatorMonth, seperatorSearch, seperatorYear, txtClearAll,
          txtDecade, txtFilter, txtMonth, txtSearchQuery, txtYear);
    }
    // getResourceName turns the integer ID back into its qualified package:type/entry form; for
    // example, a missing btnClose yields a name ending in :id/btnClose. It throws
    // Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller that wants to recover must
    // catch that type. The message carries the name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
