package via.rider.features.map

/**
 * The elements a map screen shows, under the name the trip screens use.
 */
typealias MapElements = MapElementsModelsContainer
