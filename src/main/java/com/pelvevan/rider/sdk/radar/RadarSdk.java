package com.pelvevan.rider.sdk.radar;

/**
 * The Radar SDK module as the app sees it. Its implementation, ViaRadarSdk in this package, ships
 * only in builds that include the module and is loaded by name (RadarSdkBridge).
 */
public interface RadarSdk {
    /** Hands a message (the client id at start-up) to Radar. */
    void send(String message);
}
