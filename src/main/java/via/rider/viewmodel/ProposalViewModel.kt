package via.rider.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The activity-scoped view model of the ride proposal, shared by the screens that show an
 * upcoming ride's proposal.
 */
class ProposalViewModel : ViewModel()
