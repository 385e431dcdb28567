/*
 * Gives typed access to the views of the congratulations-upgrade layout so callers skip their own
 * lookups. Both inflate overloads build the layout and pass its root to bind, which finds six
 * required children by id and wraps them with the root in one instance. Bind can also be used on a
 * root that already exists. When a child is missing, bind throws naming the first missing id in
 * its lookup order, and no instance is built.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

import nl.dionsegijn.konfetti.KonfettiView;

public final class FragmentCongratulationsUpgradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View clickableNavBackView;

    @NonNull
    public final TextView congratulationsDisplayedText;

    @NonNull
    public final LinearLayout deferredSubscriptionTextContainer;

    @NonNull
    public final FrameLayout homeButtonContainer;

    @NonNull
    public final ImageView imgToolbar;

    @NonNull
    public final KonfettiView viewKonfetti;

    private FragmentCongratulationsUpgradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull View clickableNavBackView, @NonNull TextView congratulationsDisplayedText,
            @NonNull LinearLayout deferredSubscriptionTextContainer, @NonNull FrameLayout homeButtonContainer,
            @NonNull ImageView imgToolbar, @NonNull KonfettiView viewKonfetti) {
        this.rootView = rootView;
        this.clickableNavBackView = clickableNavBackView;
        this.congratulationsDisplayedText = congratulationsDisplayedText;
        this.deferredSubscriptionTextContainer = deferredSubscriptionTextContainer;
        this.homeButtonContainer = homeButtonContainer;
        this.imgToolbar = imgToolbar;
        this.viewKonfetti = viewKonfetti;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCongratulationsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCongratulationsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // returned view is the layout root, not the parent. Attaching is done by hand afterwards,
        // and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_congratulations_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCongratulationsUpgradeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.clickable_nav_back_view;
            // The lookup's result type is inferred from the variable, so a view of another class
            // under this id fails with ClassCastException instead of yielding null.
            View clickableNavBackView = ViewBindings.findChildViewById(rootView, id);
            if (clickableNavBackView == null) {
                break missingId;
            }

            id = R.id.congratulations_displayed_text;
            TextView congratulationsDisplayedText = ViewBindings.findChildViewById(rootView, id);
            if (congratulationsDisplayedText == null) {
                break missingId;
            }

            id = R.id.deferred_subscription_text_container;
            LinearLayout deferredSubscriptionTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (deferredSubscriptionTextContainer == null) {
                break missingId;
            }

            id = R.id.home_button_container;
            FrameLayout homeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeButtonContainer == null) {
                break missingId;
            }

            id = R.id.imgToolbar;
            ImageView imgToolbar = ViewBindings.findChildViewById(rootView, id);
            if (imgToolbar == null) {
                break missingId;
            }

            id = R.id.viewKonfetti;
            KonfettiView viewKonfetti = ViewBindings.findChildViewById(rootView, id);
            if (viewKonfetti == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast needs the layout root to be a
            // ConstraintLayout.
            return new FragmentCongratulationsUpgradeBinding((ConstraintLayout) rootView, clickableNavBackView,
                    congratulationsDisplayedText, deferredSubscriptionTextContainer, homeButtonContainer, imgToolbar,
                    viewKonfetti);
        }
        // id still holds the last value assigned before the break. If both imgToolbar and
        // viewKonfetti are missing, the message names imgToolbar because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
