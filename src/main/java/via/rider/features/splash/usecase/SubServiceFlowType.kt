package via.rider.features.splash.usecase

/**
 * How the map screen should treat sub-services when it opens after splash or sign-up.
 */
enum class SubServiceFlowType {
    None,
    SubserviceManualSelection,
    SubserviceAutoSelection,
}
