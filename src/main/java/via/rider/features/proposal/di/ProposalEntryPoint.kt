/*
 * Lets code that cannot use constructor injection fetch the singleton-scoped ProposalNavigator
 * binding through a Hilt entry point looked up from a Context.
 */
package via.rider.features.proposal.di

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.jvm.JvmStatic
import via.rider.features.dialog.ProposalNavigator

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ProposalEntryPoint {
    fun getProposalNavigator(): ProposalNavigator

    companion object {
        /**
         * JvmStatic lets Java callers write ProposalEntryPoint.get(context) without going through
         * Companion.
         */
        @JvmStatic
        fun get(context: Context): ProposalEntryPoint =
            EntryPoints.get(
                context,
                ProposalEntryPoint::class.java,
            )
    }
}
