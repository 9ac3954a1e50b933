/*
 * Forwards the Radar SDK's debug messages and its warnings with their throwable to the ViaLogger
 * passed in, making one call for each with nothing added or dropped.
 */
package via.rider.sdk;

import com.pelvevan.rider.sdk.radar.RadarLogger;

import via.rider.infra.logging.ViaLogger;

/**
 * Lets the Radar SDK module log through the app's logger.
 */
public class RadarLoggerAdapter implements RadarLogger {
    private final ViaLogger logger;

    public RadarLoggerAdapter(ViaLogger logger) {
        this.logger = logger;
    }

    @Override
    public void debug(String message) {
        logger.debug(message);
    }

    @Override
    public void warning(String message, Throwable throwable) {
        logger.warning(message, throwable);
    }
}
