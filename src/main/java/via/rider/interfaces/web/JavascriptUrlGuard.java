package via.rider.interfaces.web;

import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import via.rider.infra.utils.ObjectUtils;

/**
 * Guards methods called from Javascript inside a web page by a list of allowed URLs.
 */
public interface JavascriptUrlGuard {

    /**
     * Get the URL of the current web page.
     */
    String getUpdatedWebViewUrl();

    /**
     * Get the allowed JavaScript URL list.
     */
    ArrayList<String> getAllowedJavaScriptUrlList();

    /**
     * Simple check if given url is allowed to call JavascriptInterface.
     */
    @Nullable
    default boolean isAllowedJavaScriptUrl() {

        // A null or empty allow-list denies every page.
        ArrayList<String> allowedHosts = getAllowedJavaScriptUrlList();
        if (allowedHosts == null || allowedHosts.isEmpty()) {
            return false;
        }

        for (String allowed : allowedHosts) {
            try {
                // Lowercased with Locale.US so matching ignores case and does not depend on the
                // device locale.
                URL currentUrl = new URL(getUpdatedWebViewUrl().toLowerCase(Locale.US));
                Boolean allowedBooleanResult  = ObjectUtils.resolveOrElse(() -> {
                    String allowedLower = allowed.toLowerCase(Locale.US);
                    // An entry splits at its first slash: the host comes before it and the path
                    // prefix starts at it. With no slash, any path on that host matches.
                    int pathStart = allowedLower.indexOf('/');
                    String allowedHost = pathStart < 0 ? allowedLower : allowedLower.substring(0, pathStart);
                    String allowedPath = pathStart < 0 ? "" : allowedLower.substring(pathStart);
                    return currentUrl.getHost().toLowerCase(Locale.US).equals(allowedHost)
                        && currentUrl.getPath().toLowerCase(Locale.US).startsWith(allowedPath);
                }, Boolean.FALSE);
                if (allowedBooleanResult) {
                    return true;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed page URL returns false at once, without trying the later entries.
                return false;
            }
        }

        return false;
    }
}
