/*
 * Sorts the proposals and unavailable providers of a prescheduled ride validation response into
 * ordered sections for display. mapResponse fills a map that holds one list per SectionType,
 * sending each item through sectionTypeFor. It then asks the banner mapper for badges built from
 * the General list. buildSections turns the filled map into headed sections and drops the empty
 * ones. The proposal item mapper is resolved once, and the mapper keeps no other state between
 * calls.
 */
package via.rider.features.proposal.mapper

import android.content.res.Resources
import via.rider.RiderApplication
import via.rider.components.timepicker.timeslots.RideSchedule
import via.rider.features.proposal.di.ProposalFlowEntryPoint
import via.rider.features.proposal.model.ProposalBadge
import via.rider.features.proposal.model.ProposalSection
import via.rider.features.proposal.model.ProposalSections
import via.rider.features.proposal.model.SectionItem
import via.rider.features.proposal.model.SectionType
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.ride.recurring.LegPreview
import via.rider.frontend.response.ValidatePrescheduledRideResponse
import via.rider.viewmodel.mapactivity.entities.OriginSelection

class ProposalSectionMapper(
    private val resources: Resources,
    private val supportPriceBreakdown: Boolean,
    private val proposalsBannerMapper: ProposalsBannerMapper,
) {

    /**
     * Resolved once when the mapper is constructed, so the application instance must already be
     * available at that point.
     */
    private val proposalMapper =
        ProposalFlowEntryPoint.get(RiderApplication.getInstance()).getProposalMapper()

    /**
     * Only the first unavailable provider's reason is checked, so a null or empty list gives
     * false.
     */
    private fun ValidatePrescheduledRideResponse.isFttg(): Boolean =
        unavailableProviders?.firstOrNull()?.reason == "FTTG"

    /**
     * A LinkedHashMap keeps SectionType declaration order, so General comes before
     * PublicTransportation in the result. Every key is present, so later lookups by section always
     * find a list.
     */
    private fun createEmptySections(): MutableMap<SectionType, MutableList<SectionItem>> =
        LinkedHashMap<SectionType, MutableList<SectionItem>>().apply {
            for (sectionType in SectionType.entries) {
                this[sectionType] = mutableListOf()
            }
        }

    private fun buildSections(
        enumMap: Map<SectionType, List<SectionItem>>,
        rideSchedule: RideSchedule,
        isFttg: Boolean,
        generalSectionBadges: List<ProposalBadge>,
    ): ProposalSections {
        // Replaces each SectionType key with a header that carries its resolved title string, or
        // null when the type has no title. Only General receives the banner badges.
        val sectionHeaderMap = enumMap.mapKeys { (sectionType, _) ->
            ProposalSection(
                section = sectionType,
                title = sectionType.title?.let { resources.getString(it) },
                badges = if (sectionType == SectionType.General) generalSectionBadges else emptyList(),
            )
        }
        // Filter out empty mapped values
        val noNullMap = sectionHeaderMap.mapNotNull { if (it.value.isNotEmpty()) it.key to it.value else null }.toMap()

        return ProposalSections(rideSchedule, noNullMap, isFttg)
    }

    /**
     * Whether a proposal belongs to the public transportation section: its [rideSupplier] is
     * public transport, or all of its non-walking legs in [legsPreview] are public transit.
     */
    private fun isPublicTransportOnly(
        legsPreview: List<LegPreview>?,
        rideSupplier: RideSupplier?,
    ): Boolean {
        if (rideSupplier == RideSupplier.PUBLIC_TRANSPORT) {
            return true
        }
        // Example: legs walk, bus, walk leave one bus leg, so the result is whether that leg is
        // public transit. All-walking or null legs leave nothing here and fall through to false.
        // The return inside let exits the whole function.
        legsPreview
            ?.filter { !it.isWalkingType }
            ?.takeIf { it.isNotEmpty() }
            ?.let { nonWalking ->
                return nonWalking.all { leg -> leg.multiLegType?.isPublicTransit == true }
            }

        return false
    }

    /** Map a proposal to its target proposal section type. */
    fun sectionTypeFor(
        legsPreview: List<LegPreview>?,
        rideSupplier: RideSupplier?,
    ): SectionType =
        if (isPublicTransportOnly(legsPreview, rideSupplier)) {
            SectionType.PublicTransportation
        } else {
            SectionType.General
        }

    fun mapResponse(
        validatePrescheduledRideResponse: ValidatePrescheduledRideResponse,
        rideSchedule: RideSchedule,
        origin: OriginSelection?,
        destination: OriginSelection?,
        selectedSubServiceTitle: String?,
    ): ProposalSections {

        val emptySectionMap: MutableMap<SectionType, MutableList<SectionItem>> =
            createEmptySections()
        val isFttg = validatePrescheduledRideResponse.isFttg()

        // The single proposal is added before the proposals list, so it comes first within its
        // section.
        validatePrescheduledRideResponse.proposal?.let { proposal ->
            val proposalSection = sectionTypeFor(
                proposal.rideInfo?.legsPreview,
                proposal.rideSupplier,
            )
            emptySectionMap[proposalSection]?.apply {
                val proposalItem = proposalMapper.mapProposal(
                    proposal = proposal,
                    origin = origin,
                    destination = destination,
                    requestId = validatePrescheduledRideResponse.requestId,
                )
                this.add(proposalItem)
            }
        }

        validatePrescheduledRideResponse.proposals?.let {
            it.forEach { proposal ->
                val proposalSection = sectionTypeFor(
                    proposal.rideInfo?.legsPreview,
                    proposal.rideSupplier,
                )
                emptySectionMap[proposalSection]?.apply {
                    val proposalItem = proposalMapper.mapProposal(
                        proposal = proposal,
                        origin = origin,
                        destination = destination,
                        requestId = validatePrescheduledRideResponse.requestId,
                    )
                    this.add(proposalItem)
                }
            }
        }

        validatePrescheduledRideResponse.unavailableProviders?.let {
            it.forEach { unavailableProvider ->
                val section = sectionTypeFor(null, unavailableProvider.rideSupplier)
                emptySectionMap[section]?.apply {
                    val unavailableItem =
                        UnavailableProviderMapper.fromUnavailableProvider(unavailableProvider)
                    add(unavailableItem)
                }
            }
        }

        // Runs after all items are added, so the badges are computed from the complete General
        // list, including its unavailable items.
        val bannerBadges = proposalsBannerMapper.mapBadges(
            emptySectionMap[SectionType.General] ?: emptyList(),
            selectedSubServiceTitle,
        )

        return buildSections(
            enumMap = emptySectionMap,
            rideSchedule = rideSchedule,
            isFttg = isFttg,
            generalSectionBadges = bannerBadges,
        )
    }
}
