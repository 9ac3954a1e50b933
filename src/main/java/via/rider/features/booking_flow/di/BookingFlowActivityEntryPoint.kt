package via.rider.features.booking_flow.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Activity-level entry point of the booking flow, listed on the activity component. No code reads
 * an accessor from it yet, so it declares none.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface BookingFlowActivityEntryPoint
