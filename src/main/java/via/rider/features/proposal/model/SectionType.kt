package via.rider.features.proposal.model

import androidx.annotation.StringRes
import warwick.uni.R

/** Use as key for map with [ProposalItem] */
enum class SectionType(@StringRes val title: Int? = null) {
    /**
     * Declaration order sets the section order built by ProposalSectionMapper. General has no
     * title.
     */
    General,
    PublicTransportation(R.string.more_options_section),
}
