/*
 * Result event for a web view, storing source, result and web view type, each only when it is
 * non-null and non-empty.
 */
package via.rider.analytics.logs.authentication;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import via.analytics.events.EventType;
import via.analytics.tracker.event.BaseAnalyticsEvent;

public class WebviewResultAnalyticsEvent extends BaseAnalyticsEvent {

    public WebviewResultAnalyticsEvent(@Nullable String source,
                                       @Nullable String result,
                                       @Nullable String webViewType) {
        super(null);

        if (!TextUtils.isEmpty(source)) {
            getParameters().put("source", source);
        }

        // An empty result leaves the key absent rather than putting an empty string, so a null
        // result and an empty one look the same.
        if (!TextUtils.isEmpty(result)) {
            getParameters().put("result", result);
        }

        if (!TextUtils.isEmpty(webViewType)) {
            getParameters().put("webview_type", webViewType);
        }
    }

    @Override
    public String getName() {
        return "webview_result";
    }

    @Override
    public EventType getType() {
        return EventType.Other;
    }
}
