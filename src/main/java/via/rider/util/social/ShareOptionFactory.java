/*
 * Maps a share content's type string to a ShareOption subclass. Only the exact, case-sensitive
 * values "Twitter", "Whatsapp", "SMS", "Email" and "Native" match. Any other type is logged as a
 * warning and yields null, so callers must handle a missing option.
 */
package via.rider.util.social;

import androidx.annotation.Nullable;

import via.rider.frontend.entity.sharing.ShareContent;
import via.rider.infra.logging.ViaLogger;

public class ShareOptionFactory {
    protected final static ViaLogger logger = ViaLogger.getLogger(ShareOptionFactory.class);

    @Nullable
    public static ShareOption create(ShareContent entity) {
        // Switching on a String needs a non-null value, so a null type throws NullPointerException
        // before any case is checked.
        switch (entity.getType()) {
            case "Twitter": return new ShareOption.TwitterShareOption(entity);
            case "Whatsapp": return new ShareOption.WhatsappShareOption(entity);
            case "SMS": return new ShareOption.SmsShareOption(entity);
            case "Email": return new ShareOption.EmailShareOption(entity);
            case "Native": return new ShareOption.NativeShareOption(entity);
            default:
                logger.warning("Social Implementation Missing for Type: " + entity.getType());
                return null;
        }
    }
}
