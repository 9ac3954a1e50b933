/*
 * Wraps the line details states layout by view binding: an empty text view and an error text view
 * under a FrameLayout root. inflate inflates without attaching, attaches on request, and then
 * delegates to bind. bind checks the empty view and then the error view, and names the first one
 * missing in its exception. LineDetailsBinding reaches this through its included statesLayout
 * view.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import warwick.uni.R;

/**
 * Binding of layout/line_details_states, as view binding generates it: the error and the empty
 * views of the line details list.
 */
public final class LineDetailsStatesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView errorView;

    private LineDetailsStatesBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView, @NonNull TextView errorView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineDetailsStatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineDetailsStatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only provides layout parameters; attaching then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.line_details_states, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineDetailsStatesBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the block is left with id naming that view. If both are missing, only
        // emptyView is reported, because it is checked first.
        missingId: {
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a FrameLayout.
            return new LineDetailsStatesBinding((FrameLayout) rootView, emptyView, errorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Builds the message from the resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
