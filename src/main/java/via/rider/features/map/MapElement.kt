/*
 * Base contract for map elements, whose id matches elements across updates.
 */
package via.rider.features.map

interface MapElement {
    val id: String
}
