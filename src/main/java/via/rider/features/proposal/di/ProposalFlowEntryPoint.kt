/*
 * Exposes three proposal-flow bindings from the singleton component to code outside injection.
 * Unlike ProposalEntryPoint, get defaults its context to the application instance, so callers may
 * omit it.
 */
package via.rider.features.proposal.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.RiderApplication
import via.rider.features.proposal.mapper.ProposalMapper
import via.rider.features.proposal_terms_and_conditions.usecase.TermsAndConditionsUseCase
import via.rider.viewmodel.ProposalFlowsHandler

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProposalFlowEntryPoint {
    fun getTermsAndConditionsUseCase(): TermsAndConditionsUseCase

    fun getProposalMapper(): ProposalMapper

    /**
     * The provider in ProposalMapperModule has no scope annotation, so each call returns a new
     * handler; callers that need shared state must keep one reference.
     */
    fun getProposalFlowsHandler(): ProposalFlowsHandler

    companion object {
        @JvmStatic
        fun get(context: Context = RiderApplication.getInstance()): ProposalFlowEntryPoint {
            return EntryPoints.get(
                context,
                ProposalFlowEntryPoint::class.java,
            )
        }
    }
}
