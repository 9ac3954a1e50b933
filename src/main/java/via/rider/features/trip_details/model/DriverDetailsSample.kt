/*
 * Supplies one fixed driver sample with a masked phone number and no ride supplier, which
 * TripDetailsPreviewData reuses and copies.
 */
package via.rider.features.trip_details.model

object DriverDetailsSample {
    val defaultDriver = DriverDetailsUiModel(
        driverName = "Alex M",
        driverImage = "https://avatars.example/male/45.png",
        carModel = "Toyota Yaris",
        vehicleNumber = "180",
        plateNumber = "54035701",
        isPhoneNumberMasked = true,
        phoneNumber = "123456789",
        rideSupplier = null
    )
}
