package via.rider.features.booking_flow.usecases

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Application-level entry point of the booking flow, listed on the application component: the
 * booking flow's drawer saves the rider's selections through it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BookingFlowEntryPoint {
    fun getBookingFlowSaver(): BookingFlowSaver
}
