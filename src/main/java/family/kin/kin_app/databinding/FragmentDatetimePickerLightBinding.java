/*
 * Gives typed access to the views of the light date-time picker layout: a DatePicker and a
 * TimePicker, each with a container and a TextView. Both inflate overloads build the layout and
 * pass its root to bind, which looks up seven required children by id in a fixed order and wraps
 * them with the root in one instance. The root itself is also exposed as
 * datetimePickerParentContainer, so that field and getRoot return the same object. A missing child
 * stops bind with an exception naming the first missing id.
 */
package family.kin.kin_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import family.kin.kin_app.R;

public final class FragmentDatetimePickerLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final LinearLayout datePickerContainer;

    @NonNull
    public final TextView dateTextView;

    @NonNull
    public final LinearLayout datetimePickerContainer;

    @NonNull
    public final ConstraintLayout datetimePickerParentContainer;

    @NonNull
    public final TimePicker timePicker;

    @NonNull
    public final LinearLayout timePickerContainer;

    @NonNull
    public final TextView timeTextView;

    private FragmentDatetimePickerLightBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker datePicker,
            @NonNull LinearLayout datePickerContainer, @NonNull TextView dateTextView,
            @NonNull LinearLayout datetimePickerContainer,
            @NonNull ConstraintLayout datetimePickerParentContainer, @NonNull TimePicker timePicker,
            @NonNull LinearLayout timePickerContainer, @NonNull TextView timeTextView) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.datePickerContainer = datePickerContainer;
        this.dateTextView = dateTextView;
        this.datetimePickerContainer = datetimePickerContainer;
        this.datetimePickerParentContainer = datetimePickerParentContainer;
        this.timePicker = timePicker;
        this.timePickerContainer = timePickerContainer;
        this.timeTextView = timeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDatetimePickerLightBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDatetimePickerLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root. The parent only
        // provides layout params, and attachToParent true needs it non-null for addView.
        View root = inflater.inflate(R.layout.fragment_datetime_picker_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDatetimePickerLightBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.datePicker;
            // The variable's type picks the lookup's result type, so a view under this id that is
            // not a DatePicker throws ClassCastException here instead of breaking out.
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.datePicker_container;
            LinearLayout datePickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (datePickerContainer == null) {
                break missingId;
            }

            id = R.id.date_textView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.datetimePicker_container;
            LinearLayout datetimePickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (datetimePickerContainer == null) {
                break missingId;
            }

            // Taken from the root by cast instead of a lookup, so it can never trigger the
            // missing-id exception. id stays at datetimePicker_container here, and the next
            // assignment replaces it before any break can follow.
            ConstraintLayout datetimePickerParentContainer = (ConstraintLayout) rootView;

            id = R.id.timePicker;
            TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.timePicker_container;
            LinearLayout timePickerContainer = ViewBindings.findChildViewById(rootView, id);
            if (timePickerContainer == null) {
                break missingId;
            }

            id = R.id.time_textView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            // The same cast appears twice: once as the root and once as the parent container
            // field.
            return new FragmentDatetimePickerLightBinding((ConstraintLayout) rootView, datePicker, datePickerContainer,
                    dateTextView, datetimePickerContainer, datetimePickerParentContainer, timePicker,
                    timePickerContainer, timeTextView);
        }
        // Example: with timePicker and time_textView both absent, id was last set to timePicker
        // before the break, so the message names timePicker only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
