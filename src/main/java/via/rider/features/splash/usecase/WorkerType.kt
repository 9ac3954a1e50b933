package via.rider.features.splash.usecase

/**
 * Worker types, each identified by its work name
 */
enum class WorkerType(val workName: String) {
    /**
     * Each workName equals its constant's name, so renaming a constant means changing its string
     * too.
     */
    GetCity("GetCity"),
    GetRiderConfiguration("GetRiderConfiguration"),
    GetFeatureToggles("GetFeatureToggles"),
    GetAccount("GetAccount"),
    GetPoiTypes("GetPoiTypes"),
    GetPolygons("GetPolygons"),
    GetAutoSelectorPolygons("GetAutoSelectorPolygons"),
}
