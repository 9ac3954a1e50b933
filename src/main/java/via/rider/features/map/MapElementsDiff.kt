/*
 * Holds the result of comparing two element sets: added, removed and changed elements.
 */
package via.rider.features.map

data class MapElementsDiff(val added : MapElementsModelsContainer, val removed : MapElementsModelsContainer, val updated : MapElementsModelsContainer)
