package com.pelvevan.rider.sdk.radar;

/**
 * Where the Radar SDK module writes its log lines; the app hands in an adapter over its own logger.
 */
public interface RadarLogger {
    void debug(String message);

    void warning(String message, Throwable throwable);
}
