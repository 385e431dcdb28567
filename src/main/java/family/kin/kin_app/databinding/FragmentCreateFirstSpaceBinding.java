/*
 * Gives typed access to the views of the create-first-space layout, including two guidelines, a
 * text input view, a Lottie animation view, a button and a toolbar view. Both inflate overloads
 * build the layout and hand its root to bind, which looks up ten required children by id in a
 * fixed order and wraps them with the root in one instance. The first missing id in that order
 * stops bind with an exception, and no instance is made. Once built, the instance only holds these
 * references.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;
import family.kin.kinuikit.customview.KinOnboardingTextInputView;
import family.kin.kinuikit.customview.KinOnboardingToolbarView;

public final class FragmentCreateFirstSpaceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline beginGuideline;

    @NonNull
    public final KinOnboardingTextInputView createSpaceKotiv;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final LottieAnimationView kinBotLottieView;

    @NonNull
    public final TextView kinBotMessageTv;

    @NonNull
    public final MaterialButton nextActionBtn;

    @NonNull
    public final View positionalViewKinbotCenter;

    @NonNull
    public final FrameLayout textContainer;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final KinOnboardingToolbarView toolbarContainer;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
     */
    private FragmentCreateFirstSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline beginGuideline,
            @NonNull KinOnboardingTextInputView createSpaceKotiv, @NonNull Guideline endGuideline,
            @NonNull LottieAnimationView kinBotLottieView, @NonNull TextView kinBotMessageTv,
            @NonNull MaterialButton nextActionBtn, @NonNull View positionalViewKinbotCenter,
            @NonNull FrameLayout textContainer, @NonNull TextView titleTv,
            @NonNull KinOnboardingToolbarView toolbarContainer) {
        this.rootView = rootView;
        this.beginGuideline = beginGuideline;
        this.createSpaceKotiv = createSpaceKotiv;
        this.endGuideline = endGuideline;
        this.kinBotLottieView = kinBotLottieView;
        this.kinBotMessageTv = kinBotMessageTv;
        this.nextActionBtn = nextActionBtn;
        this.positionalViewKinbotCenter = positionalViewKinbotCenter;
        this.textContainer = textContainer;
        this.titleTv = titleTv;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateFirstSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateFirstSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the result is the layout root itself. The parent, when
        // given, only supplies layout params, and the manual addView below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_create_first_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateFirstSpaceBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.begin_guideline;
            Guideline beginGuideline = ViewBindings.findChildViewById(rootView, id);
            if (beginGuideline == null) {
                break missingId;
            }

            id = R.id.create_space_kotiv;
            // The result type is inferred from the declared variable, so a view of another class
            // under this id ends in ClassCastException at this assignment rather than in the
            // missing-id path.
            KinOnboardingTextInputView createSpaceKotiv = ViewBindings.findChildViewById(rootView, id);
            if (createSpaceKotiv == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.kin_bot_lottie_view;
            LottieAnimationView kinBotLottieView = ViewBindings.findChildViewById(rootView, id);
            if (kinBotLottieView == null) {
                break missingId;
            }

            id = R.id.kin_bot_message_tv;
            TextView kinBotMessageTv = ViewBindings.findChildViewById(rootView, id);
            if (kinBotMessageTv == null) {
                break missingId;
            }

            id = R.id.next_action_btn;
            MaterialButton nextActionBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextActionBtn == null) {
                break missingId;
            }

            id = R.id.positional_view_kinbot_center;
            View positionalViewKinbotCenter = ViewBindings.findChildViewById(rootView, id);
            if (positionalViewKinbotCenter == null) {
                break missingId;
            }

            id = R.id.text_container;
            FrameLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            KinOnboardingToolbarView toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so bind also requires the layout root to be
            // a ConstraintLayout.
            return new FragmentCreateFirstSpaceBinding((ConstraintLayout) rootView, beginGuideline, createSpaceKotiv,
                    endGuideline, kinBotLottieView, kinBotMessageTv, nextActionBtn, positionalViewKinbotCenter,
                    textContainer, titleTv, toolbarContainer);
        }
        // Example: with title_tv and toolbar_container both absent, the check on title_tv breaks
        // first and id still holds it. The message names only title_tv, and the later lookup never
        // runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
