/*
 * Declares an empty class with no members or behavior.
 */
package via.rider.util

class UtilStabilityMarker
