package via.rider.features.extra_passengers.di.module

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import via.rider.features.extra_passengers.di.repository.ProposalFlowHelperRepository

/**
 * Lets code outside injection reach the singleton proposal-flow helper.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ExtraPassengersEntryPoint {
    fun getProposalFlowHelperRepository(): ProposalFlowHelperRepository
}
