/*
 * Wraps the layout root and its one required child, a FragmentContainerView, in a typed holder.
 * Both inflate overloads build the layout and pass the root to bind, which looks up that child and
 * throws if it is absent.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentCreateStandardPostFromShareExtensionFunctionalityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView manualNavigationFragment;

    private FragmentCreateStandardPostFromShareExtensionFunctionalityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView manualNavigationFragment) {
        this.rootView = rootView;
        this.manualNavigationFragment = manualNavigationFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateStandardPostFromShareExtensionFunctionalityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null parent, no attaching: the root stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateStandardPostFromShareExtensionFunctionalityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; an
        // attachToParent of true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_create_standard_post_from_share_extension_functionality, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateStandardPostFromShareExtensionFunctionalityBinding bind(@NonNull View rootView) {
        // With a single required view no labeled block is needed; the id is checked and the
        // exception raised inline.
        int id = R.id.manual_navigation_fragment;
        FragmentContainerView manualNavigationFragment = ViewBindings.findChildViewById(rootView, id);
        if (manualNavigationFragment == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout.
        return new FragmentCreateStandardPostFromShareExtensionFunctionalityBinding((ConstraintLayout) rootView,
                manualNavigationFragment);
    }
}
