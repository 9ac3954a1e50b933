package via.rider.features.booking_flow.usecases

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Application-level entry point of the booking flow, listed on the application component. No code
 * reads an accessor from it yet, so it declares none.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BookingFlowEntryPoint
