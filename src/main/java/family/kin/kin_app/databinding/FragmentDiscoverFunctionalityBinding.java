/*
 * Gives typed access to the views of the discover layout: three MaterialButtons, a
 * FragmentContainerView and a HorizontalScrollView. Both inflate overloads build the layout and
 * pass its root to bind, which looks up these five required children by id and wraps them with the
 * root in one instance. A missing child stops bind with an exception naming the first missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import family.kin.kin_app.R;

public final class FragmentDiscoverFunctionalityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton comingSoonBtn;

    @NonNull
    public final MaterialButton creatingSpacesBtn;

    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final MaterialButton whyKinBtn;

    private FragmentDiscoverFunctionalityBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton comingSoonBtn, @NonNull MaterialButton creatingSpacesBtn,
            @NonNull FragmentContainerView fragmentContainerView, @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull MaterialButton whyKinBtn) {
        this.rootView = rootView;
        this.comingSoonBtn = comingSoonBtn;
        this.creatingSpacesBtn = creatingSpacesBtn;
        this.fragmentContainerView = fragmentContainerView;
        this.horizontalScrollView = horizontalScrollView;
        this.whyKinBtn = whyKinBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverFunctionalityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverFunctionalityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params because attachToRoot stays false; the
        // addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_discover_functionality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverFunctionalityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.coming_soon_btn;
            MaterialButton comingSoonBtn = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonBtn == null) {
                break missingId;
            }

            id = R.id.creating_spaces_btn;
            MaterialButton creatingSpacesBtn = ViewBindings.findChildViewById(rootView, id);
            if (creatingSpacesBtn == null) {
                break missingId;
            }

            id = R.id.fragment_container_view;
            // Required like the buttons: a layout without this container makes bind throw before
            // the scroll view and the last button are looked up.
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.why_kin_btn;
            // A view under this id that is not a MaterialButton fails the inferred cast with
            // ClassCastException rather than taking the break.
            MaterialButton whyKinBtn = ViewBindings.findChildViewById(rootView, id);
            if (whyKinBtn == null) {
                break missingId;
            }

            // The root is cast, so the layout root must be a ConstraintLayout.
            return new FragmentDiscoverFunctionalityBinding((ConstraintLayout) rootView, comingSoonBtn,
                    creatingSpacesBtn, fragmentContainerView, horizontalScrollView, whyKinBtn);
        }
        // Example: if only fragment_container_view is missing, id holds it at the break and the
        // message names it. horizontal_scroll_view and why_kin_btn are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
