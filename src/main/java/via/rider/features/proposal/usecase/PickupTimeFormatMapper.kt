package via.rider.features.proposal.usecase

import via.rider.features.proposal.model.ProposalTimeInfo
import via.rider.features.proposal.model.TimeValue
import via.rider.features.trip_details.model.PickupTimeConfig
import via.rider.features.trip_details.model.PickupTimeFormat

class PickupTimeFormatMapper {
    /**
     * Maps the given [ProposalTimeInfo] to its corresponding [PickupTimeConfig] model
     * used by trip details components.
     *
     * @param model The proposal time info model to be mapped.
     *
     * @return The mapped [PickupTimeConfig] model, or null if no mapping is applicable.
     */
    fun toTripDetailsTimeModel(model: ProposalTimeInfo): PickupTimeConfig? {
        // The when has no else branch, so every ProposalTimeInfo subtype must be handled here or
        // this stops compiling.
        return when (model) {
            is ProposalTimeInfo.LiveEta -> {
                PickupTimeConfig(
                    isLive = true,
                    format = PickupTimeFormat.RELATIVE
                )
            }
            is ProposalTimeInfo.ScheduledTime -> {
                PickupTimeConfig(
                    isLive = false,
                    format = PickupTimeFormat.ABSOLUTE
                )
            }
            is ProposalTimeInfo.AlternativeDepartures -> {
                // Only the first departure sets the format and the live flag. An empty list
                // returns null, the same as None. Here the live flag comes from the departure,
                // while the other branches fix it.
                val nextDeparture = model.departures.firstOrNull()
                    ?: return null
                PickupTimeConfig(
                    isLive = nextDeparture.isLive,
                    format = when (nextDeparture.timeValue) {
                        is TimeValue.Now -> PickupTimeFormat.NOW
                        is TimeValue.RelativeMinutes -> PickupTimeFormat.RELATIVE
                        is TimeValue.AbsoluteTime -> PickupTimeFormat.ABSOLUTE
                    }
                )
            }
            ProposalTimeInfo.None -> null
        }
    }
}
