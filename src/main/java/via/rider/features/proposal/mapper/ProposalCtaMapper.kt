/*
 * Chooses the text, optional icon and price for the proposal's booking button. buildProposalCta
 * checks its cases in a fixed order and returns at the first match. With no proposal it shows the
 * plain book label without a price. A non-empty button text from the proposal is used on its own.
 * An external-provider deep-link option gets dedicated text, an icon and the price. Otherwise the
 * label switches between reserve and book depending on the schedule selection held by the injected
 * delegate.
 */
package via.rider.features.proposal.mapper

import javax.inject.Inject
import via.rider.RiderApplication
import via.rider.features.booking_flow.usecases.BookingScheduleRideSelectViewModelDelegate
import via.rider.features.booking_flow.usecases.BookingStateMapper
import via.rider.features.flexity_reader.data.network.model.ExternalProviderType
import via.rider.features.flexity_reader.data.network.model.FlexityProposalOption
import via.rider.features.flexity_reader.data.network.model.ProductType
import via.rider.features.proposal.model.ProposalButtonModel
import via.rider.frontend.entity.ride.RideProposalContainer
import warwick.uni.R

class ProposalCtaMapper
    @Inject
    constructor(private val scheduleRideDelegate: BookingScheduleRideSelectViewModelDelegate) {
        // Null and empty text both count as absent, so an empty string falls through to the later
        // cases.
        private fun hasCallToActionText(proposalContainer: RideProposalContainer): Boolean {
            val callToActionButtonText = proposalContainer.getCallToActionButtonText()
            return !(callToActionButtonText == null || callToActionButtonText.length == 0)
        }

        // True when a scheduled time slot other than "now" is selected
        private fun isReserveRideAvailable(): Boolean {
            // With no booking snapshot, the ride is treated as an immediate booking.
            val bookingFlowSnapshot = scheduleRideDelegate.getBookingScheduleRide() ?: return false
            val timeSlotTime = BookingStateMapper.getSelectedTimeSlot(bookingFlowSnapshot)

            return timeSlotTime != null && !timeSlotTime.isNow
        }

        // Both the deep-link product type and the external provider type must match; a null option
        // never matches.
        private fun isWaymoDeepLink(proposalOption: FlexityProposalOption?): Boolean {
            return proposalOption != null &&
                proposalOption.productType == ProductType.DEEP_LINK &&
                proposalOption.externalProvider.providerType == ExternalProviderType.WAYMO
        }

        fun buildProposalCta(
            proposalContainer: RideProposalContainer?,
            proposalOption: FlexityProposalOption?,
        ): ProposalButtonModel {
            // Resources are fetched on every call, so labels follow the current localized
            // configuration. The deep-link text below uses the application's getString instead.
            val resources = RiderApplication.getInstance().getLocalizedResources()
            // The chain yields null if any link is missing, and the button then carries no price.
            val price = proposalContainer?.proposal?.rideInfo?.rideCostAsString

            // Without a proposal the button is shown without a price
            if (proposalContainer == null) {
                return ProposalButtonModel(
                    text = resources.getString(R.string.book_ride_cta_button),
                )
            }

            // A provider-supplied text replaces the whole label, and no price is attached in this
            // case.
            if (hasCallToActionText(proposalContainer)) {
                return ProposalButtonModel(
                    text = proposalContainer.getCallToActionButtonText() ?: "",
                )
            }

            // Waymo deeplink: tailored CTA text and an external-app icon next to the price
            if (isWaymoDeepLink(proposalOption)) {
                // This branch is reached only when the proposal has no call-to-action text of its
                // own.
                return ProposalButtonModel(
                    text =
                        RiderApplication.getInstance().getString(R.string.proposal_cta_waymo_deeplink_text),
                    iconRes = R.drawable.ic_menu_external_app,
                    price = price,
                )
            }

            // The provider's call to action takes priority; otherwise the label
            // depends on whether a scheduled time slot is selected
            val buttonText =
                if (isReserveRideAvailable()) {
                    resources.getString(R.string.reserve_ride)
                } else {
                    resources.getString(R.string.book_ride_cta_button)
                }

            // Only this final case and the deep-link case attach the price.
            return ProposalButtonModel(
                text = buttonText,
                price = price,
            )
        }
    }
