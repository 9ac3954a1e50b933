/*
 * Maps a follow-us link's type string to a FollowUsAction. Only the exact, case-sensitive values
 * "Facebook", "Twitter" and "Instagram" match; any other type is logged and yields null, so
 * callers must check the result.
 */
package via.rider.util.social;

import androidx.annotation.Nullable;

import via.rider.frontend.entity.sharing.FollowUsLink;
import via.rider.infra.logging.ViaLogger;

public class FollowActionFactory {
    protected final static ViaLogger logger = ViaLogger.getLogger(ShareOptionFactory.class);

    @Nullable
    public static FollowUsAction create(FollowUsLink entity) {
        // Switching on a String needs a non-null value, so a null type throws
        // NullPointerException.
        switch (entity.getType()) {
            case "Facebook": return new FollowUsAction.FacebookFollowAction(entity);
            case "Twitter": return new FollowUsAction.TwitterFollowAction(entity);
            case "Instagram": return new FollowUsAction.InstagramFollowAction(entity);
            default:
                logger.warning("Social Implementation Missing for Type: " + entity.getType());
                return null;
        }
    }
}
