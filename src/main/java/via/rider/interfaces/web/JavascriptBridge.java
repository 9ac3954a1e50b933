/*
 * Exposes rider account data to JavaScript running in a WebView. getWhosAsking first checks the
 * page URL through the inherited JavascriptUrlGuard. It then reads stored credentials from the
 * account repository, unless JWT sessions are enabled, and serializes them to JSON. Every path
 * that cannot produce credentials returns the string "{}".
 */
package via.rider.interfaces.web;

import android.webkit.JavascriptInterface;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import via.rider.features.authentication.jwt.domain.JwtSessionCheckerProvider;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.infra.logging.ViaLogger;
import via.rider.interfaces.AccountRepositoryProvider;

public interface  JavascriptBridge extends JavascriptUrlGuard, AccountRepositoryProvider {
    public final static ViaLogger logger = ViaLogger.getLogger(JavascriptBridge.class);

    /**
     * The annotation makes this method callable from page scripts once an implementer is
     * registered on a WebView as a JavaScript interface.
     */
    @JavascriptInterface
    default String getWhosAsking() {
        logger.debug("JavascriptInterface getWhosAsking start");
        if (isAllowedJavaScriptUrl()) {
            // With JWT enabled the repository is never read, so credentials stay null and the
            // caller receives an empty object.
            WhoAmI credentials =
                JwtSessionCheckerProvider.get().isJwtEnabled() ? null :
                    getAccountRepository().getCredentials().orElse(null);
            if (credentials != null) {
                ObjectMapper mapper = new ObjectMapper();
                mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                try {
                    // the credentials themselves are not written to the log
                    logger.debug("JavascriptInterface getWhosAsking");
                    // Serialization failure is logged and answered with an empty object instead of
                    // throwing into the JavaScript call.
                    return mapper.writeValueAsString(credentials);
                } catch (JsonProcessingException e) {
                    logger.warning("JavascriptInterface getWhosAsking exception", e);
                    return "{}";
                }
            }
        }
        return "{}";
    }

}
