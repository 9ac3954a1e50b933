/*
 * True only if both finish flags are true and isViaFirstLeg is false; any null gives false.
 */
package via.rider.activities.multileg.usecase

class ViaJourneyEndCheck {
    fun isViaJourneyFinished(
        isViaLastLegFinished: Boolean?,
        isViaLegsCompleted: Boolean?,
        isViaFirstLeg: Boolean?,
    ): Boolean =
        isViaLastLegFinished == true && isViaLegsCompleted == true && isViaFirstLeg == false
}
