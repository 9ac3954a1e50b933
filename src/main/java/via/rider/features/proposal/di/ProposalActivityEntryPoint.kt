package via.rider.features.proposal.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Activity-level entry point of the proposal screen, listed on the activity component. No code
 * reads an accessor from it yet, so it declares none.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface ProposalActivityEntryPoint
