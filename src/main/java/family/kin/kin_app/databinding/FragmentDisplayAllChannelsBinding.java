/*
 * Ties the channel-list screen layout to typed references for twelve of its child views. Both
 * inflate overloads end in bind, which looks each view up by id in a fixed order. bind either
 * returns a binding with every reference filled or throws, so callers never receive a partly
 * filled binding. Holders read the public final fields and getRoot after that and do no lookups of
 * their own.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

/**
 * Instances exist only through bind, so every public field is a view found under the same root,
 * set once and never reassigned.
 */
public final class FragmentDisplayAllChannelsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type matches the cast
   * made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyContentPlaceholder;

  @NonNull
  public final TextView emptyContentTextView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabInviteToSpace;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView incomingFmBannerAnimation;

  @NonNull
  public final ConstraintLayout incomingFmBannerContainer;

  @NonNull
  public final ImageView incomingFmBannerOpenBtn;

  @NonNull
  public final TextView incomingFmBannerText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton sayHiButton;

  @NonNull
  public final View topSeparator;

  /**
   * Private so that bind, which checks each argument for null first, is the single place that
   * builds a binding.
   */
  private FragmentDisplayAllChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyContentPlaceholder, @NonNull TextView emptyContentTextView,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fab,
      @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabInviteToSpace,
      @NonNull ImageView imageView3,
      @NonNull com.airbnb.lottie.LottieAnimationView incomingFmBannerAnimation,
      @NonNull ConstraintLayout incomingFmBannerContainer,
      @NonNull ImageView incomingFmBannerOpenBtn, @NonNull TextView incomingFmBannerText,
      @NonNull RecyclerView recycler, @NonNull MaterialButton sayHiButton,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.emptyContentPlaceholder = emptyContentPlaceholder;
    this.emptyContentTextView = emptyContentTextView;
    this.fab = fab;
    this.fabInviteToSpace = fabInviteToSpace;
    this.imageView3 = imageView3;
    this.incomingFmBannerAnimation = incomingFmBannerAnimation;
    this.incomingFmBannerContainer = incomingFmBannerContainer;
    this.incomingFmBannerOpenBtn = incomingFmBannerOpenBtn;
    this.incomingFmBannerText = incomingFmBannerText;
    this.recycler = recycler;
    this.sayHiButton = sayHiButton;
    this.topSeparator = topSeparator;
  }

  /**
   * Returns the same root view that bind received, not a copy; a fragment can hand it back as its
   * content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentDisplayAllChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed just to size the root's layout params; attachToParent decides whether
   * the root is also added to it.
   */
  @NonNull
  public static FragmentDisplayAllChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the return value is the
    // layout's own root and not the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_display_all_channels, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayAllChannelsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and leaving id
    // set to the view that was not found.
    missingId: {
      id = R.id.empty_content_placeholder;
      ConstraintLayout emptyContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentPlaceholder == null) {
        break missingId;
      }

      id = R.id.empty_content_textView;
      TextView emptyContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTextView == null) {
        break missingId;
      }

      id = R.id.fab;
      com.google.android.material.floatingactionbutton.FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_invite_to_space;
      com.google.android.material.floatingactionbutton.FloatingActionButton fabInviteToSpace = ViewBindings.findChildViewById(rootView, id);
      if (fabInviteToSpace == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.incoming_fm_banner_animation;
      com.airbnb.lottie.LottieAnimationView incomingFmBannerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (incomingFmBannerAnimation == null) {
        break missingId;
      }

      id = R.id.incoming_fm_banner_container;
      ConstraintLayout incomingFmBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomingFmBannerContainer == null) {
        break missingId;
      }

      id = R.id.incoming_fm_banner_open_btn;
      ImageView incomingFmBannerOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (incomingFmBannerOpenBtn == null) {
        break missingId;
      }

      id = R.id.incoming_fm_banner_text;
      TextView incomingFmBannerText = ViewBindings.findChildViewById(rootView, id);
      if (incomingFmBannerText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.say_hi_button;
      MaterialButton sayHiButton = ViewBindings.findChildViewById(rootView, id);
      if (sayHiButton == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a ConstraintLayout; any other root type
      // raises ClassCastException here, after all twelve lookups succeed.
      return new FragmentDisplayAllChannelsBinding((ConstraintLayout) rootView,
          emptyContentPlaceholder, emptyContentTextView, fab, fabInviteToSpace, imageView3,
          incomingFmBannerAnimation, incomingFmBannerContainer, incomingFmBannerOpenBtn,
          incomingFmBannerText, recycler, sayHiButton, topSeparator);
    }
    // Only the first missing view is reported: if fab is absent, id still holds R.id.fab and the
    // later lookups never run. The local variable shares its name with the label, which Java
    // allows because they sit in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
