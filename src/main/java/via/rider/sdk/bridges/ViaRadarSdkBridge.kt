package via.rider.sdk.bridges

/**
 * The Radar bridge under the name the splash start-up uses.
 */
typealias ViaRadarSdkBridge = RadarSdkBridge
