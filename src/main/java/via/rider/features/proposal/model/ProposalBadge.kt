package via.rider.features.proposal.model

import androidx.annotation.DrawableRes

/** A badge shown on a proposal section header, e.g. the selected sub service. */
data class ProposalBadge(
    val text: String,
    @DrawableRes val iconRes: Int? = null,
)
