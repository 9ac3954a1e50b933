/*
 * Wraps the line details header layout by view binding: the transport icon, the line badge, the
 * title and the subtitle under a LinearLayout root. inflate inflates without attaching, adds the
 * root to the parent when asked, and then calls bind. bind finds the four children in a fixed
 * order and stops at the first one missing. It reports that one view's resource name in a
 * NullPointerException. LineDetailsBinding calls bind on its included header view, so these checks
 * also run when the larger layout is bound.
 */
package via.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import via.rider.activities.multileg.MultilegRouteLineBadgeView;
import via.rider.components.CustomTextView;
import warwick.uni.R;

/**
 * Binding of layout/line_details_header, as view binding generates it: the transport type icon,
 * the line badge, the title and the subtitle.
 */
public final class LineDetailsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultilegRouteLineBadgeView lineBadgeView;

    @NonNull
    public final CustomTextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView transportationTypeIcon;

    private LineDetailsHeaderBinding(@NonNull LinearLayout rootView, @NonNull MultilegRouteLineBadgeView lineBadgeView,
            @NonNull CustomTextView subtitle, @NonNull TextView title, @NonNull ImageView transportationTypeIcon) {
        this.rootView = rootView;
        this.lineBadgeView = lineBadgeView;
        this.subtitle = subtitle;
        this.title = title;
        this.transportationTypeIcon = transportationTypeIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LineDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from attaching; the explicit addView then attaches when
        // requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.line_details_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LineDetailsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so after a break it names the missing view. For
        // example, if title and transportationTypeIcon are both absent, the message names title
        // only, because title is checked first.
        missingId: {
            id = R.id.lineBadgeView;
            MultilegRouteLineBadgeView lineBadgeView = ViewBindings.findChildViewById(rootView, id);
            if (lineBadgeView == null) {
                break missingId;
            }
            id = R.id.subtitle;
            // Looked up as CustomTextView; if the layout declares a different view class under
            // this id, the assignment fails with ClassCastException rather than the missing-view
            // error.
            CustomTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.transportationTypeIcon;
            ImageView transportationTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (transportationTypeIcon == null) {
                break missingId;
            }
            // Throws ClassCastException unless the header's root is a LinearLayout.
            return new LineDetailsHeaderBinding((LinearLayout) rootView, lineBadgeView, subtitle, title, transportationTypeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message follows getResourceName's package:type/entry form, for example ending in
        // id/subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
