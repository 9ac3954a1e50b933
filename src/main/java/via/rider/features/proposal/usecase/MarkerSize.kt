/*
 * Holds how far a marker extends on each side, in pixels.
 */
package via.rider.features.proposal.usecase

data class MarkerSize(
    val leftExtension: Int,
    val rightExtension: Int,
    val topExtension: Int,
    val bottomExtension: Int,
)
