/*
 * Binds the seven required views of the fragment_manage_chat_media layout to typed final fields: a
 * ViewPager2, a RecyclerView, an ImageView and four UI kit views. inflate builds the view tree and
 * passes its root to bind. bind resolves each id in order and constructs the binding only when
 * none is missing. The first missing id ends the search with a NullPointerException naming it.
 * Fields are final and set once, so a binding stays tied to the tree it was built from.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinFabView;
import family.kin.kinuikit.customview.KinMediaCaptionInputView;
import family.kin.kinuikit.customview.KinVerticalFabMenuView;

public final class FragmentManageChatMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KinVerticalFabMenuView attachmentsFabMenu;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final KinMediaCaptionInputView captionEt;

  /**
   * deleteBtn and nextBtn share the KinFabView type and are told apart only by their ids.
   */
  @NonNull
  public final KinFabView deleteBtn;

  @NonNull
  public final KinFabView nextBtn;

  @NonNull
  public final RecyclerView smallImagesRv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind creates instances, after each argument passed its null check.
   */
  private FragmentManageChatMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull KinVerticalFabMenuView attachmentsFabMenu, @NonNull ImageView backBtn,
      @NonNull KinMediaCaptionInputView captionEt, @NonNull KinFabView deleteBtn,
      @NonNull KinFabView nextBtn, @NonNull RecyclerView smallImagesRv,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.attachmentsFabMenu = attachmentsFabMenu;
    this.backBtn = backBtn;
    this.captionEt = captionEt;
    this.deleteBtn = deleteBtn;
    this.nextBtn = nextBtn;
    this.smallImagesRv = smallImagesRv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageChatMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageChatMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; addView below does the
    // attaching, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_chat_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageChatMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so the break carries out the failing one. For example, a
    // tree lacking small_images_rv passes five checks and exits at the sixth with id =
    // R.id.small_images_rv.
    missingId: {
      id = R.id.attachments_fab_menu;
      KinVerticalFabMenuView attachmentsFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsFabMenu == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.caption_et;
      KinMediaCaptionInputView captionEt = ViewBindings.findChildViewById(rootView, id);
      if (captionEt == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      KinFabView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      KinFabView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.small_images_rv;
      RecyclerView smallImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (smallImagesRv == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null; the root cast fails with
      // ClassCastException unless it is a ConstraintLayout.
      return new FragmentManageChatMediaBinding((ConstraintLayout) rootView, attachmentsFabMenu,
          backBtn, captionEt, deleteBtn, nextBtn, smallImagesRv, viewPager);
    }
    // Resolves the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
