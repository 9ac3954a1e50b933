/*
 * Wraps the line details layout by view binding, with two nested bindings for the header and the
 * states sections. inflate inflates detached, attaches on request, and then calls bind. bind looks
 * up each required view in a fixed order inside a labelled block. It tracks the id being checked
 * so that the first missing view can be named in one shared exception. The nested sections are
 * wrapped by LineDetailsHeaderBinding.bind and LineDetailsStatesBinding.bind, which run their own
 * checks.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import via.rider.components.pubtrans.MultilineSelectorView;
import via.rider.components.pubtrans.linedetails.list.LineDetailsRecyclerView;
import warwick.uni.R;

/**
 * Binding of layout/line_details, as view binding generates it: the line header, the time
 * selector, the loading animation, and the content (stop list and state views).
 */
public final class LineDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LottieAnimationView lavPublicTransportLineDetails;

    /**
     * Holds a binding for the included header rather than a raw view, so its title, subtitle,
     * badge and icon are reached through it.
     */
    @NonNull
    public final LineDetailsHeaderBinding lineHeader;

    @NonNull
    public final LineDetailsRecyclerView lineDetailsRecyclerView;

    @NonNull
    public final MultilineSelectorView msvTime;

    /**
     * Likewise a nested binding, giving the empty and error text views.
     */
    @NonNull
    public final LineDetailsStatesBinding statesLayout;

    private LineDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentContainer,
            @NonNull LottieAnimationView lavPublicTransportLineDetails, @NonNull LineDetailsHeaderBinding lineHeader,
            @NonNull LineDetailsRecyclerView lineDetailsRecyclerView, @NonNull MultilineSelectorView msvTime,
            @NonNull LineDetailsStatesBinding statesLayout) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.lavPublicTransportLineDetails = lavPublicTransportLineDetails;
        this.lineHeader = lineHeader;
        this.lineDetailsRecyclerView = lineDetailsRecyclerView;
        this.msvTime = msvTime;
        this.statesLayout = statesLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the parent's layout parameters; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.line_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the view just tried. For example, if
        // msvTime is absent, the block exits with id set to R.id.msvTime, and the exception reads
        // "Missing required view with ID: " followed by that resource name.
        missingId: {
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.lavPublicTransportLineDetails;
            LottieAnimationView lavPublicTransportLineDetails = ViewBindings.findChildViewById(rootView, id);
            if (lavPublicTransportLineDetails == null) {
                break missingId;
            }
            id = R.id.lineHeader;
            // The included header is found as a plain View and is only typed once its own binding
            // wraps it.
            View lineHeader = ViewBindings.findChildViewById(rootView, id);
            if (lineHeader == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so a header missing one of its own children
            // throws that binding's exception. This happens even if lineDetailsRecyclerView or
            // later views are also missing.
            LineDetailsHeaderBinding binding_lineHeader = LineDetailsHeaderBinding.bind(lineHeader);
            id = R.id.lineDetailsRecyclerView;
            LineDetailsRecyclerView lineDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (lineDetailsRecyclerView == null) {
                break missingId;
            }
            id = R.id.msvTime;
            MultilineSelectorView msvTime = ViewBindings.findChildViewById(rootView, id);
            if (msvTime == null) {
                break missingId;
            }
            id = R.id.statesLayout;
            View statesLayout = ViewBindings.findChildViewById(rootView, id);
            if (statesLayout == null) {
                break missingId;
            }
            // The states section is checked last, so its inner errors surface only after all the
            // outer views are found.
            LineDetailsStatesBinding binding_statesLayout = LineDetailsStatesBinding.bind(statesLayout);
            // Throws ClassCastException unless the layout root is a LinearLayout.
            return new LineDetailsBinding((LinearLayout) rootView, contentContainer, lavPublicTransportLineDetails,
                    binding_lineHeader, lineDetailsRecyclerView, msvTime, binding_statesLayout);
        }
        // Uses getResourceName, which throws Resources.NotFoundException rather than returning
        // null if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
