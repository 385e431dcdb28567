/*
 * Gives typed access to the views of the contacts layout: a search field, a RecyclerView and a
 * placeholder layout among them. Both inflate overloads build the layout and pass its root to
 * bind, which looks up six required children by id in a fixed order and wraps them with the root
 * in one instance. A missing child stops bind with an exception naming the first missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentContactsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyContentPlaceholder;

    @NonNull
    public final TextView noContactsTv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout searchContainer;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final ImageView searchIv;

    private FragmentContactsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout emptyContentPlaceholder, @NonNull TextView noContactsTv,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout searchContainer, @NonNull EditText searchEt,
            @NonNull ImageView searchIv) {
        this.rootView = rootView;
        this.emptyContentPlaceholder = emptyContentPlaceholder;
        this.noContactsTv = noContactsTv;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.searchEt = searchEt;
        this.searchIv = searchIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so no container
        // resolves the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. attachToRoot stays false and the view is
        // added afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.empty_content_placeholder;
            ConstraintLayout emptyContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptyContentPlaceholder == null) {
                break missingId;
            }

            id = R.id.noContacts_tv;
            TextView noContactsTv = ViewBindings.findChildViewById(rootView, id);
            if (noContactsTv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_container;
            ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.search_et;
            // If the view with this id is not an EditText, the inferred type makes this assignment
            // throw ClassCastException.
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.search_iv;
            ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
            if (searchIv == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout root must itself be a
            // ConstraintLayout.
            return new FragmentContactsBinding((ConstraintLayout) rootView, emptyContentPlaceholder, noContactsTv,
                    recyclerView, searchContainer, searchEt, searchIv);
        }
        // Example: with search_et and search_iv both absent, id was last set to search_et before
        // the break, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
