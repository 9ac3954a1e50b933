/*
 * Describes the driver and vehicle shown for a ride; display fields default to null, while the
 * masking flag, phone number and ride supplier must be passed.
 */
package via.rider.features.trip_details.model

import java.io.Serializable
import via.rider.frontend.entity.ride.RideSupplier

data class DriverDetailsUiModel(
    val driverName: String? = null,
    val driverImage: String? = null,
    val carModel: String? = null,
    val vehicleNumber: String? = null,
    val plateNumber: String? = null,
    val isPhoneNumberMasked: Boolean,
    val phoneNumber: String?,
    val rideSupplier: RideSupplier?,
) : Serializable
