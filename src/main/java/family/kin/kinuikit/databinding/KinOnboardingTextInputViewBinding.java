/*
 * Holds typed references to an input row: a ConstraintLayout root containing a background card, a
 * password toggle image, a small hint text and an edit text. inflate builds the tree from its
 * layout and hands the root to bind. bind finds each of the four children in a fixed order and
 * builds the binding only when all are present. The first absent view stops the search and raises
 * an exception naming its id.
 */
package family.kin.kinuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import family.kin.kinuikit.R;

public final class KinOnboardingTextInputViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView backgroundCard;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final TextView smallHintTv;

  @NonNull
  public final TextInputEditText textInputEditText;

  private KinOnboardingTextInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView backgroundCard, @NonNull ImageView passwordToggle,
      @NonNull TextView smallHintTv, @NonNull TextInputEditText textInputEditText) {
    this.rootView = rootView;
    this.backgroundCard = backgroundCard;
    this.passwordToggle = passwordToggle;
    this.smallHintTv = smallHintTv;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KinOnboardingTextInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KinOnboardingTextInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attach is false; the manual addView
    // below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kin_onboarding_text_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KinOnboardingTextInputViewBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names the missing view. For
    // example, if password_toggle is absent, the break leaves id at R.id.password_toggle and the
    // small hint and edit text are never searched.
    int id;
    missingId: {
      id = R.id.background_card;
      MaterialCardView backgroundCard = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCard == null) {
        break missingId;
      }

      id = R.id.password_toggle;
      ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.small_hint_tv;
      TextView smallHintTv = ViewBindings.findChildViewById(rootView, id);
      if (smallHintTv == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of the wrong layout type
      // fails here with a ClassCastException rather than the missing-id exception.
      return new KinOnboardingTextInputViewBinding((ConstraintLayout) rootView, backgroundCard,
          passwordToggle, smallHintTv, textInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
