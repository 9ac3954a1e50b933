/*
 * Converts an unavailable provider into an Unavailable proposal item. It uses the body text, or
 * the header when the body is null, plus the action's text and type when an action exists.
 */
package via.rider.features.proposal.mapper

import via.rider.features.proposal.model.ProposalItem
import via.rider.frontend.entity.ride.UnavailableProvider

class UnavailableProviderMapper {

    companion object {
        fun fromUnavailableProvider(unavailableProvider: UnavailableProvider): ProposalItem.Unavailable {
            return ProposalItem.Unavailable(
                text = unavailableProvider.body ?: unavailableProvider.header,
                buttonActionText = unavailableProvider.action?.text,
                buttonAction = unavailableProvider.action?.type,
            )
        }
    }
}
